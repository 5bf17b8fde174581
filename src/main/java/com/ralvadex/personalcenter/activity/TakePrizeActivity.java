/*
 * Shows a prize-claim screen whose body is one of two fragments, chosen by a prize type number.
 * The prize id, type and source come from the router-annotated fields or, when the intent carries
 * action=true (as start builds it), straight from the intent extras. The type is compared with
 * ACTION_TYPE ordinals to pick VirtualPrizeFragment or ItemPrizeFragment, and any other type
 * finishes the activity. The remaining overrides wrap the framework callbacks with
 * performance-agent calls.
 */
package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.fragemnt.ItemPrizeFragment;
import com.ralvadex.personalcenter.fragemnt.VirtualPrizeFragment;
import com.ralvadex.personalcenter.model.ACTION_TYPE;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

@ActivityRouter(path = "takeprize", name = "", group = "user", interceptor = "uri_login_interceptor")
@NBSInstrumented
public class TakePrizeActivity extends BasePersonalCenterActivity {

    /**
     * Annotated as the router's intent parameter with the same key; each of the three fields
     * defaults to 0, and onCreate overwrites all three when the action flag is true.
     */
    @IntentParam(key = "id")
    int prizeId = 0;

    @IntentParam(key = "type")
    int prizeType = 0;

    @IntentParam(key = "source")
    int sourceType = 0;

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.fl_container)
    FrameLayout mFlContainer;
    Fragment contentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Intents built by start set action to true, so their extras are read here directly;
            // for other intents the three fields keep their current values.
            if (intent.getBooleanExtra("action", false)) {
                prizeId = intent.getIntExtra("id", 0);
                prizeType = intent.getIntExtra("type", 0);
                sourceType = intent.getIntExtra("source", 0);
            }
        }

        // The type is matched against enum ordinals, so callers must pass ACTION_TYPE.X.ordinal();
        // a value matching neither constant falls through to finish().
        if (prizeType == ACTION_TYPE.TYPE_VIRTUAL_REWARD.ordinal()) {
            contentFragment = VirtualPrizeFragment.newInstance(prizeId, sourceType);
        } else if (prizeType == ACTION_TYPE.TYPE_ITEM_REWARD.ordinal()) {
            contentFragment = ItemPrizeFragment.newInstance(prizeId, sourceType);
        } else {
            // finish() does not end this method: the layout and title are still set and
            // contentFragment stays null, which replaceFragment's isFinishing check keeps out of
            // the transaction.
            finish();
        }

        setContentView(R.layout.personcenter_activity_take_prize);
        titleStyle()
                .defaultStyle()
                .setTitle("领取奖品");
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // only on a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fl_container, contentFragment);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // 切换Fragment
    protected void replaceFragment(int id, Fragment fragment) {
        if (isFinishing()) {
            return;
        }
        // Uses add rather than replace, so it expects an empty container; commit runs the
        // transaction later, not immediately.
        getSupportFragmentManager().beginTransaction().add(id, fragment).commit();
    }

    /**
     * Argument order is type before id; action=true makes onCreate read these extras instead of
     * relying on the annotated fields.
     */
    public static void start(Context context, int type, int id, int source) {
        Intent intent = new Intent(context, TakePrizeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("source", source);
        intent.putExtra("action", true);
        context.startActivity(intent);
    }

    /**
     * This and the following lifecycle overrides only report to the performance agent around the
     * super calls and leave the behaviour of the base class unchanged.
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
