/*
 * Entry screen of the ETC service, reachable through the route "carService/goETCView" as well as
 * through start. After setTransparent(true) it moves the header down by the status-bar height on
 * KitKat and later, then wires the back, share and receive buttons. Receive calls
 * EtcPresent.applyEtc, whose "0028" request shows a dialog while running. onRequestSuccess turns
 * the integer result into the next screen: the identity check, or ETCApplySuccessActivity in one
 * of its two states. Share builds the same restricted share request as the success screen.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BuriedPointTracker;
import presenter.EtcPresent;
import presenter.ImageUtils;
import presenter.QaNavigator;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.VehicleSelectCallback;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libshare.ShareManager;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

@ActivityRouter(
        value = "carService/goETCView",
        category = "etc"
        , alia = "draronoApp"
)
@NBSInstrumented
public class ETCHomeActivity extends CarServiceBaseActivity implements View.OnClickListener, VehicleSelectCallback.SelectListener {
    public NBSTraceUnit traceUnit;
    /**
     * Cast to RelativeLayout.LayoutParams in applyHeaderTopMargin, so it must stay a child of a
     * RelativeLayout in the layout.
     */
    private RelativeLayout headerLayout;
    private ImageView backButton, shareButton;
    private TextView receiveButton;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_car_etc);
        // Must come after setContentView and before applyHeaderTopMargin, which adjusts views the
        // layout has created.
        setTransparent(true);
        bindViews();
        applyHeaderTopMargin();
        registerClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindViews() {
        headerLayout = findViewById(R.id.etc_rl_header);
        backButton = findViewById(R.id.etc_iv_back);
        shareButton = findViewById(R.id.etc_iv_share);
        receiveButton = findViewById(R.id.etc_tv_receive);
    }

    /**
     * Below KitKat the margin is left as the layout sets it. Otherwise the header's top margin is
     * replaced, not added to, by the status-bar height, so any margin from the layout is lost.
     */
    private void applyHeaderTopMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtils2.getStatusBarHeight();
            headerLayout.setLayoutParams(layoutParams);
        }
    }

    private void registerClickListeners() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
    }

    /**
     * Stored by the base activity as mPresenter and cast back to EtcPresent in onClick.
     */
    @Override
    public EtcPresent createPresenter() {
        return new EtcPresent(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the "0028" request is handled in these callbacks.
        if ("0028".equals(tag)) {
            showDialog("跳转中...");
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if ("0028".equals(tag)) {
            dismissDialog();

            // An unboxing cast: the result must be an Integer, or this throws before any screen
            // opens. For example, 3 opens ETCIdentityCheckActivity, 1 opens the success screen as
            // received, and 0 or 5 opens it as submitted.
            int status = (int) result;
            // 2 and 3 go to identity check; 1 means received, anything else submitted
            if (status != 2 && status != 3) {
                ETCApplySuccessActivity.start(ETCHomeActivity.this,
                        status != 1 ? ETCApplySuccessActivity.STATUS_SUBMITTED : ETCApplySuccessActivity.STATUS_RECEIVED);
            } else {
                // This screen is not finished in either branch, so it stays under the next one.
                ETCIdentityCheckActivity.start(ETCHomeActivity.this);
            }
        }
    }

    public void showError(String msg) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // A failed request only closes the dialog and shows no message, so the user stays on this
        // screen.
        if ("0028".equals(tag)) {
            dismissDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());



        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        int vId = v.getId();
        if (vId == R.id.etc_iv_back) {
            // Unlike the success screen, back here just finishes, returning to whatever launched
            // this activity.
            finish();
        } else if (vId == R.id.etc_tv_receive) {
            ((EtcPresent) mPresenter).applyEtc(this, this);
        } else if (vId == R.id.etc_iv_share) {
            // The share tap is tracked before the request is built, so it is logged even if the
            // interceptor later blocks the share.
            BuriedPointTracker.track("fenxiang");

            ShareRequest request = QaNavigator.dialogShare()
                    .title(DensityUtils2.getString(R.string.carservice_etc_share_content))
                    .staticsInfo(new StaticsInfo("", "etc"))
                    .bitmap(ImageUtils.decodeBitmap(this, R.drawable.carservice_etc_share))
                    .link("https://h5.etc-share.example/etc/index.html")
                    .content(DensityUtils2.getString(R.string.carservice_etc_share_content))
                    .allCustomBtn(ExtraBtnType.WECHAT, ExtraBtnType.WECHAT_MOMENT)
                    .intercepter(shareChannel -> {
                        //拦截状态判断
                        if (!DensityUtils2.isWeixinInstalled()) {
                            // Same rule as in ETCApplySuccessActivity: a toast and true when
                            // DensityUtils2.isWeixinInstalled() reports false, otherwise false,
                            // whichever button was chosen.
                            ToastUtils.show(R.string.carservice_wechat_install_tip);
                            return true;
                        }
                        return false;
                    });

            ShareManager.getInstance().share(request, this);
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Starts the screen with no extras; this activity reads nothing from its Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ETCHomeActivity.class);
        context.startActivity(intent);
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
