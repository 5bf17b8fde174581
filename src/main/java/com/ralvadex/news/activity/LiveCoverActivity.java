/*
 * Shows a planned live broadcast's cover, title, start time and recording orientation, and lets
 * the user share it or start pushing it. start packs a MyLiveModel.VideosBean into a nested
 * bundle. onCreate binds the views, and bindData unpacks that bundle into video and shareData. The
 * share and start-live buttons both read these two fields without null checks, so both depend on
 * bindData having found a VideosBean. A single screenType value (1, or anything else) decides both
 * the orientation label and which pusher activity is launched.
 */
package com.ralvadex.news.activity;

import presenter.QaNavigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libshare.ShareManager;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.live.activity.LivePusherActivity;
import com.ralvadex.live.activity.LivePusherActivityVertial;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.MyLiveModel;
import com.ralvadex.news.untils.TimeFormatter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.root.image.ImageLoader;

import java.io.Serializable;

@NBSInstrumented
public class LiveCoverActivity extends BaseNewsFragmentActivity {

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.iv_cover)
    ImageView mIvCover;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_live_type)
    TextView mTvLiveType;

    /**
     * Set only when the intent's model is a VideosBean. The start-live branch reads it directly.
     */
    private MyLiveModel.VideosBean video;
    private MyLiveModel.ShareDataBean shareData;//缓存数据，用于分享

    /**
     * The model goes into a Bundle stored under "bundlekey" rather than directly on the intent.
     * bindData reads it back through the same two keys, so "bundlekey" and "model" must match in
     * both places.
     */
    public static void start(Context context, MyLiveModel.VideosBean item) {
        Intent intent = new Intent(context, LiveCoverActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", item);
        intent.putExtra("bundlekey", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_live_cover);
        // Binding must come before bindData, because bindData writes into the bound views.
        ButterKnife.bind(this);
        bindData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 分享直播预告
     */
    private void share() {
        // A null content is replaced by an empty string, while the title, image and link are
        // passed as they are. The news id is joined with an empty string to become text for the
        // statistics info, tagged "live".
        ShareRequest shareRequest = QaNavigator
                .dialogShare()
                .title(shareData.getTitle())
                .staticsInfo(new StaticsInfo(shareData.getNewsId() + "", "live"))
                .imgUrl(shareData.getImg())
                .link(shareData.getLink())
                .content(shareData.getContent() == null ? "" : shareData.getContent())
                ;
        ShareManager.getInstance().share(shareRequest, this);
    }

    private void bindData() {
        // Precondition: the intent was built by start(). Without the "bundlekey" bundle, the
        // getSerializable call below throws.
        Bundle bundle = getIntent().getBundleExtra("bundlekey");
        Serializable model = bundle.getSerializable("model");
        // When the model is not a VideosBean, video and shareData stay null and the views keep
        // their layout defaults.
        if (model instanceof MyLiveModel.VideosBean) {
            video = (MyLiveModel.VideosBean) model;
            // The cover image and title shown below come from the share data, not from the video
            // bean itself.
            shareData = video.getShareData();
            //封面
            ImageLoader.load(shareData.getImg()).into(mIvCover);
            //标题
            mTvTitle.setText(shareData.getTitle());
            //开播时间
            String set = TimeFormatter.format(video.getBegintime(), "yyyy-MM-dd HH:mm");
            // begintime is rendered with minute precision in the pattern given above.
            mTvDate.setText(set);
            //直播方式
            if (video.getScreenType() == 1) {
                // Only screenType 1 gets the vertical recording label. Every other value,
                // including 0 or any unexpected code, gets the landscape label.
                mTvLiveType.setText("竖屏录制");
            } else {
                mTvLiveType.setText("横屏录制");
            }
        }
    }

    /**
     * The binding class registers this one method on all three buttons. The branches below tell
     * them apart by view id.
     */
    @OnClick({R2.id.btn_close, R2.id.btn_more, R2.id.btn_start_live})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_close) {
            finish();
        } else if (id == R.id.btn_more) {
            share();
        } else if (id == R.id.btn_start_live) {
            // The same screen type rule picks the vertical or landscape pusher. The numbers are
            // passed as text by concatenation.
            if (video.getScreenType() == 1) {
                //竖屏直播
                LivePusherActivityVertial.launch(this, video.getLiveid() + "", video.getPushurl(),
                        video.getTotalvisit() + "", video.getBegintime() + "",
                        video.getLikes() + "", video.getTitle(),
                        video.getRelativetime() + "",
                        video.getStatus() + "",
                        shareData.getImg());
            } else {
                //横屏直播
                LivePusherActivity.launch(this, video.getLiveid() + "", video.getPushurl(),
                        video.getTotalvisit() + "", video.getBegintime() + "",
                        video.getLikes() + "", video.getTitle(),
                        video.getRelativetime() + "",
                        video.getStatus() + "",
                        shareData.getImg());
            }

        }
    }

    /**
     * This and the lifecycle overrides below only bracket the superclass call with the monitoring
     * library's calls.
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
