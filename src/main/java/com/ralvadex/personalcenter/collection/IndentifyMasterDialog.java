/*
 * Shows a coin-reward tip and lets the user either go to the certificate screen or close. onCreate
 * sets the layout, then showCoinTips reads the coin count from the CollectionManager singleton and
 * releases the singleton at once. The confirm button records a click, opens the certificate screen
 * through AppRouter and finishes; the close view only finishes. Every lifecycle callback and click
 * is wrapped in NBS monitoring hooks around the real work.
 */
package com.ralvadex.personalcenter.collection;

import presenter.ClickTracker;
import presenter.CollectionManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.collection.model.TaskInfo;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class IndentifyMasterDialog extends BasePersonalCenterActivity {

    public static final String className = IndentifyMasterDialog.class.getSimpleName();
    /**
     * Set by IndentifyMasterDialog_ViewBinding and cleared to null by its unbind.
     */
    @BindView(R2.id.tv_tips)
    TextView mTvTips;
    @BindView(R2.id.btn_confirm)
    Button mBtnConfirm;

    public NBSTraceUnit _nbs_trace;

    public static void start(Context context) {
        Intent intent = new Intent(context, IndentifyMasterDialog.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns runs last, so the measured
        // span covers both layout and tip setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_indentify_master_dialog);
        // showCoinTips writes to mTvTips, so it must run after the layout is set.
        showCoinTips();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    //金币数据
    private void showCoinTips() {
        TaskInfo taskInfo = CollectionManager.getInstance().getTaskInfo();
        // With no task info the tip falls back to 20 coins.
        int coin = taskInfo == null ? 20 : taskInfo.getCoinCount();
        // The count is wrapped in an orange font tag and put into the string resource. For 20 the
        // format gets <font color="#FF9900">20</font>, and Html.fromHtml colours only the number.
        String tipsHtml = String.format(DensityUtils.getString(R.string.personcenter_done_and_get_coin), "<font color=\"#FF9900\">" + coin + "</font>");
        mTvTips.setText(Html.fromHtml(tipsHtml));
        // The singleton is released right after the read, so getTaskInfo has to come first.
        CollectionManager.getInstance().releaseInstance();
    }

    @OnClick({R2.id.btn_confirm, R2.id.upgrade_close_view})
    void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both handled ids end with finish(). A click on any other view only passes through the
        // NBS hooks.
        if (v.getId() == R.id.btn_confirm) {
            ClickTracker.trackCarCertClick();
            AppRouter.openCertificate(this, AppRouter.getCertificateType(), null);
            finish();
        } else if (v.getId() == R.id.upgrade_close_view) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override keeps its super call between an NBS begin hook and an end hook.
     * onStop reports the stop before super and has no end hook.
     */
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
