/*
 * Shows a topic's short-video screen: a collapsible header with the topic image, name and
 * description above a two-tab pager of video lists, with pull-to-refresh, share and publish
 * actions. onCreate inflates the layout and sets up the refresh layout, app bar listener, tabs and
 * pager in initViews. It then asks a TopicDetailLoader for the topic, and the onTopicLoaded
 * callback fills the header and share data. App bar offset changes drive the toolbar style, the
 * title fade, whether refresh is enabled and the slide of the publish button. Pull-to-refresh goes
 * to the current list fragment, and event bus messages report publish results or ask for a reload
 * of the topic.
 */
package com.ralvadex.interaction.activity;

import com.ralvadex.interaction.forum.utils.EventBusHelper;
import common.InteractionStatistics;
import common.LittleVideoPlayManager;
import common.TopicDetailLoader;
import common.TopicVideoPresenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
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

import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.TopicVideoViewPageAdapter;
import com.ralvadex.interaction.base.InteractionActivity;
import com.ralvadex.interaction.fragment.BaseLittleVideoListFragment;
import com.ralvadex.interaction.fragment.TopicLittleVideoListFragment;
import com.ralvadex.interaction.model.PublishVideoState;
import com.ralvadex.interaction.model.ShareData;
import com.ralvadex.interaction.model.TopicVideoDetail;
import com.ralvadex.interaction.record.RecordActivity;
import com.ralvadex.interaction.widget.AppBarStateChangedListener;
import com.ralvadex.interaction.widget.ExpandableTextView;
import com.ralvadex.interaction.widget.DensityUtils;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.navigation.BPTabLayout;
import com.ralvadex.libcommon.widgets.navigation.TabListener;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;
import com.ralvadex.libshare.model.ExtraBtnType;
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
 * Routed under type topicvideo and host shortvideo; the route's "name" and "id" parameters become
 * topicName and topicId through the matching ParamInjector.
 */
@ActivityRouter(type = "topicvideo", path = "", host = "shortvideo")
@NBSInstrumented
public class TopicVideoListActivity extends InteractionActivity implements TopicVideoPresenter.TopicDetailView, ViewPager.OnPageChangeListener, View.OnClickListener, TabListener, OnRefreshListener {

    /**
     * Pager and tab index of the first list, with PAGE_LATEST as the second; both match the order
     * in which initViewPager adds fragments and initTabs sets titles.
     */
    public static final int PAGE_HOT = 0;
    public static final int PAGE_LATEST = 1;
    public static final String TOPIC_ID_KEY = "topic_id_key";
    private static final String TAG = TopicVideoListActivity.class.getSimpleName();
    /**
     * Fallback share link prefix; shareTopic appends the numeric topic id.
     */
    private static final String SHARE_URL_PREFIX = "https://share.video-community.example/web-app/short-video-interaction_community_share_icon-topic.html?topicId=";
    /**
     * Static because animatePublishView is static and reads and writes it; animatePublishButton
     * copies this screen's own state in before each call and back out after, so each screen keeps
     * its own button state.
     */
    private static boolean publishButtonVisible = true;
    /**
     * Publish button state of this screen, loaded into the shared flag before each animation.
     */
    private boolean publishButtonShown = true;
    /**
     * Filled from the "name" extra, replaced by the loaded title in onTopicLoaded, and shown as
     * the title while the header is collapsed or in between.
     */
    @IntentParam(key = "name")
    String topicName;
    /**
     * Filled from the "id" extra and passed to the loader, both list fragments, sharing and
     * recording; it stays 0 if the extra is missing, and shareTopic then does nothing.
     */
    @IntentParam(key = "id")
    int topicId;
    public NBSTraceUnit _nbs_trace;
    /**
     * Holds two list fragments, index 0 for PAGE_HOT and 1 for PAGE_LATEST, in pager order.
     */
    private List<BaseLittleVideoListFragment> fragments;
    /**
     * Loaded title handed to the record screen; null until onTopicLoaded runs.
     */
    private String topicTitle;
    private String imageUrl;
    private TopicDetailLoader presenter;
    /**
     * Share payload from the server; when it is null shareTopic builds one from local fields.
     */
    private TopicVideoDetail.ShareData shareData;
    private String shareImageUrl;
    /**
     * Last vertical offset seen by the app bar listener, used to tell scroll direction.
     */
    private int scrollOffset;
    /**
     * Fragment that receives pull-to-refresh; starts as index 0 and is changed only in
     * onTabSelected.
     */
    private BaseLittleVideoListFragment currentFragment;
    /**
     * These view fields are assigned by TopicVideoListActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(2131493656)
    AppBarLayout mAppbarLayout;
    @BindView(2131493585)
    FrameLayout mBgImgFl;
    @BindView(2131493784)
    ExpandableTextView mContent;
    @BindView(2131492982)
    FrameLayout mFlTitle;
    @BindView(2131493557)
    ImageView mIvPublish;
    @BindView(2131493569)
    ImageView mIvTopic;
    @BindView(2131493602)
    LinearLayout mLlTopic;
    @BindView(2131493618)
    BPNavigationView mNavigationView;
    @BindView(2131492949)
    BPRefreshLayout mRefreshLayout;
    @BindView(2131493682)
    BPTabLayout mTabLayout;
    @BindView(2131493785)
    TextView mTopicNameView;
    @BindView(2131493776)
    TextView mTvTitle;
    @BindView(2131493617)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        setContentView(R.layout.interaction_activity_topic_video_list);
        // A freshly inflated layout shows the publish button.
        publishButtonVisible = true;
        // initViews reads the bound views and topicId, and runs before loadTopic so the header
        // views are set up before any load callback fills them.
        initViews();
        presenter = new TopicDetailLoader(this);
        loadTopic();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Requests header data for the current topicId; called at creation and on every
     * VideoRefreshEvent.
     */
    private void loadTopic() {
        presenter.loadTopicDetail(topicId);
    }

    /**
     * Runs on the main thread for each posted PublishVideoState: status 0 shows the custom success
     * toast, status 1 shows a text toast from a string resource, and any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishFinish(PublishVideoState publishVideoState) {
        if (publishVideoState.getmStatus() == 0) {
            showPublishSuccessToast();
        } else if (publishVideoState.getmStatus() == 1) {
            ToastUtils.show(ResourceUtils.getString(R.string.publish_video_again_tpis));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicRefresh(TopicLittleVideoListFragment.VideoRefreshEvent event) {
        loadTopic();
    }

    /**
     * Shows a toast with an inflated custom layout; the raw values 1 and 17 equal
     * Toast.LENGTH_LONG and Gravity.CENTER, so it is long and centred.
     */
    private void showPublishSuccessToast() {
        Toast toast = new Toast(this);
        toast.setView(ResourceUtils.inflate(this, R.layout.interaction_toast_publish_video_success, null));
        toast.setDuration(1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    /**
     * Swaps this screen's state into the static flag, animates, then stores the possibly changed
     * flag back. Example: publishButtonShown true and show false slide the button out and leave
     * both flags false.
     */
    public void animatePublishButton(boolean show) {
        publishButtonVisible = publishButtonShown;
        animatePublishView(mIvPublish, show);
        publishButtonShown = publishButtonVisible;
    }

    /**
     * Animates only on a change of state: show while hidden slides in, hide while visible slides
     * out, and a repeat request in the same direction does nothing, so a run of scroll events does
     * not restart the animation.
     */
    public static void animatePublishView(View button, boolean show) {
        if (show && !publishButtonVisible) {
            slideInView(button);
            publishButtonVisible = true;
        } else if (!show && publishButtonVisible) {
            slideOutView(button);
            publishButtonVisible = false;
        }
    }

    /**
     * Moves the button 118 dp down from its rest position over 300 ms; slideInView runs the
     * reverse, so both share the same 118 dp travel.
     */
    private static void slideOutView(View button) {
        Animator animator = ObjectAnimator.ofFloat(button, "translationY", 0, ResourceUtils.dp2px(118.0f));
        animator.setDuration(300);
        animator.start();
    }

    private static void slideInView(View button) {
        Animator animator = ObjectAnimator.ofFloat(button, "translationY", ResourceUtils.dp2px(118.0f), 0);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Sizes the header background to 96% of the screen width: 1080 px gives 1036.8, cut to 1036 by
     * the int cast.
     */
    private void initViews() {
        ViewGroup.LayoutParams params = mBgImgFl.getLayoutParams();
        params.height = (int) (ResourceUtils.getScreenWidth() * 0.96f);
        mBgImgFl.setLayoutParams(params);
        // Only pull-down refresh is on; load-more and over-scroll drag are off, and refresh events
        // arrive in onRefresh.
        mRefreshLayout.init();
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(true);
        // The cast requires the layout's refresh header to be a YCRefreshHeader; its background is
        // set transparent.
        YCRefreshHeader header = (YCRefreshHeader) mRefreshLayout.getRefreshHeader();
        header.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置导航栏偏移状态栏的高度
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNavigationView.getLayoutParams();
            layoutParams.setMargins(0, ResourceUtils.getStatusBarHeight(), 0, 0);
            mNavigationView.setLayoutParams(layoutParams);
            // The title also gets 50 dp side margins, and the topic block's top margin is reduced
            // by the status bar height.
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();
            int offset = DensityUtils.dip2px(this, 50.0f);
            layoutParams2.setMargins(offset, ResourceUtils.getStatusBarHeight(), offset, 0);
            mTvTitle.setLayoutParams(layoutParams2);
            AppBarLayout.LayoutParams layoutParams3 = (AppBarLayout.LayoutParams) mLlTopic.getLayoutParams();
            layoutParams3.setMargins(layoutParams3.leftMargin, layoutParams3.topMargin - ResourceUtils.getStatusBarHeight(), layoutParams3.rightMargin, layoutParams3.bottomMargin);
            mLlTopic.setLayoutParams(layoutParams3);
        }
        // The right icon opens sharing; the white icons match the transparent style applied next.
        mNavigationView.config().setBgColor(ResourceUtils.getColor(R.color.transparent)).setLeftIcon(R.drawable.interaction_common_back_white).setRightIcon(R.drawable.interaction_icon_share_white).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareTopic();
                NBSActionInstrumentation.onClickEventExit();
            }

        });
        applyTransparentStyle();
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangedListener() {

            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The null check skips offset callbacks that arrive after unbind has cleared the
                // views.
                if (mTvTitle != null) {
                    // Collapsed shows the name in the title bar, hides the title frame and gives
                    // the tabs a shadow background; expanded clears the title and shows the frame
                    // over white tabs; any other state shows both the name and the frame.
                    if (state == State.COLLAPSED) {
                        mTvTitle.setText(topicName);
                        mFlTitle.setAlpha(0.0f);
                        mTabLayout.setBackgroundResource(R.drawable.interaction_tab_bg_shadow);
                    } else if (state == State.EXPANDED) {
                        mTvTitle.setText("");
                        mFlTitle.setAlpha(1.0f);
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        mTvTitle.setText(topicName);
                        mFlTitle.setAlpha(1.0f);
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            protected void onVerticalOffsetChanged(int offset) {
                // Example: previous offset -40 and new offset -20 give diff 20, which shows the
                // button; a diff of 0 leaves it alone.
                int lastOffset = scrollOffset;
                scrollOffset = offset;
                int diff = offset - lastOffset;
                // a growing offset shows the publish button, a shrinking one hides it
                if (diff != 0) {
                    animatePublishButton(diff > 0);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                super.onOffsetChanged(appBarLayout, i);
                if (mRefreshLayout != null) {
                    // AppBarLayout reports 0 when fully expanded and negative values as it
                    // collapses, so refresh is allowed only at full expansion.
                    if (i >= 0) {
                        mRefreshLayout.setEnableRefresh(true);
                        applyTransparentStyle();
                    } else {
                        mRefreshLayout.setEnableRefresh(false);
                        applyOpaqueStyle();
                        // The title frame fades in with the collapse fraction: offset -150 over a
                        // 300 px scroll range gives alpha 0.5, reaching 1 when fully collapsed.
                        mFlTitle.setAlpha(-1.0f * i / appBarLayout.getTotalScrollRange());
                    }
                }
            }
        });
        // Tabs and pager are set up last; onTabSelected and onPageSelected keep them in step.
        initTabs();
        initViewPager();
    }

    /**
     * White icons over a transparent bar for the expanded header; applyOpaqueStyle is the
     * dark-on-white counterpart. Both are reapplied on every offset callback, not only when the
     * state changes.
     */
    private void applyTransparentStyle() {
        mNavigationView.setLeftIcon(R.drawable.interaction_common_back_white);
        mNavigationView.setRightIcon(R.drawable.interaction_icon_share_white);
        mFlTitle.setBackgroundResource(R.color.transparent);
        setTransparent(true);
    }

    private void applyOpaqueStyle() {
        mNavigationView.setLeftIcon(R.drawable.interaction_base_ic_black_back);
        mNavigationView.setRightIcon(R.drawable.interaction_icon_share);
        mFlTitle.setBackgroundResource(R.color.white);
        setTransparent(false);
    }

    /**
     * Does nothing until topicId is positive. Loaded server share data wins; otherwise the title
     * is built from topicName, the text is the description's original text, the link is the prefix
     * plus topicId, and the image is shareImageUrl, which is null before the topic loads.
     */
    private void shareTopic() {
        if (topicId > 0) {
            ShareData shareInfo = new ShareData();
            if (shareData != null) {
                shareInfo.setTitle(shareData.getTitle());
                shareInfo.setContent(shareData.getContent());
                shareInfo.setShareUrl(shareData.getLink());
                shareInfo.setImage(shareData.getImg());
            } else {
                shareInfo.setTitle("我在车友汇参加#" + topicName + "，更多有趣小视频，速来围观！");
                shareInfo.setContent(mContent.getText().getOriginalText());
                shareInfo.setShareUrl(SHARE_URL_PREFIX + topicId);
                shareInfo.setImage(shareImageUrl);
            }
            ActivityStarter.showShareDialog(this, shareInfo, null, null, new ExtraBtnType[0]);
            InteractionStatistics.reportTopicShareClick();
        }
    }

    /**
     * Titles are given in PAGE_HOT, PAGE_LATEST order; the tab layout's own navigation view is
     * hidden, and the hot tab is selected before this listener is attached.
     */
    private void initTabs() {
        mTabLayout.setTitles("热门", "最新");
        mTabLayout.getNavigationView().setVisibility(View.GONE);
        mTabLayout.selectTab(PAGE_HOT);
        mTabLayout.setTabListener(this);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // The second argument tells the lists apart: 1 for the hot page and 2 for the latest page,
        // matching their pager positions.
        fragments.add(TopicLittleVideoListFragment.newInstance(topicId, 1));
        fragments.add(TopicLittleVideoListFragment.newInstance(topicId, 2));
        currentFragment = fragments.get(0);
        mViewPager.setAdapter(new TopicVideoViewPageAdapter(getSupportFragmentManager(), fragments));
        // An offscreen limit equal to the fragment count keeps both pages alive while switching.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(PAGE_HOT);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Swiping the pager selects the matching tab; currentFragment itself is changed only in
     * onTabSelected.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        mTabLayout.selectTab(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Closes the screen for any view that uses the activity as its click listener.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @OnClick({2131493557})
    public void onPublishClick() {
        // Opens recording for this topic with topicTitle, which is null if the topic has not
        // loaded yet; the other arguments are fixed values.
        RecordActivity.start(this, topicId, topicTitle, 2, null, -1L, -1L, null, "", "", "");
        InteractionStatistics.reportTopicPublishClick();
    }

    /**
     * Only defers to super: the new intent's extras are not read, so topicName and topicId keep
     * their values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Expands or collapses the header with animation; the offset listener then updates styles and
     * the publish button.
     */
    public void setAppBarExpanded(boolean isExpand) {
        mAppbarLayout.setExpanded(isExpand, true);
    }

    @Override
    protected void onDestroy() {
        // The shared video player is released before the event bus registration is removed.
        LittleVideoPlayManager.getInstance().release();
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Puts extras under the same "name" and "id" keys the injector reads; "id" goes in as an int,
     * so the injector takes its non-String branch.
     */
    public static void launch(Context context, String topicName, int source, int topicId) {
        Intent intent = new Intent(context, TopicVideoListActivity.class);
        intent.putExtra("name", topicName);
        intent.putExtra("from", source);
        intent.putExtra("id", topicId);
        context.startActivity(intent);
    }

    @Override
    public void onTabSelected(int type) {
        // Only types 0 and 1 change currentFragment, and only when both fragments exist; the pager
        // is moved to whatever type is given.
        if (type >= 0 && type < 2) {
            if (fragments != null && fragments.size() == 2) {
                currentFragment = fragments.get(type);
            }
        }
        mViewPager.setCurrentItem(type);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh is handed to the current list fragment; with none set nothing is
        // forwarded and the spinner is not finished here.
        if (currentFragment != null) {
            currentFragment.onRefresh(refreshLayout);
        }
    }

    /**
     * Public hooks to toggle pull-to-refresh and to stop the spinner; both do nothing once unbind
     * has cleared the refresh layout.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enabled);
        }
    }

    public void finishRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onTopicLoaded(HttpResult<TopicVideoDetail> result) {
        // Reads result.data without a null check, so the result must carry data.
        mContent.setTextWithLink(result.data.content, result.data.schemaLink, result.data.schemaName);
        topicTitle = result.data.title;
        // topicName is overwritten with the server title, so later collapsed titles and fallback
        // share text use it.
        topicName = result.data.title;
        mTopicNameView.setText(result.data.title);
        imageUrl = result.data.imageUrl;
        shareImageUrl = result.data.shareImageUrl;
        ImageLoader.load(imageUrl)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(mIvTopic);
        // shareData is replaced on every load, possibly with null, which sends shareTopic back to
        // its fallback.
        shareData = result.data.shareData;
        // Reports UI timing with a success status; onTopicLoadFailed reports an error status and
        // leaves the header unchanged.
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void onTopicLoadFailed() {
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public boolean isPageActive() {
        // Reports the page as active until finish has been called.
        return !isFinishing();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only add tracing calls around the super calls.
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
