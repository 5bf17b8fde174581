/*
 * Shows the summary screen after a live broadcast ends: visit, comment and like counts, the title,
 * the formatted duration and the signed-in user's avatar. start() packs a LiveOverModel under the
 * extra key arg_live_MODEL, and onCreate reads it back and fills the views from it. onCreate then
 * builds a LiveOverFetcher for the model's liveId, hands it this activity and calls onDismiss on
 * it. The activity serves as that object's callback side through isViewAttached and showLiveOver,
 * which rewrites the three counters. Closing by the button or the back key opens the live
 * broadcast list through Router and then finishes this screen.
 */
package com.ralvadex.live.activity;

import presenter.LiveDurationTimer;
import presenter.LiveOverContract;
import presenter.LiveOverFetcher;
import presenter.LoginAccountHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.live.R;
import com.ralvadex.live.R2;
import com.ralvadex.live.model.LiveOverModel;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

/**
 * 直播结束界面
 */
@NBSInstrumented
public class LiveOverActivity extends BPBaseActivity implements LiveOverContract.LiveOverPresenter {

    public static final String TIME_FORMAT = "HH:mm:ss";

    public NBSTraceUnit nbsTraceUnit;
    /**
     * Holds the LiveOverFetcher created in release(); it stays null until release() runs, so
     * onDismiss cannot be called before then.
     */
    private LiveOverContract.LiveOverView presenter;
    private LiveOverModel model;

    /**
     * The extra key must match the one read in onCreate; a null model arrives there as a missing
     * extra and closes the screen at once.
     */
    public static void start(Context context, LiveOverModel model) {
        Intent intent = new Intent(context, LiveOverActivity.class);
        intent.putExtra("arg_live_MODEL", model);
        context.startActivity(intent);
    }

    /**
     * ButterKnife view fields keyed by R2.id constants, which annotations accept because those
     * values are compile-time constants.
     */
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R2.id.tv_live_total_time)
    TextView tvLiveTotalTime;
    @BindView(R2.id.tv_audience_number)
    TextView tvAudienceNumber;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_commend)
    TextView tvCommend;
    @BindView(R2.id.tv_close)
    TextView tvClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_over_layout);
        setTransparent(true);
        model = getIntent().getParcelableExtra("arg_live_MODEL");
        // The early return still calls activityCreateEndIns to pair it with startTracing, and
        // finish() avoids showing a screen with nothing to bind.
        if (model == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        bindData(model);
        // Must follow the null check, since release() reads model.liveId, and must come before
        // onDismiss, which dereferences the presenter that release() creates.
        release();
        setupListeners();
        presenter.onDismiss();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupListeners() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Goes through onBackPressed so the close button and the back key share one exit
                // path.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void openLiveBroadcastList() {
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("startLiveBroadcastList")
                .addMethodParams("context", this)
                .execute();
    }

    @Override
    public void onBackPressed() {
        openLiveBroadcastList();
        finish();
    }

    /**
     * Counts go through DensityUtils2.formatCount and the duration through
     * LiveDurationTimer.formatDuration. The avatar comes from the logged-in account, not the
     * model, and is loaded circle-cropped only when its URL is non-empty, so otherwise the view
     * keeps its layout default.
     */
    private void bindData(LiveOverModel model) {
        tvAudienceNumber.setText(DensityUtils2.formatCount(model.totalVisit));
        tvComment.setText(DensityUtils2.formatCount(model.comments));
        tvCommend.setText(DensityUtils2.formatCount(model.likes));
        tvLiveTitle.setText(model.title);
        tvLiveTotalTime.setText(LiveDurationTimer.formatDuration(model.duration));
        String avatarUrl = LoginAccountHelper.getInstance().getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.load(avatarUrl)
                    .setCircleCrop(true)
                    .into(ivAvatar);
        }
    }

    @Override
    public boolean isViewAttached() {
        // Turns false once finish() has been called, so after that this activity reports its view
        // as gone.
        return !isFinishing();
    }

    @Override
    public void release() {
        presenter = new LiveOverFetcher(this, model.liveId);
    }

    @Override
    public void showLiveOver(LiveOverModel model) {
        tvAudienceNumber.setText(DensityUtils2.formatCount(model.totalVisit));
        tvComment.setText(DensityUtils2.formatCount(model.comments));
        tvCommend.setText(DensityUtils2.formatCount(model.likes));
    }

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
