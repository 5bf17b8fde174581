/*
 * Shows one topic's header (image, title, description) above two tabbed video lists, hot and
 * latest, and lets the user share the topic or open the recorder to publish into it. onCreate
 * registers for bus events, builds the views and asks the presenter for the topic detail, which
 * returns through showTopicDetail or showTopicError; a list refresh event repeats that request.
 * App bar scrolling drives title bar opacity, pull-to-refresh and a slide of the publish button,
 * whose state each screen keeps and passes through a static flag. Pull-to-refresh goes to the
 * fragment the tab selection last made current.
 */
package com.ralvadex.shortvideo.activity;

import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.EditorTracker;
import presenter.SecondaryVideoHolder;
import presenter.TopicDetailContract2;
import presenter.TopicVideoDetailPresenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.navigation.BPTabLayout;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.adapter.TopicVideoViewPageAdapter;
import com.ralvadex.shortvideo.base.InteractionActivity;
import com.ralvadex.shortvideo.fragment.BaseLittleVideoListFragment;
import com.ralvadex.shortvideo.fragment.TopicLittleVideoListFragment;
import com.ralvadex.interaction.model.PublishVideoState;
import com.ralvadex.shortvideo.model.ShareData;
import com.ralvadex.shortvideo.model.TopicVideoDetail;
import com.ralvadex.shortvideo.record.RecordActivity;
import com.ralvadex.interaction.forum.views.AppBarStateChangedListener;
import com.ralvadex.interaction.widget.ExpandableTextView;
import com.ralvadex.shortvideo.widget.ClickGuard;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题小视频列表页
 */
@ActivityRouter(path = "topicvideo", description = "", module = "shortvideo")
@NBSInstrumented
public class TopicVideoListActivity extends InteractionActivity implements TopicDetailContract2.TopicDetailView,
        ViewPager.OnPageChangeListener, View.OnClickListener, OnTabSelectedListener, OnRefreshListener {

    private static final String TAG = "TopicVideoListActivity";
    /**
     * Fallback share link: the topic id is appended to this prefix, so id 42 ends the link in
     * topicId=42.
     */
    private static final String SHARE_URL_PREFIX = "https://share.example/web-app/short-video-topic.html?topicId=";
    public static final String TOPIC_ID_KEY = "topic_id_key";
    /**
     * Last app bar offset seen by onVerticalOffset, kept to work out the scroll direction between
     * callbacks.
     */
    private int lastVerticalOffset;
    /**
     * Fragment that pull-to-refresh is forwarded to. setupViewPager sets it to the hot list, and
     * onTabSelected changes it.
     */
    private BaseLittleVideoListFragment currentFragment;
    /**
     * Static so the static animateVisibility can read and update it. setPublishVisible loads each
     * screen's own publishShown into it just before the call and reads it back right after.
     */
    private static boolean publishVisible = true;
    /**
     * Publish button state of this screen, loaded into the shared flag before each animation.
     */
    private boolean publishShown = true;

    /**
     * Index used both as tab and as pager page. 1 is the latest list, matching the order of
     * setTabs and of the fragments list.
     */
    public static final int TAB_HOT = 0;
    public static final int TAB_LATEST = 1;


    /**
     * Read from the "name" extra by the param injector, then replaced by the title once the topic
     * detail arrives.
     */
    @IntentParam(key = "name")
    String topicName;
    /**
     * Read from the "id" extra. It stays 0 if the extra is absent, and then share does nothing.
     */
    @IntentParam(key = "id")
    int topicId;
    public NBSTraceUnit traceUnit;
    private String topicTitle;
    private String topicImageUrl;
    private TopicVideoDetailPresenter topicPresenter;
    /**
     * Share content from the server. While it is null, share builds its own title, text and link.
     */
    private TopicVideoDetail.ShareData shareData;
    private String shareImageUrl;
    private List<BaseLittleVideoListFragment> fragments;

    @BindView(2131492993)
    ImageView mIvPublish;
    @BindView(2131493042)
    BPNavigationView mNavigationView;
    @BindView(2131493041)
    ViewPager mViewPager;
    @BindView(2131493091)
    BPTabLayout mTabLayout;
    @BindView(2131493062)
    AppBarLayout mAppbarLayout;
    @BindView(2131493143)
    TextView mTvTitle;
    @BindView(2131492936)
    FrameLayout mFlTitle;
    @BindView(2131492920)
    BPRefreshLayout mRefreshLayout;
    @BindView(2131493027)
    LinearLayout mLlTopic;
    @BindView(2131493002)
    ImageView mIvTopic;
    @BindView(2131493146)
    TextView mTopicNameView;
    @BindView(2131493145)
    ExpandableTextView mContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the @Subscribe methods run on the main thread.
        EventBusHelper.register(this);
        setContentView(R.layout.shortvideo_activity_topic_video_list);
        // A freshly inflated layout shows the publish button.
        publishVisible = true;
        initViews();
        // The presenter reports back through this activity's TopicDetailView methods.
        topicPresenter = new TopicVideoDetailPresenter(this);
        requestTopicDetail();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void requestTopicDetail() {
        // Loads the topic detail by id. The result arrives through showTopicDetail or
        // showTopicError.
        topicPresenter.onPageChanged(topicId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishFinish(PublishVideoState state) {
        // Status 0 shows the custom success toast and 1 shows a retry hint; any other status is
        // ignored.
        if (state.getmStatus() == 0) {
            showPublishSuccessToast();
        } else if (state.getmStatus() == 1) {
            ToastUtils.show(DensityUtils2.getString(R.string.publish_video_again_tpis));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicRefresh(TopicLittleVideoListFragment.VideoListEvent event) {
        // A refresh event from a list fragment also reloads the header detail.
        requestTopicDetail();
    }

    private void showPublishSuccessToast() {
        // Custom-view toast, centered on screen for the long duration.
        Toast toast = new Toast(this);
        View contentView = DensityUtils2.inflate(this, R.layout.shortvideo_toast_publish_video_success, null);
        toast.setView(contentView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Passing true shows the button if it is hidden, and false hides it if it is shown; repeating
     * the same value does nothing. The static flag carries this screen's state only for the
     * duration of the call.
     */
    public void setPublishVisible(boolean hibernate) {
        publishVisible = publishShown;
        animateVisibility(mIvPublish, hibernate);
        publishShown = publishVisible;
    }


    public static void animateVisibility(View view, boolean hibernate) {
        // Animates only on a change. E.g. true while already shown leaves the view alone, so
        // repeated scroll callbacks in one direction start no new animations.
        if (hibernate && !publishVisible) {
            showViewAnimated(view);
            publishVisible = true;
        } else if (!hibernate && publishVisible) {
            hideViewAnimated(view);
            publishVisible = false;
        }
    }

    private static void hideViewAnimated(View view) {
        // Slides the view 118 dp down from its rest position over 300 ms; showViewAnimated runs
        // the same path in reverse.
        Animator animator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{0, DensityUtils2.dp2px(118)});
        animator.setDuration(300);
        animator.start();
    }

    private static void showViewAnimated(View view) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{DensityUtils2.dp2px(118), 0});
        animator.setDuration(300);
        animator.start();
    }

    private void initViews() {
        ViewGroup.LayoutParams layoutParams = mIvTopic.getLayoutParams();
        // The topic image height is 0.96 of the screen width, e.g. 1080 px wide gives 1036 px
        // after the int cast.
        layoutParams.height = (int) (0.96f * DensityUtils2.getScreenWidth());
        mIvTopic.setLayoutParams(layoutParams);
        mRefreshLayout.init();
        // Only pull-to-refresh is enabled here. onOffsetChanged turns it off whenever the header
        // is not fully expanded.
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(true);
        ((YCRefreshHeader) mRefreshLayout.getRefreshHeader()).setBackgroundColor(DensityUtils2.getColor(R.color.transparent));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 给导航栏添加状态栏高度的空白
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mNavigationView.getLayoutParams();
            marginLayoutParams.setMargins(0, DensityUtils2.getStatusBarHeight(), 0, 0);
            mNavigationView.setLayoutParams(marginLayoutParams);
            // The title also keeps 50 dp on each side, away from the left and right icons.
            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();
            int margin = ClickGuard.dp2px(this, 50f);
            titleLayoutParams.setMargins(margin, DensityUtils2.getStatusBarHeight(), margin, 0);
            mTvTitle.setLayoutParams(titleLayoutParams);
            AppBarLayout.LayoutParams params = ((AppBarLayout.LayoutParams) mLlTopic.getLayoutParams());
            // Moves the topic block up by the status bar height, subtracting it from the block's
            // current top margin.
            params.setMargins(params.leftMargin, params.topMargin - DensityUtils2.getStatusBarHeight(), params.rightMargin, params.bottomMargin);
            mLlTopic.setLayoutParams(params);
        }
        // Starts with the white icons of the transparent style, which showTransparentTitleBar
        // applies again just below.
        mNavigationView.config()
                .setBackgroundColorRes(R.color.transparent)         // 背景颜色
                .setLeftIcon(R.drawable.shortvideo_common_back_white)
                .setRightIcon(R.drawable.shortvideo_icon_share_white)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        share();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        showTransparentTitleBar();
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangedListener() {
            @Override
            protected void onVerticalOffset(int scrolledOffset) {
                // The difference from the previous offset gives the scroll direction. A positive
                // dy asks for the publish button to be shown, a negative one for it to be hidden,
                // and an unchanged offset does nothing. E.g. 30 then 50 gives dy 20.
                int dy = scrolledOffset - lastVerticalOffset;
                lastVerticalOffset = scrolledOffset;
                if (dy != 0) {
                    setPublishVisible(dy > 0);
                }
            }

            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Skips the update once the bound views have been cleared.
                if (mTvTitle == null) return;
                // Collapsed shows the topic name, makes the title container transparent and gives
                // the tabs a shadow background. Expanded clears the title. Any other state shows
                // the title with white tabs.
                if (state == State.COLLAPSED) {
                    mTvTitle.setText(topicName);
                    mFlTitle.setAlpha(0f);
                    mTabLayout.setBackgroundResource(R.drawable.shortvideo_tab_bg_shadow);
                } else if (state == State.EXPANDED) {
                    mTvTitle.setText("");
                    mFlTitle.setAlpha(1f);
                    mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    mTvTitle.setText(topicName);
                    mFlTitle.setAlpha(1f);
                    mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                if (mRefreshLayout == null) return;
                // An offset of 0 means the header is fully expanded. Only then are pull-to-refresh
                // and the transparent title bar used.
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnableRefresh(true);
                    showTransparentTitleBar();
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                    showOpaqueTitleBar();
                    // Title bar fades in as the header collapses, e.g. verticalOffset = -150 with a
                    // range of 300 gives alpha 0.5, and 1 when fully collapsed. This branch needs
                    // verticalOffset < 0, which needs a non-zero range.
                    float alpha = -verticalOffset * 1f / appBarLayout.getTotalScrollRange();
                    mFlTitle.setAlpha(alpha);
                }
            }
        });
        // Tabs and pager are linked both ways: a tab selection sets the page, and a page selection
        // sets the tab.
        setupTabs();
        setupViewPager();
    }

    private void showTransparentTitleBar() {
        mNavigationView.setLeftIcon(R.drawable.shortvideo_common_back_white);
        mNavigationView.setRightIcon(R.drawable.shortvideo_icon_share_white);
        mFlTitle.setBackgroundResource(R.color.transparent);
        setTransparent(true);
    }

    private void showOpaqueTitleBar() {
        mNavigationView.setLeftIcon(R.drawable.shortvideo_base_ic_black_back);
        mNavigationView.setRightIcon(R.drawable.shortvideo_icon_share);
        mFlTitle.setBackgroundResource(R.color.white);
        setTransparent(false);
    }

    private void share() {
        // No share without a positive topic id, e.g. 0 when the id extra was missing.
        if (topicId <= 0) return;
        ShareData shareData = new ShareData();
        // Server share data is used when present. Otherwise share uses a title built from the
        // topic name, the description text, the prefix link plus id, and the share image, which
        // stays null until the detail loads.
        if (this.shareData != null) {
            shareData.setTitle(this.shareData.getTitle());
            shareData.setContent(this.shareData.getContent());
            shareData.setShareUrl(this.shareData.getLink());
            shareData.setImage(this.shareData.getImg());
        } else {
            String title = "我在示例应用参加#" + topicName + "，更多有趣小视频，速来围观！";
            shareData.setTitle(title);
            shareData.setContent(mContent.getText().getContent());
            shareData.setShareUrl(SHARE_URL_PREFIX + topicId);
            shareData.setImage(shareImageUrl);
        }
        ShortVideoRouterHelper.shareContent(this, shareData, null, null);
        EditorTracker.trackTopicShare();
    }


    private void setupTabs() {
        mTabLayout.setTabs("热门", "最新");
        mTabLayout.getNavigationView().setVisibility(View.GONE);
        mTabLayout.setSelectedTab(TAB_HOT);
        mTabLayout.setOnTabSelectedListener(this);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        // Same topic with list types 1 and 2, in the order of the hot and latest tabs.
        fragments.add(TopicLittleVideoListFragment.newInstance(topicId, 1));
        fragments.add(TopicLittleVideoListFragment.newInstance(topicId, 2));
        // Matches setCurrentItem(TAB_HOT); currentFragment is the one that receives pull-to-refresh.
        currentFragment = fragments.get(0);

        mViewPager.setAdapter(new TopicVideoViewPageAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps both pages alive off screen, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(TAB_HOT);
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Swiping moves the tab highlight. currentFragment is changed only in onTabSelected, not
        // here.
        mTabLayout.setSelectedTab(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Any view that uses this activity as its click listener closes the screen.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @OnClick({2131492993})
    public void onPublishClick() {
        // Passes this topic's id and its title from the detail; the title is null until
        // showTopicDetail has run.
        RecordActivity.startRecordWithConfig(this, topicId, topicTitle, 2,
                null, -1, -1, null, "", "", "", null);
        EditorTracker.trackTopicPublish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void setAppBarExpanded(boolean expand) {
        mAppbarLayout.setExpanded(expand, true);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared video holder and stops bus delivery before the activity is destroyed.
        SecondaryVideoHolder.getInstance().clear();
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * The param injector reads the name and id extras back; id is put as an int, which the
     * injector accepts.
     */
    public static void start(Context context, String topicName, int from, int topicId) {
        Intent intent = new Intent(context, TopicVideoListActivity.class);
        intent.putExtra("name", topicName);
        intent.putExtra("from", from);
        intent.putExtra("id", topicId);
        context.startActivity(intent);
    }

    @Override
    public void onTabSelected(int position) {
        // Only tab 0 or 1 with both fragments built changes the refresh target. The pager switches
        // for any position.
        if (position >= TAB_HOT && position < 2
                && fragments != null && fragments.size() == 2) {
            currentFragment = fragments.get(position);
        }
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onRefresh(RefreshLayout smartRefreshLayout) {
        // Does nothing until setupViewPager has picked a fragment.
        if (currentFragment != null) {
            currentFragment.onRefresh(smartRefreshLayout);
        }
    }

    /**
     * Lets a list fragment turn pull-to-refresh on or off. The offset listener sets it again on
     * the next app bar move.
     */
    public void setRefreshEnabled(boolean hasNext) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(hasNext);
        }
    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showTopicDetail(HttpResult<TopicVideoDetail> result) {
        // Copies the detail into the header views and keeps the title, image and share data for
        // sharing and publishing. The title also replaces topicName from the intent.
        mContent.setTextWithLink(result.data.content, result.data.schemaLink, result.data.schemaName);
        topicTitle = result.data.title;
        topicName = result.data.title;
        mTopicNameView.setText(result.data.title);
        topicImageUrl = result.data.imageUrl;
        shareImageUrl = result.data.shareImageUrl;
        ImageLoader.load(topicImageUrl)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(mIvTopic);
        shareData = result.data.shareData;
        // Reports UI timing with a success status. showTopicError reports the same with an error
        // status and leaves the header unchanged.
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void showTopicError() {
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public boolean isActive() {
        // The view counts as active until finish has been called.
        return !isFinishing();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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

    /**
     * Like the other lifecycle overrides, this one wraps the super call with tracing calls.
     */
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
