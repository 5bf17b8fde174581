/*
 * Hosts a promotion news detail screen reachable by router path. onCreate puts a
 * CarPromotionDetailFragment built from newsId and serialId into carmodel_content and logs a page
 * view for newsId. The two fields are filled from intent extras keyed as in createIntent. No
 * presenter is created and the request callbacks do nothing. Lifecycle overrides report to the
 * tracing agent, most of them wrapping the superclass call in begin and end hooks.
 */
package com.ralvadex.carmodel.view.activity;

import com.ralvadex.libcommon.widgets.navigation.TitleStyle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.view.fragment.CarPromotionDetailFragment;
import com.ralvadex.data.Eventor;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;

@NBSInstrumented
@ActivityRouter(path = "xuanche/openPromotionPage", desc = "促销新闻详情页",group = "draronoApp")
public class CarPromotionDetailActivity extends BaseCarModelActivity {

    @IntentParam(key = "newsId")
    public String newsId;

    /**
     * Key is "serialID" with capital ID, matching createIntent and the param injector; an extra
     * named "serialId" would not be found.
     */
    @IntentParam(key = "serialID")
    public String serialId;
    public NBSTraceUnit traceUnit;

    public TitleStyle getTitleStyle() {
        return null;
    }

    /**
     * This screen has no presenter.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_promotion_detail);

        // After recreation the fragment manager restores the earlier fragment, so adding again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            CarPromotionDetailFragment fragment = CarPromotionDetailFragment.newInstance(newsId,serialId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.carmodel_content, fragment)
                    .commit();
        }
        // Logged on every create, including recreation, with newsId as pid.
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("pid",newsId);
        hashMap.put("dtype","promote_news");
        hashMap.put("reftype","car_model");
        Eventor.trackPageView(hashMap);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    public static Intent createIntent(Context context, String newsId,String serialId){
        Intent intent = new Intent(context,CarPromotionDetailActivity.class);
        intent.putExtra("newsId",newsId);
        intent.putExtra("serialID",serialId);
        return intent;
    }
    /**
     * Nothing here acts on request start, success or failure.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {

    }

    @Override
    public void onRequestFail(String tag, Throwable ex) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Forwards the key code to the tracing agent before normal handling.
        NBSActionInstrumentation.onKeyDownAction( keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        // Begin and end hooks sit either side of super so the agent's measurement covers the
        // superclass call.
        NBSAppInstrumentation.activityRestartBeginIns( this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns( this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart() {
        // Start goes to the application state monitor; onStop only reports the stop to it.
        NBSApplicationStateMonitor.getInstance().activityStarted( this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped( this.getClass().getName());
        super.onStop();
    }
}
