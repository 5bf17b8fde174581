/*
 * Shows the full parameter screen for one car series. onCreate reads the intent extras into the
 * @IntentParam fields, checks that serialId is numeric, adds a CompleteParamsFragemnt to
 * rl_root_container and asks CarShareModel for share data, with this activity as the
 * RequestCallback. When that request succeeds under SHARE_CAR_TAG, the stored ShareBean enables
 * the title bar's share action. onConfigurationChanged switches between a portrait layout and a
 * full-screen landscape layout, restoring the container parent's layout params captured in
 * onCreate. The lifecycle overrides report to the tracing agent, most of them bracketing the
 * superclass call with begin and end hooks.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.RequestCallback;
import presenter.QaNavigator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ShareBean;
import com.ralvadex.carmodel.model.CarShareModel;
import com.ralvadex.carmodel.params.CompleteParamsFragemnt;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

import java.util.HashMap;

@NBSInstrumented
public class CarParamActivity extends BPBaseActivity implements RequestCallback {

    private static final String TAG = "CarParamActivity";
    /**
     * Tag sent with the share request and matched in onRequestSuccess to recognise its result.
     */
    public static final String SHARE_CAR_TAG = "S_TAG_SHARE_CAR";
    /**
     * The extra keys below must match those written by the create*Intent factories; saleState may
     * later be rewritten by addCompleteParamsFragment.
     */
    @IntentParam(key = "saleState")
    String saleState;
    @IntentParam(key = "serialId")
    String serialId ;
    @IntentParam(key = "carId")
    String carId;
    @IntentParam(key = "serialName")
    String serialName;
    @IntentParam(key = "action")
    int action;
    public NBSTraceUnit traceUnit;
    private CarShareModel shareModel;

    private ShareBean shareBean;
    private TabTitleStyle titleBar;
    /**
     * Layout params of rl_root_container's parent as first laid out, restored when returning to
     * portrait; stays null if onCreate returns early or the lookup fails.
     */
    private ViewGroup.LayoutParams originalLayoutParams;

    /**
     * Builds an intent with series id, name and sale state, but no carId or action extra.
     */
    public static Intent createIntentWithSaleState(Context context, @Nullable String serialId, @Nullable String serialName, String saleState) {
        Intent intent = new Intent(context, CarParamActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("saleState", saleState);
        return intent;
    }

    /**
     * Carries carId instead of saleState, so addCompleteParamsFragment falls back to its default
     * sale state.
     */
    public static Intent createIntentWithCarId(Context context, @Nullable String serialId, @Nullable String serialName, @Nullable String carId) {
        Intent intent = new Intent(context, CarParamActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        return intent;
    }

    /**
     * Adds the action extra, which is forwarded to CompleteParamsFragemnt unchanged.
     */
    public static Intent createIntentWithAction(Context context, @Nullable String serialId, @Nullable String serialName, @Nullable String carId, int action) {
        Intent intent = new Intent(context, CarParamActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("action", action);
        return intent;
    }

    /**
     * Sets every extra the activity reads.
     */
    public static Intent createFullIntent(Context context, @Nullable String serialId, @Nullable String serialName, @Nullable String carId, String saleState, int action) {
        Intent intent = new Intent(context, CarParamActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("action", action);
        intent.putExtra("saleState", saleState);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_param);

        // Must run before anything below reads serialId, serialName, carId, saleState or action.
        Router.injectParams(this);

        // This first listener opens the share dialog only once shareBean is set, and without click
        // tracking or StaticsInfo; onRequestSuccess later swaps in onShareClick.
        titleBar = titleStyle().defaultStyle()
                .setTitle("完整参配").setRightVisibility(View.VISIBLE).setRightIcon(R.drawable.carmodel_common_share_icon)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (shareBean != null) {
                            QaNavigator.dialogShare()
                                    .title(shareBean.getTitle())
                                    .content(shareBean.getContent())
                                    .link(shareBean.getH5Url())
                                    .imgUrl(shareBean.getWhiteCoverImg())
                                    .appletId(shareBean.getAppletId())
                                    .setLitePath(shareBean.getAppletUrl())
                                    .setLiteApp(true)
                                    .excute(CarParamActivity.this);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        // Without a serialId nothing is loaded: no fragment, no share request and no page view,
        // but the activity stays open with just the title bar.
        if (serialId == null) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // A non-numeric serialId calls finish() and returns once the create trace is closed.
        try {
            // Parsing is only a check and the value stays a String; out-of-range numbers such as
            // "99999999999" also throw here and end the activity.
            Integer.parseInt(serialId);
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        addCompleteParamsFragment(serialId, serialName, carId, action);

        shareModel = new CarShareModel();
        // The result arrives through onRequestSuccess or onRequestFail, keyed by SHARE_CAR_TAG.
        shareModel.getPropertyShare(SHARE_CAR_TAG, this, serialId);

        try {
            // Saved so onConfigurationChanged can give the parent back its params after the
            // landscape branch replaced them.
            originalLayoutParams = ((ViewGroup) findViewById(R.id.rl_root_container).getParent()).getLayoutParams();
        } catch (Exception e) {
            // Without the original params portrait cannot be restored, so the screen is locked to
            // portrait instead.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            e.printStackTrace();
        }
        // Page-view event keyed by the series id, reached only when serialId parsed.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pid", serialId);
        hashMap.put("ptitle", "canshupeizhiye");
        hashMap.put("dtype", "car_params");
        Eventor.trackPageView(hashMap);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 添加完整参配fragment
     */
    private void addCompleteParamsFragment(String serialId, String serialName, String carId, int action) {
        // Normalises the saleState field before handing it on: null or empty becomes "7", "1"
        // becomes "5", anything else such as "3" passes through. The parameters shadow the other
        // fields, but saleState is the field itself and keeps the rewritten value.
        if(StringUtils.isEmpty(saleState)) {
            saleState = "7";
        }

        if("1".equals(saleState)) {
            saleState = "5";
        }
        addFragment(R.id.rl_root_container, CompleteParamsFragemnt.newInstanceWithAction(serialId, serialName, carId, saleState, action));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Skips the transaction once the activity is finishing, or when the container already holds
     * the fragment restored with the activity.
     */
    private void addFragment(int containerId, Fragment fragment) {
        if (isFinishing() || getSupportFragmentManager().findFragmentById(containerId) != null) {
            return;
        }

        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .commit();
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        switch (tag) {
            case SHARE_CAR_TAG:
                // A result of any other type is ignored and leaves the share action as set up in
                // onCreate.
                if (obj instanceof ShareBean) {
                    shareBean = (ShareBean) obj;
                    // Replaces the onCreate listener so later taps go through onShareClick.
                    titleBar.setRightVisibility(View.VISIBLE)
                            .setRightIcon(R.drawable.carmodel_common_share_icon)
                            .setRightClickListener(this::onShareClick);
                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onRequestFail(String tag, Throwable ex) {

    }

    /**
     * Target of the method reference set in onRequestSuccess; records a click event, then opens
     * the share dialog with the same fields as the onCreate listener plus StaticsInfo for
     * serialId.
     */
    final void onShareClick(View view) {
        if (shareBean != null) {
            EventTracker.trackClick("fenxiang");
            QaNavigator.dialogShare()
                    .title(shareBean.getTitle())
                    .content(shareBean.getContent())
                    .link(shareBean.getH5Url())
                    .imgUrl(shareBean.getWhiteCoverImg())
                    .appletId(shareBean.getAppletId())
                    .setLitePath(shareBean.getAppletUrl())
                    .staticsInfo(new StaticsInfo(serialId,"car_params"))
                    .setLiteApp(true)
                    .excute(CarParamActivity.this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Portrait: leave full-screen, show the title bar and give the container's parent back
            // its saved params.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
                titleBar.setBarShown(true);
                ((ViewGroup) getRootView().findViewById(R.id.rl_root_container).getParent()).setLayoutParams(originalLayoutParams);
            } else {
                // Landscape: go full-screen, hide the title bar and stretch the container's parent
                // to fill its CoordinatorLayout.
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
                titleBar.setBarShown(false);
                ((ViewGroup) getRootView().findViewById(R.id.rl_root_container).getParent()).setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } catch (Exception e) {
            // If either layout switch throws, orientation is locked to portrait so further
            // rotations stop.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            e.printStackTrace();
        }
    }

    @Override
    public boolean canReceive() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent before normal key handling.
        NBSActionInstrumentation.onKeyDownAction( keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        // Begin and end hooks sit either side of super so the agent's measurement brackets the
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
        // Start goes to the application state monitor rather than a begin hook; onStop only
        // reports the stop.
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
