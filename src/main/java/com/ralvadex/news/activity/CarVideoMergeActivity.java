/*
 * Shows a car series' videos in up to two tabs: a merged video-detail tab and a "功能展示" showcase
 * tab, both filled in by a presenter that loads the series' video data. onCreate injects the
 * intent extras and wires the tab indicator to the pager. initData then records the music-stream
 * volume, registers a volume receiver, shows a loading overlay and asks the presenter to load
 * videos for serialId. The presenter calls back through showLoading, showVideoTabs and
 * hideLoading, and the two show methods each rebuild the fragment and title lists and hand them to
 * the pager in populateTabs. Each tab keeps its own remembered volume, swapped when a tab is
 * pre-selected, while the mute button and the receiver keep the mute icon matched to the stream
 * volume.
 */
package com.ralvadex.news.activity;

import presenter.CarVideoTabContract;
import presenter.CarVideoTabPresenter;
import presenter.ScreenOrientationHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.filter.IgnorePage;
import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabPreSelectedListener;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.NormalFragmentPageAdapter;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.fragment.PointCpFragment;
import com.ralvadex.news.model.CarVideoTabModel;
import com.ralvadex.news.untils.NewsRouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频说明书 - Activity
 */
@ActivityRouter(
        path = "news/carManualVideo",
        desc = "视频说明书",
        module = "draronoApp")
@IgnorePage
@NBSInstrumented
public class CarVideoMergeActivity extends BPBaseActivity implements CarVideoTabContract.CarVideoTabView,
        OnTabPreSelectedListener {

    /**
     * listType is compared with these modes: showLoading uses the result to pick its placeholder
     * tab, and populateTabs uses listType directly as the default tab index when the tab count is
     * not one.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALTERNATE = 1;
    public static final int MAX_TAB_COUNT = 7;

    /**
     * The action string of the system broadcast sent when a stream volume changes;
     * VolumeChangeReceiver filters on it.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * The tab titles also act as tab identity: onTabPreSelected compares the selected title with
     * TAB_TITLE_POINT_CP to decide which volume and mute-button state to apply.
     */
    private static final String TAB_TITLE_POINT_CP = "功能展示";
    private static final String TAB_TITLE_FRAGMENT = "功能解说";

    /**
     * Router.injectParams fills these fields in onCreate from extras with the same keys that
     * launch and launchWithIds put, so "id" arrives as a decimal string that initData parses into
     * currentVideoId.
     */
    @IntentParam(key = "id")
    String        videoId;
    @IntentParam(key = "ids")
    ArrayList<Long> videoIds;
    @IntentParam(key = "serialId")
    String        serialId;
    @IntentParam(key = "imageurl")
    String        imageUrl;
    @IntentParam(key = "from")
    String        fromSource;
    @IntentParam(key = "type")
    int           listType;
    @IntentParam(key = "collectionId")
    String        collectionId;
    public NBSTraceUnit nbsTraceUnit;
    @BindView(R.id.fl_container) FrameLayout             mFlRoot;
    @BindView(R.id.viewpager) ViewPager                  mViewpager;
    @BindView(R.id.iv_back) ImageView                   mIvBack;
    @BindView(R.id.iv_mute) ImageView                   mIvMute;
    @BindView(R.id.tab_layout) BpTabIndicator            mTabLayout;
    @BindView(R.id.rl_head) RelativeLayout            mRlHead;
    private AudioManager                   audioManager;
    private VolumeChangeReceiver           volumeReceiver;
    /**
     * initialVolume is the music-stream level when the screen opened. videoTabVolume and
     * showcaseTabVolume hold the level each tab last left, so returning to a tab restores the
     * level it had.
     */
    private int                            initialVolume;
    private int                            videoTabVolume;
    private int                            showcaseTabVolume;
    /**
     * Parsed from videoId, and stays 0 if the extra is missing or not a number, because the parse
     * exception is only printed.
     */
    private long                           currentVideoId;
    private boolean                        isLandscape;
    private NormalFragmentPageAdapter      pagerAdapter;
    private CarVideoTabContract.Presenter  presenter;
    /**
     * fragments and tabTitles are parallel: index i of each belongs to the same tab. Both lists
     * are replaced wholesale by showLoading and showVideoTabs.
     */
    private ArrayList<Fragment>            fragments;
    private List<String>                   tabTitles;
    private boolean                        normalVideoEnabled;
    /**
     * Set to null by hideLoading, after which the reload listener and later hideLoading calls
     * leave the overlay alone.
     */
    private Loading                        loadingView;

    /**
     * The id is appended to an empty string because the "id" extra is injected into a String
     * field. With no "ids" extra, addMergedFragment falls back to a one-element list holding this
     * id.
     */
    public static void launch(Context context, long videoId, String serialId, String collectionId, int type) {
        Intent intent = new Intent(context, CarVideoMergeActivity.class);
        intent.putExtra("id", videoId + "");
        intent.putExtra("serialId", serialId);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same as launch, but adds the id list used for paging, a cover image and the source type,
     * which is sent as a string to match fromSource; no collectionId extra is put.
     */
    public static void launchWithIds(Context context, long videoId, ArrayList<Long> ids,
            String serialId, String imageUrl, int type, int fromType) {
        Intent intent = new Intent(context, CarVideoMergeActivity.class);
        intent.putExtra("id", videoId + "");
        intent.putExtra("ids", ids);
        intent.putExtra("serialId", serialId);
        intent.putExtra("imageurl", imageUrl);
        intent.putExtra("type", type);
        intent.putExtra("from", fromType + "");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_car_video_merge);
        // Must run before setupTabs and initData, which read injected fields such as serialId,
        // videoId and listType.
        Router.injectParams(this);
        setTitleBack(ResourceUtils.getColor(R.color.news_comm_color_222222), false);
        setupTabs();
        initData();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Keeps the display on only while the screen is in the foreground; onPause clears the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if initData never reached registerVolumeReceiver; this balances that single
        // registration.
        if (volumeReceiver != null) {
            unregisterReceiver(volumeReceiver);
        }
        if (presenter != null) {
            presenter.refreshVideos();
        }
        // Sets the stream back to the video tab's remembered level unless that level is 0. For
        // example, leaving the video tab at 8 and then muting the showcase tab brings the volume
        // back to 8 on close.
        if (videoTabVolume != 0) {
            setVolume(videoTabVolume);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Going to landscape forces landscape orientation only when the list player is not already
        // full screen, while going to portrait always forces portrait, and any exception from that
        // is printed.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            if(!ListVideoPlayManager.getInstance().isFullScreen()){
                ScreenOrientationHelper.setLandscape(this);
            }
        }

        if (!isLandscape) {
            try {
                ScreenOrientationHelper.setPortrait(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // In landscape, Back is handed to the shared list player, and in portrait it closes the
        // screen; both branches consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                ListVideoPlayManager.getInstance().onKeyDown(keyCode, event);
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupTabs() {
        mTabLayout.init();
        mTabLayout.setViewPager(mViewpager);
        mTabLayout.setOnTabPreSelectedListener(this);
        // The adapter starts with no pages; populateTabs supplies the fragments once the tab lists
        // exist.
        pagerAdapter = new NormalFragmentPageAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
    }

    private void initData() {
        try {
            currentVideoId = Long.parseLong(videoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Both tabs start at the opening level, so the first tab switch keeps the volume
        // unchanged.
        initialVolume = getCurrentVolume();
        showcaseTabVolume = videoTabVolume = initialVolume;
        // A selected mute icon means the music stream is at 0.
        mIvMute.setSelected(isMuted());

        registerVolumeReceiver();

        // The overlay covers mFlRoot. Its reload callback sets the overlay back to START and asks
        // the presenter to load again, until hideLoading drops the reference.
        loadingView = Loading.create(this, mFlRoot, true);
        loadingView.setStatus(Loading.Status.START);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.START);
                }
                if (presenter != null) {
                    presenter.loadVideos(serialId);
                }
            }
        });
        presenter = new CarVideoTabPresenter(this);
        // The presenter is created with this activity as its view, and its callbacks land in
        // showLoading, showVideoTabs and hideLoading.
        presenter.loadVideos(serialId);
    }

    @Override
    public boolean isActive() {
        // Tells the presenter the view can still take callbacks; it turns false as soon as finish
        // has been called.
        return !isFinishing();
    }

    @OnClick({R.id.iv_back, R.id.iv_mute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mute:
                // Muting saves the current level as the showcase level and sets 0. Unmuting
                // restores initialVolume, or if that was 0, half the maximum (max 15 gives 7), or
                // 10 when the maximum reads 0.
                if (!isMuted()) {
                    showcaseTabVolume = getCurrentVolume();
                    setVolume(0);
                    mIvMute.setSelected(true);
                } else {
                    if (initialVolume == 0) {
                        int max = getMaxVolume();
                        setVolume(max != 0 ? (max / 2) : 10);
                    } else {
                        setVolume(initialVolume);
                    }
                    mIvMute.setSelected(false);
                }
                break;
        }
    }

    @Override
    public void onTabPreSelected(int position) {
        // position indexes tabTitles and fragments, so both lists must already be built and hold
        // that index.
        if (TextUtils.equals(tabTitles.get(position), TAB_TITLE_POINT_CP)) {
            mIvMute.setVisibility(View.VISIBLE);
            // Entering the showcase tab saves the video tab's level and applies the showcase
            // level. The else branch does the reverse and also hides and deselects the mute
            // button.
            videoTabVolume = getCurrentVolume();
            setVolume(showcaseTabVolume);
            mRlHead.setBackgroundColor(ResourceUtils.getColor(R.color.news_color_00000000));
            NewsAnalytics.trackSimpleEvent("dianweishipinlianbotab");
        } else {
            mIvMute.setVisibility(View.GONE);
            showcaseTabVolume = getCurrentVolume();
            setVolume(videoTabVolume);
            mIvMute.setSelected(false);
            mRlHead.setBackgroundColor(ResourceUtils.getColor(R.color.news_color_00000000));
            NewsAnalytics.trackSimpleEvent("xiaoshipinlianbotab");
        }
        ((BPBaseFragment) fragments.get(position)).setParentFragmentSelected(true);
    }

    @Override
    public void showVideoTabs(CarVideoTabModel model) {
        // Replaces the placeholder lists from showLoading. Each tab is added only when its model
        // flag is set, so this can yield zero, one or two tabs in the order video then showcase.
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Must be set before addPointCpTab reads it. Until then, a showcase tab built by
        // showLoading gets false.
        normalVideoEnabled = model.normalVideo;
        if (model.speciVideo) {
            addMergedFragment(model.speciVideoIds, model.maxCount);
        }
        if (model.isShowNVTabs) {
            addPointCpTab();
        }
        populateTabs();
    }

    @Override
    public void showLoading() {
        // Before data arrives, a single placeholder tab is built: in MODE_NORMAL a video tab with
        // an empty id list and max count 70, otherwise a showcase tab.
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        if (listType == MODE_NORMAL) {
            addMergedFragment(new ArrayList<Long>(), 70);
        } else {
            addPointCpTab();
        }
        populateTabs();
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            // After the status change the reference is dropped, so only the first call changes the
            // overlay.
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingView = null;
        }
    }

    /**
     * Non-empty ids replace videoIds; if videoIds is still empty, it becomes a list holding only
     * currentVideoId. With ids [5, 9, 12] and currentVideoId 9, currentPosition is 1 and vIdArray
     * is {5, 9, 12}. An id missing from the list gives -1.
     */
    private void addMergedFragment(ArrayList<Long> ids, int maxCount) {
        if (!CollectionUtils.isEmpty(ids)) {
            videoIds = ids;
        }
        if (CollectionUtils.isEmpty(videoIds)) {
            videoIds = new ArrayList<>();
            videoIds.add(currentVideoId);
        }
        int currentPosition = videoIds.indexOf(currentVideoId);
        long vIdArray[] = new long[videoIds.size()];
        for (int i = 0; i < videoIds.size(); i++) {
            vIdArray[i] = videoIds.get(i);
        }
        int fromType = 0;
        if (!TextUtils.isEmpty(fromSource)) {
            try {
                fromType = Integer.parseInt(fromSource);
            } catch (Exception e) {
                // an unparsable source falls back to 0
            }
        }

        Fragment fragment = NewsRouter.getVideoDetailPage(currentPosition,
                TextUtils.isEmpty(imageUrl) ? "" : imageUrl, vIdArray, serialId, fromType, maxCount);
        // If the router gives no fragment, no tab is added, and both parallel lists stay the same
        // length.
        if (fragment == null) {
            return;
        }
        fragments.add(fragment);
        tabTitles.add(TAB_TITLE_FRAGMENT);
    }

    private void addPointCpTab() {
        // The video id is passed as a string, and it is "0" when the "id" extra could not be
        // parsed.
        PointCpFragment pointCpFragment = PointCpFragment.newInstance(serialId, currentVideoId
                + "", collectionId, normalVideoEnabled);

        fragments.add(pointCpFragment);
        tabTitles.add(TAB_TITLE_POINT_CP);
    }

    private void populateTabs() {
        try {
            // With exactly one tab, the default is index 0. Otherwise listType is the index, so
            // two tabs with MODE_ALTERNATE open on the showcase tab. An empty list or an
            // out-of-range listType throws at fragments.get, and the catch leaves the titles and
            // pager unchanged.
            int defaultTab = (tabTitles.size() != 1) ? listType : 0;
            ((BPBaseFragment) fragments.get(defaultTab)).setParentFragmentSelected(true);
            mTabLayout.setTitles(tabTitles.toArray(new String[0]));
            pagerAdapter.setFragments(fragments);
            mTabLayout.setSelection(defaultTab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册音量变化广播监听器
     */
    public void registerVolumeReceiver() {
        // Called once from initData and unregistered in onDestroy. Any stream volume change now
        // reaches VolumeChangeReceiver.
        volumeReceiver = new VolumeChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        registerReceiver(volumeReceiver, filter);
    }

    private int getCurrentVolume() {
        // Returns 0 without an audio manager, while isMuted returns false in that case, so the two
        // can disagree before initData runs.
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    private int getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    private boolean isMuted() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        }
        return false;
    }

    private void setVolume(int volume) {
        try {
            if (audioManager != null) {
                // Flags of 0 change the level without showing the system volume panel. Any
                // exception is printed and the volume is left as it was.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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

    /**
     * An inner class, so it reads the activity's audioManager and mIvMute. It refreshes the mute
     * icon after every volume change, whether it came from hardware keys or from setVolume.
     */
    class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                int volume = getCurrentVolume();
                mIvMute.setSelected(volume == 0);
            }
        }
    }

}
