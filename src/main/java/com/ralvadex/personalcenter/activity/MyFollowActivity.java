/*
 * Lets the user pick one person from their follow list and hands that choice back to the caller.
 * createIntent builds the launch intent, and the result only reaches the caller if the activity is
 * started for a result. A tap on a list item puts that person's display name and user id into the
 * result under "name" and "id", sets RESULT_OK and finishes. Leaving any other way sets no result
 * in this class.
 */
package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.fragemnt.FollowFragment;
import com.ralvadex.personalcenter.model.FansAndFollow;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.widgets.supperadapter.OnItemClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MyFollowActivity extends BasePersonalCenterActivity {

    public NBSTraceUnit traceUnit;

    /**
     * Returns the intent without starting it, so the caller can use startActivityForResult and
     * read "name" and "id" from the reply.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, MyFollowActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_my_follow_activity);
        setupFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 加载关注列表
     */
    private void setupFragment() {
        titleStyle().defaultStyle().setTitle(getString(R.string.personcenter_select_follow_person));
        // The list is built for the id of the current user, as AppRouter returns it.
        FollowFragment followFragment = FollowFragment.newInstance(AppRouter.getUserId());
        addFragment(R.id.fl_content, followFragment);
        followFragment.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // Each item view's tag must be a FansAndFollow; any other tag type fails the cast,
                // and a null tag fails on the next line.
                FansAndFollow user = (FansAndFollow) view.getTag();
                Intent intent = new Intent();
                intent.putExtra("name", user.showName);
                intent.putExtra("id", user.userId);
                // Both extras are placed before setResult, and finish() follows at once, so the
                // caller gets exactly one choice.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The overrides below only wrap the super calls in instrumentation begin/end hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
