/*
 * Shows the last screen of the ETC flow, with a headline and tip chosen by the auditStatus int
 * that start puts into the launching Intent. onCreate reads that extra, binds the tip views and
 * four click targets, and then fills the tips, so the views must be bound before showTipByStatus
 * runs. The back icon and the hardware back key both open ETCHomeActivity and finish this screen.
 * The share icon builds a ShareRequest limited to two custom buttons. The other two targets log a
 * tracking event and then open a violation query or a valuation web page; requestDisposable, the
 * one async handle, is released in onDestroy.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BuriedPointTracker;
import presenter.ImageUtils;
import presenter.QaNavigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carservice.CarServiceRouter;
import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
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

import java.lang.annotation.Target;

import io.reactivex.disposables.Disposable;

import static java.lang.annotation.ElementType.LOCAL_VARIABLE;
import static java.lang.annotation.ElementType.PARAMETER;

@NBSInstrumented
public class ETCApplySuccessActivity extends BPBaseActivity implements View.OnClickListener {
    /**
     * These values travel through the "auditStatus" extra; ETCHomeActivity passes STATUS_RECEIVED
     * for a server status of 1 and STATUS_SUBMITTED for any other status outside its
     * identity-check range.
     */
    public static final int STATUS_SUBMITTED = 0;
    public static final int STATUS_RECEIVED = 1;
    @IntDef({STATUS_SUBMITTED, STATUS_RECEIVED})
    @Target({PARAMETER, LOCAL_VARIABLE})
    public @interface AuditStatus {

    }

    public NBSTraceUnit traceUnit;
    private TextView tipSuccessText, tipInfoText;
    /**
     * Set only by readAuditStatus and read only by showTipByStatus.
     */
    private int auditStatus;

    /**
     * Holds only the most recent violation-query request. Each tap disposes and replaces it, and onDestroy
     * disposes whatever is held last.
     */
    private Disposable requestDisposable;
    /**
     * The order matters: readAuditStatus and initViews must both run before showTipByStatus, which
     * needs the status and non-null text views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_etc_receive_success);
        readAuditStatus();
        initViews();
        showTipByStatus();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readAuditStatus() {
        // If the extra is missing it defaults to 0, so a bare launch shows the STATUS_SUBMITTED
        // tips.
        auditStatus = getIntent().getIntExtra("auditStatus", 0);
    }

    private void initViews() {
        tipSuccessText = findViewById(R.id.etc_tip_success);
        tipInfoText = findViewById(R.id.etc_tip_info);
        findViewById(R.id.etc_iv_back).setOnClickListener(this);
        findViewById(R.id.etc_iv_share).setOnClickListener(this);
        findViewById(R.id.etc_tv_violation).setOnClickListener(this);
        findViewById(R.id.etc_tv_predict).setOnClickListener(this);
    }

    private void showTipByStatus() {
        // Any value other than 0 or 1 matches no case, and both text views keep whatever text the
        // layout gives them.
        switch (auditStatus){
            case STATUS_SUBMITTED:
                tipSuccessText.setText("提交成功");
                tipInfoText.setText(R.string.carservice_tip_info);
                break;
            case STATUS_RECEIVED:
                tipSuccessText.setText("领取成功");
                tipInfoText.setText(R.string.carservice_tip_received);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        int vId = v.getId();
        if (vId == R.id.etc_iv_back) {
            // Back leads to the ETC home screen instead of the previous activity, so returning
            // from here never lands on the car-check form.
            startActivity(new Intent(ETCApplySuccessActivity.this, ETCHomeActivity.class));
            finish();
        } else if (vId == R.id.etc_iv_share) {
            // Built the same way as the share request in ETCHomeActivity: title and content both
            // come from carservice_etc_share_content, and the image is decoded from a drawable on
            // every tap.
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
                            // The interceptor ignores shareChannel, so both custom buttons go
                            // through the same DensityUtils2.isWeixinInstalled() check; it shows a
                            // toast and returns true when that check fails, and returns false
                            // otherwise.
                            ToastUtils.show(R.string.carservice_wechat_install_tip);
                            return true;
                        }
                        return false;
                    });

            ShareManager.getInstance().share(request, this);
        } else if (vId == R.id.etc_tv_violation) {
            BuriedPointTracker.track("weizhangchaxun");

            // Disposing first means repeated taps cancel the earlier query instead of leaving two
            // running.
            if (requestDisposable != null) {
                requestDisposable.dispose();
            }
            requestDisposable = CarServiceRouter.violationCandySkip(this);
        } else if (vId == R.id.etc_tv_predict) {
            BuriedPointTracker.track("aicheguzhi");
            // Opens a fixed URL in the in-app web view; no tracking or state is kept for it.
            WebViewLauncher.open(this, "https://gw.valuation.example/web-app/app/valuation.html");// 车辆估值
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        // The key is not reported as consumed: after starting the home screen and finishing, the
        // event still goes to super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            startActivity(new Intent(ETCApplySuccessActivity.this, ETCHomeActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the last query handle, if any, so its result is no longer delivered to this
        // destroyed activity.
        super.onDestroy();
        if(requestDisposable != null) {
            requestDisposable.dispose();
        }
    }

    /**
     * Uses the same "auditStatus" key that readAuditStatus reads; the two strings must match.
     */
    public static void start(Context context, @AuditStatus int auditStatus){
        Intent intent = new Intent(context, ETCApplySuccessActivity.class);
        intent.putExtra("auditStatus", auditStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call in the instrumentation begin/end hooks and
        // adds no behavior of its own.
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
