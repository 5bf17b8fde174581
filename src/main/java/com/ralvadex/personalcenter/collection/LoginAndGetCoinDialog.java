/*
 * Shows how many coins a task has issued and, on confirm, sends a logged-out user through login
 * before claiming them. showTips reads the coin count from the CollectionManager singleton and the
 * task id from the launch intent. When login returns, the callback builds a CoinRewardPresenter
 * with this activity as its RewardView and claims the coins for the parsed task id. The task cache
 * stays held while the dialog is open; it is released by the close view or after the claim.
 */
package com.ralvadex.personalcenter.collection;

import presenter.ClickTracker;
import presenter.CoinRewardPresenter;
import presenter.CollectionManager;
import presenter.WelfareContract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.collection.model.TaskInfo;
import com.ralvadex.personalcenter.model.CoinReward;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class LoginAndGetCoinDialog extends BasePersonalCenterActivity
        implements WelfareContract.RewardView {
    public static final String className = LoginAndGetCoinDialog.class.getSimpleName();
    /**
     * Intent key shared by start and showTips.
     */
    private static final String EXTRA_TASK_ID = "extra_task_id";
    @BindView(R2.id.tv_tips)
    TextView mTvTips;

    /**
     * Read from the intent in showTips and null when started without the extra. The login callback
     * passes it to CoinRewardPresenter.
     */
    public String taskId;
    public NBSTraceUnit _nbs_trace;

    /**
     * The task id is carried only as far as the coin claim (CoinRewardPresenter), after login.
     */
    public static void start(Context context, String taskId) {
        Intent intent = new Intent(context, LoginAndGetCoinDialog.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_login_and_get_coin_dialog);
        showTips();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void showTips() {
        TaskInfo taskInfo = CollectionManager.getInstance().getTaskInfo();
        // Without task info the tip shows 0 coins.
        int coin = taskInfo == null ? 0 : taskInfo.getCoinCount();
        // Html.fromHtml treats a raw newline as plain whitespace, so line breaks in the resource
        // are turned into <br /> tags first.
        String format = DensityUtils.getString(R.string.personcenter_coin_has_put_out).replace("\n", "<br />");
        taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        // For 5 coins the format receives <font color="#FF9900">5</font>, so only the number is
        // coloured.
        mTvTips.setText(Html.fromHtml(String.format(format, "<font color=\"#FF9900\">" + coin + "</font>")));
    }


    @OnClick({R2.id.btn_confirm, R2.id.upgrade_close_view})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_confirm) {
            ClickTracker.trackClaimCoinClick();
            // Claiming happens only inside the login callback, in this order: claim(taskId), then
            // release the task cache, then finish.
            if (!AppRouter.isLoggedIn()) {
                AppRouter.loginGuideForResult(this, new AppRouter.ResultCallback<Intent>() {
                    @Override
                    public void onResult(Intent intent) {
                        // This activity is passed in as the WelfareContract.RewardView the
                        // presenter reports to.
                        CoinRewardPresenter coinClaimer = new CoinRewardPresenter(LoginAndGetCoinDialog.this);
                        // taskId must hold a decimal integer here, because Integer.parseInt throws
                        // NumberFormatException on null or any other text.
                        coinClaimer.onClick(Integer.parseInt(taskId));
                        CollectionManager.getInstance().releaseInstance();
                        finish();
                    }
                });
            }
        } else if (v.getId() == R.id.upgrade_close_view) {
            // Closing also releases the task cache, since no claim will run.
            CollectionManager.getInstance().releaseInstance();
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showReward(CoinReward coinReward) {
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
    public void onStart() {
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
