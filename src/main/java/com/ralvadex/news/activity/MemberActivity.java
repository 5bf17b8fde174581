/*
 * Hosts MemberFragment under a fixed title and passes it the category id that start placed on the
 * intent. onCreate sets the layout through the base class and then uses mCenterTxt and mBackView
 * right away with no bind call of its own. These fields therefore depend on the base class having
 * bound them inside setLayout. The back image closes the screen, and the remaining overrides only
 * add monitoring around the default lifecycle.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.MemberFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MemberActivity extends BaseNewsFragmentActivity {
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.tv_center_text)
    TextView mCenterTxt;
    @BindView(R2.id.iv_back_img)
    ImageView mBackView;

    /**
     * The id travels as an int extra under "id". onCreate reads it with a default of 0, so an
     * intent built elsewhere without that extra gives the fragment category 0.
     */
    public static void start(Context context, int catId) {
        Intent intent = new Intent(context, MemberActivity.class);
        intent.putExtra("id", catId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must come before the two field uses below, which assume the views are already bound.
        setLayout(R.layout.news_activity_fragment);
        mCenterTxt.setText("机构作者");
        // The fragment receives the id once at creation. Later intents are not read again, because
        // this activity does not override onNewIntent.
        replaceFragment(R.id.content, MemberFragment.newInstance(getIntent().getIntExtra("id", 0)));
        // The back image only finishes the activity, wrapped in click tracing.
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This and the lifecycle overrides below only bracket the superclass call with the monitoring
     * library's begin and end calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
