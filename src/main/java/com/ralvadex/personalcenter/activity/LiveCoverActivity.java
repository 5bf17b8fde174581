/*
 * Shows a cover screen for one live video passed in through the launching Intent, and lets the
 * user close it, share it or start the live session. The static start method stores a
 * Live.VideosBean inside a nested Bundle. onCreate inflates the layout, binds the views with
 * ButterKnife and calls bindData, which unpacks that bean into fields and fills the views. The
 * share and start-live click branches read those fields, so they rely on bindData having run
 * first. The lifecycle overrides wrap the base calls with performance tracing hooks.
 */
package com.ralvadex.personalcenter.activity;

import share.ShareBuilder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.Live;
import com.ralvadex.personalcenter.tools.DateFormatter;
import com.ralvadex.personalcenter.tools.LiveNavigator;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class LiveCoverActivity extends BasePersonalCenterActivity {

    /**
     * Key of the outer Bundle extra on the Intent; the bean itself sits one level deeper, under
     * SHARE_DATA_KEY.
     */
    public static final String BUNDLE_KEY = "bundle_key";
    public static final String SHARE_DATA_KEY = "share_data";
    @BindView(R2.id.iv_cover)
    ImageView mIvCover;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_live_type)
    TextView mTvLiveType;
    /**
     * Set in bindData from the video's own share data, and used for sharing and for the cover
     * image passed when the live starts.
     */
    private Live.ShareDataBean shareData;
    private Live.VideosBean video;
    public NBSTraceUnit traceUnit;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured span covers all of creation, and
        // activityCreateEndIns closes it at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_live_cover);
        // Must run after setContentView, because the views it looks up exist only once the layout
        // is inflated, and before bindData, which writes to them.
        ButterKnife.bind(this);
        bindData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void share() {
        // The news id is turned into a string by concatenation, and null content becomes an empty
        // string.
        ShareRequest shareRequest = ShareBuilder.create()
                .title(shareData.getTitle())
                .staticsInfo(new StaticsInfo(shareData.getNewsId() + "", "live"))
                .imgUrl(shareData.getImg())
                .link(shareData.getLink())
                .content(shareData.getContent() == null ? "" : shareData.getContent());
        ShareManager.getInstance().share(shareRequest, this);
    }

    private void bindData() {
        // Reads the bean back in the same two steps start used to store it: first the outer
        // Bundle, then the parcelable.
        final Parcelable data = getIntent().getBundleExtra(BUNDLE_KEY).getParcelable(SHARE_DATA_KEY);
        // Fields and views are filled only when the parcel is a Live.VideosBean; any other type
        // leaves the layout's defaults in place.
        if (data instanceof Live.VideosBean) {
            this.video = (Live.VideosBean) data;
            this.shareData = video.getShareData();
            ImageLoader.load(shareData.getImg())
                    .into(mIvCover);
            mTvTitle.setText(shareData.getTitle());
            String time = DateFormatter.format(video.getBegintime(), "yyyy-MM-dd HH:mm");

            mTvDate.setText(time + getString(R.string.personcenter_start));
            mTvLiveType.setText("车展-横屏录制");
        }
    }

    public static void start(Context context, Live.VideosBean data) {
        Intent intent = new Intent(context, LiveCoverActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(SHARE_DATA_KEY, data);
        intent.putExtra(BUNDLE_KEY, bundle);
        context.startActivity(intent);
    }

    @OnClick({R2.id.btn_close, R2.id.btn_more, R2.id.btn_start_live})
    public void onViewClicked(View view) {
        // Uses an if-chain on R ids instead of a switch, because with ButterKnife's R2 setup the R
        // ids are not compile-time constants and so cannot be case labels.
        int i = view.getId();
        if (i == R.id.btn_close) {
            finish();

        } else if (i == R.id.btn_more) {
            share();

        } else if (i == R.id.btn_start_live) {
            // The begin time and status are converted to strings, and the share image is used as
            // the cover.
            LiveNavigator.startLive(
                    LiveCoverActivity.this,
                    video.getLiveid(),
                    video.getPushurl(),
                    video.getTotalvisit(), video.getBegintime() + "",
                    video.getLikes(),
                    video.getTitle(),
                    video.getRelativetime(),
                    video.getStatus() + "",
                    shareData.getImg());

        }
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
