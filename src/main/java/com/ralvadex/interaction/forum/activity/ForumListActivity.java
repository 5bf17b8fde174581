/*
 * Shows one forum: a collapsible header with the forum name, post count, active-rider count,
 * moderators, punch-in button and collect or more icons, above a tab strip whose pages are
 * ForumListFragment post lists. onCreate creates the presenter, binds views and asks the presenter
 * for tabs, forum details and moderator status. The presenter answers through the ListView2
 * callbacks, which fill the header, build one fragment per tag the first time tags arrive, and
 * drive the Loading overlay. The fields collected and appBarState together decide which header
 * icon shows and whether it is the black or the white variant, so both the app bar listener and
 * the collect callbacks read them. Posting, collecting, applying as moderator and recording video
 * go through a login dialog first when the user is logged out, and collectedFromIntent goes back
 * to the caller on back press when a from value was passed.
 */
package com.ralvadex.interaction.forum.activity;

import io.reactivex.functions.Consumer;
import presenter.ForumCollectRepository;
import presenter.ForumDetailPresenter;
import presenter.ForumListContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.ForumListCommendAdapter;
import com.ralvadex.interaction.forum.adapter.ForumListPageAdapter;
import com.ralvadex.interaction.forum.fragment.ForumListFragment;
import com.ralvadex.interaction.forum.model.ForumListDetailBean;
import com.ralvadex.interaction.forum.model.ForumListDetailUserBean;
import com.ralvadex.interaction.forum.model.ForumListTagBean;
import com.ralvadex.interaction.forum.model.ModeratorRecruitBean;
import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import com.ralvadex.interaction.forum.utils.ModeratorRecruitHelper;
import com.ralvadex.interaction.forum.views.AppBarStateChangedListener;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.services.ShortVideoModuleService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;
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

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 论坛列表详情页。<br>
 * 这个Activity只是个容器，帖子列表通过{@link ForumListFragment}来展现。
 */
@ActivityRouter(path = "interaction/forumDetail", scheme = "draronoApp", desc = "具体论坛详情页")
@NBSInstrumented
public class ForumListActivity extends BaseInteractionActivity<ForumDetailPresenter> implements ForumListContract.ListView2, View.OnClickListener, OnTabSelectedListener, OnRefreshListener {

    /**
     * Filled from the forumId extra. Most uses parse it with CommonUtils.parseIntSafe, and
     * startForum refuses values that parse to 0 or less.
     */
    @IntentParam(value = "forumId")
    public String forumId;
    /**
     * Filled from the from extra. When non-empty, onBackPressed returns RESULT_OK with it. The
     * static launchers store their int from as its decimal string.
     */
    @IntentParam(value = "from")
    public String from;
    /**
     * When digestTagName is non-empty once the tabs are first built, refreshTab hands this id to
     * the fragment whose tag id is -1.
     */
    @IntentParam(value = "digestTagId")
    public String digestTagId;
    @IntentParam(value = "digestTagName")
    public String digestTagName;
    public NBSTraceUnit traceUnit;
    /**
     * Tag passed to the three load requests on first load and on an ERROR reload; REFRESH_DATA_TAG
     * marks the pull-to-refresh requests from onRefresh.
     */
    public static final String INIT_DATA_TAG = "S_TAG_INIT_DATA";
    public static final String REFRESH_DATA_TAG = "S_TAG_REFRESH_DATA";
    /**
     * Tags passed to submitForumAction. showForumList and showListError compare their satisfy
     * argument against these two to tell a collect or uncollect result from a forum-detail result.
     */
    public static final String CANCEL_COLLECT_TAG = "stagcancellcollect";
    public static final String ADD_COLLECT_TAG = "stagaddcollect";

    /**
     * Its vertical offset drives pull-to-refresh enabling, the header colours and the title fade
     * in setupListeners.
     */
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.forum_tv_apply_for_manage)
    TextView mApplyForManage;
    @BindView(R.id.forum_tv_punch_area)
    TextView mUserPunchStateBtn; //user punch card
    /**
     * Refresh is enabled only while the app bar offset is 0 or above. Any scroll away from fully
     * expanded turns it off, so a pull only refreshes when the whole header is shown.
     */
    @BindView(R.id.forum_container_smart)
    BPRefreshLayout forumContainerSmart;    // 下拉刷新控件
    @BindView(R.id.forum_ll_title)
    RelativeLayout forumLlTitle;
    /**
     * Title bar overlay. Its top padding reserves the status-bar height, and its alpha follows how
     * far the header is collapsed.
     */
    @BindView(R.id.forum_fl_title)
    FrameLayout forumFlTitle;
    @BindView(R.id.bp_tab_layout)
    BpTabIndicator forumTabLayout; //顶部 tab
    @BindView(R.id.forum_ll_footer)
    LinearLayout forumLlfooter;  //最新发布 时间容器
    @BindView(R.id.forum_iv_back)
    ImageView mBackIv;    //顶部back按钮
    @BindView(R.id.forum_tv_title)
    TextView forumTvTitle; // 顶部 title name
    @BindView(R.id.forum_iv_collect)
    ImageView mCollectIcon; //  去收藏这个论坛
    @BindView(R.id.forum_iv_more)
    ImageView mCheckMoreIcon; //点击更多按钮，可以按钮弹窗
    @BindView(R.id.forum_tv_publish)
    TextView forumIvPublish; //发帖
    @BindView(R.id.forum_tv_activity_publish)
    TextView mActivityPublishTv;//活动发布入口
    @BindView(R.id.forum_tv_publish_micro)
    TextView mMicroPublishTv;   //微帖发布入口
    @BindView(R.id.forum_fl_hot)
    View mHotFl;
    @BindView(R.id.forum_iv_search)
    ImageView mSearchIcon;  // 搜索
    @BindView(R.id.forum_tv_name)
    TextView forumTvName;   //title name
    @BindView(R.id.forum_vp)
    ViewPager forumViewpager;
    @BindView(R.id.forum_tv_count)
    TextView forumTvCount; // 多少贴子
    @BindView(R.id.forum_tv_news)
    TextView forumTvNews;  // 发帖和回复 的切换
    @BindView(R.id.forum_v_line)
    View vForumLine;
    @BindView(R.id.tv_riders_count)
    TextView tvRidersCount;//  论坛 活跃车友数量
    @BindView(R.id.forum_tv_topic_name)
    TextView forumTvTopicName; // 版主名称
    @BindView(R.id.mSpaceView)
    View mSpaceView;
    @BindView(R.id.forum_tv_publish_video)
    TextView forumTvPublishVideo; //发布视频
    @BindView(R.id.forum_ll_hot_post)
    LinearLayout mHotPostLl;    // 热门推荐帖子容器
    @BindView(R.id.forum_vp_commend)
    ViewPager mCommendVp;
    /**
     * Host for the Loading overlay that initViews creates. showLoadState switches that overlay
     * between error, empty and success.
     */
    @BindView(R.id.mLoadingContainer)
    NestedScrollView mLoadingContainer;


    /**
     * Starts with the single placeholder fragment from setupViewPager. bindTags or showListError
     * later hand it the per-tag list from buildFragments.
     */
    private ForumListPageAdapter pageAdapter;


    private ForumCollectRepository interestedContentModel;
    /**
     * The same list object the adapter receives from buildFragments. It stays null until tags are
     * first bound, so the refresh code checks it before indexing with currentTabIndex.
     */
    private List<Fragment> fragments; // tab对应的fragment。
    /**
     * Assigned only on the first non-empty tag response. Later responses do not replace it, so tab
     * titles and fragments keep matching indices.
     */
    private List<ForumListTagBean> tags; // list tag
    /**
     * Read by the app bar listener and set by the collect callbacks. True shows the more icon,
     * which opens the uncollect dialog. False shows the collect icon.
     */
    private boolean collected = false;  // 是否收藏
    private Loading loadingView;

    /**
     * Selected tab index, set by onTabSelected and 0 until a tab is picked. onRefresh and
     * refreshFragmentsSort use it to find the fragment to reload.
     */
    private int currentTabIndex;
    /**
     * tab只用初始化一次
     */
    private boolean tabsInitialized;
    /**
     * Replaced from each detail response, first raw and then in sanitized form. Used for the
     * collapsed title, search and the publish screens.
     */
    @IntentParam(value = "forumName")
    public String forumName = "";
    /**
     * Either 0 or 1, toggled by the footer click. With 1 the footer label reads 最新发布 and with 0 it
     * reads 最新回复. The value is handed to every ForumListFragment.
     */
    private int sortType;


    private AppBarStateChangedListener.State appBarState;  //APPBAR 头部滚动状态，影响到按钮的样式
    /**
     * State from the previous callback. Comparing it with appBarState tracks hot-post exposure
     * only on a change into a non-collapsed state.
     */
    private AppBarStateChangedListener.State lastAppBarState;
    /**
     * Seeded from the keyiscollect extra and updated on each successful collect or uncollect.
     * onBackPressed puts it into the result intent.
     */
    private boolean collectedFromIntent; //返回这个 收藏的 状态
    /**
     * Milliseconds since the epoch. App bar triggered exposure is dropped if the last one was 500
     * ms ago or less.
     */
    private long lastHotPostTime; //上次热门推荐曝光统计的时间，用于限制统计频率
    /**
     * Taken from each forum-detail response. openSchemaPage does nothing while it is empty.
     */
    private String h5Schema;//申请版主的跳转schema

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_list_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracing and instrumentation calls here and in the other lifecycle methods only
        // report timings and events. They bracket the framework call and do not change behaviour.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Order matters here. clearSelection creates the presenter before loadData calls it, and
        // initViews creates loadingView before setupListeners attaches its reload listener.
        clearSelection();
        initViews();
        loadData();
        setupListeners();
        interestedContentModel = new ForumCollectRepository();
        // Raw HashMap of page parameters for event tracking. pid is the forum id string and dtype
        // marks the page as a forum.
        HashMap map = new HashMap();
        map.put("pid", forumId);
        map.put("dtype", "forum");
        Eventor.setPageParams(map);
        // Registers the @Subscribe handler isModeratorRecruitShow. onDestroy removes it with
        // EventBusHelper.unregister.
        EventBusHelper.register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Wires four listeners: app bar state and offset handling, hot-post pager page changes, a drag
     * callback on the app bar behaviour, and the Loading reload action.
     */
    private void setupListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangedListener() {
            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Skips every update when the bound title view is null, so the listener never
                // touches absent views.
                if (forumLlTitle == null) {
                    return;
                }
                appBarState = state;
                // In both the collapsed and the intermediate states, black icons are used and the
                // title text is shown. In the expanded state, white icons are used and the title
                // text is cleared. In each state, collected picks the more icon over the collect
                // icon.
                if (state == State.COLLAPSED) {
                    //折叠态，顶部title 显示为 文本黑色。
                    //折叠状态 已收藏 就显示更多icon按钮，没收藏就显示收藏按钮。
                    if (collected) {
                        mCollectIcon.setVisibility(View.GONE);
                        mCheckMoreIcon.setVisibility(View.VISIBLE);
                        mCheckMoreIcon.setImageResource(R.drawable.interaction_forum_list_black_check_more_icon);
                    } else {
                        mCheckMoreIcon.setVisibility(View.GONE);
                        mCollectIcon.setVisibility(View.VISIBLE);
                        mCollectIcon.setImageResource(R.drawable.interaction_forum_list_black_collect_icon);
                    }
                    mSearchIcon.setImageResource(R.drawable.interaction_forum_list_black_search_icon);
                    forumTvTitle.setText(forumName);
                    forumFlTitle.setAlpha(0.0f);
                } else if (state == State.EXPANDED) {
                    //展开的时候 title 文本全部清空，所有icon为白色。
                    if (collected) {
                        mCheckMoreIcon.setVisibility(View.VISIBLE);
                        mCheckMoreIcon.setImageResource(R.drawable.interaction_forum_list_more_white_icon);
                        mCollectIcon.setVisibility(View.GONE);
                    } else {
                        mCheckMoreIcon.setVisibility(View.GONE);
                        mCollectIcon.setVisibility(View.VISIBLE);
                        mCollectIcon.setImageResource(R.drawable.interaction_forum_list_white_collect_icon);
                    }
                    mSearchIcon.setImageResource(R.drawable.interaction_forum_list_white_search_icon);
                    forumTvTitle.setText("");
                    forumFlTitle.setAlpha(1.0f);
                } else {
                    //中间状态：icon为黑色并显示title
                    if (collected) {
                        mCollectIcon.setVisibility(View.GONE);
                        mCheckMoreIcon.setVisibility(View.VISIBLE);
                        mCheckMoreIcon.setImageResource(R.drawable.interaction_forum_list_black_check_more_icon);
                    } else {
                        mCheckMoreIcon.setVisibility(View.GONE);
                        mCollectIcon.setVisibility(View.VISIBLE);
                        mCollectIcon.setImageResource(R.drawable.interaction_forum_list_black_collect_icon);
                    }
                    mSearchIcon.setImageResource(R.drawable.interaction_forum_list_black_search_icon);
                    forumTvTitle.setText(forumName);
                    forumFlTitle.setAlpha(1.0f);
                }

                // Reports hot-post exposure when the state changes to expanded or intermediate.
                // The report runs after a 100 ms delay, and only if more than 500 ms have passed
                // since the last one. For example, two changes 300 ms apart produce one event.
                if (appBarState != lastAppBarState && appBarState != State.COLLAPSED) {
                    if (mHotPostLl != null) {
                        mHotPostLl.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (System.currentTimeMillis() - lastHotPostTime > 500) {
                                    trackCurrentPost();
                                    lastHotPostTime = System.currentTimeMillis();
                                }
                            }
                        }, 100);
                    }

                }
                // Stored after the check so that the next callback compares against this state.
                lastAppBarState = appBarState;
            }

            @Override
            protected void onVerticalOffset(int verticalOffset) {

            }

            // The offset is 0 when the header is fully expanded and negative while collapsing. An
            // offset of 0 or above enables refresh and the transparent header. A negative offset
            // disables refresh, switches to the white header and fades the title in.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                if (forumContainerSmart == null) {
                    return;
                }
                if (verticalOffset >= 0) {
                    forumContainerSmart.setEnableRefresh(true);
                    applyWhiteHeader();
                } else {
                    forumContainerSmart.setEnableRefresh(false);
                    applyBlackHeader();
                    // Alpha is the collapsed fraction. For example, an offset of -150 with a total
                    // scroll range of 300 gives 0.5, and an offset equal to minus the range gives
                    // 1.0.
                    forumFlTitle.setAlpha(-verticalOffset * 1.0f / appBarLayout.getTotalScrollRange());
                }
            }
        });

        mCommendVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page the user lands on in the hot-post pager sends one exposure event for that
            // post.
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                trackCurrentPost();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted so that it runs after layout, once the CoordinatorLayout params carry the
        // AppBarLayout.Behavior. canDrag returning true lets the app bar be dragged in every case.
        // A failed cast is caught and printed.
        appBarLayout.post(() -> {
            try {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                if (behavior != null) {
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // ERROR reruns the three forum requests with the initial tag. EMPTY sets the empty message
        // again and opens the post composer, passing through login first if needed.
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    if (presenter != null && loadingView != null) {
                        loadForumData(INIT_DATA_TAG);
                    }
                } else if (status == Loading.Status.EMPTY) {
                    loadingView.setStatus(Loading.Status.EMPTY, "还没有车友发布相关帖子", "发布帖子");
                    publishPost();
                }
            }
        });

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to instrumentation, then applies the default key handling.
        int keyCodeValue = keyCode;
        NBSActionInstrumentation.onKeyDownAction(keyCodeValue, this.getClass().getName());
        return super.onKeyDown(keyCodeValue, event);
    }

    /**
     * Does nothing unless forumId parses to a positive int. from is sent as its decimal string,
     * for example 3 becomes "3", and the collect flag starts false.
     */
    public static void startForum(Activity activity, String forumId, String forumName, int from) {

        if (CommonUtils.parseIntSafe(forumId) <= 0) {
            return;
        }

        Intent intent = createIntent(activity, forumId, forumName, from + "", false);
        activity.startActivity(intent);
    }

    /**
     * Same guard as startForum, plus the digest tag pair. Once tabs are built, bindTags passes
     * that pair to refreshTab.
     */
    public static void startForumWithTag(Activity activity, String forumId, String forumName, int from, String digestTagId, String digestTagName) {

        if (CommonUtils.parseIntSafe(forumId) <= 0) {
            return;
        }

        Intent intent = createIntentWithTag(activity, forumId, forumName, from + "", false, digestTagId, digestTagName);
        activity.startActivity(intent);
    }

    public static Intent createIntent(Activity activity, String forumId, String forumName, String from, boolean isCollect) {
        Intent intent = new Intent(activity, ForumListActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("from", from);
        intent.putExtra("keyiscollect", isCollect);
        return intent;
    }

    public static Intent createIntentWithTag(Activity activity, String forumId, String forumName, String from, boolean isCollect, String tagId, String tagName) {
        Intent intent = new Intent(activity, ForumListActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("from", from);
        intent.putExtra("keyiscollect", isCollect);
        intent.putExtra("digestTagId", tagId);
        intent.putExtra("digestTagName", tagName);
        return intent;
    }

    /**
     * Reads keyiscollect, then starts the forum requests. Only when forumId parses to 17072 does
     * it run an extra moderator check with "-1" if logged in, or show the no-permission dialog if
     * logged out.
     */
    private void loadData() {
        if (getIntent() != null) {
            collectedFromIntent = getIntent().getBooleanExtra("keyiscollect", false);
        }
        loadForumData(INIT_DATA_TAG); // 加载论坛数据
        if (17072 == CommonUtils.parseIntSafe(forumId)) {
            boolean loggedIn = ModuleRouter.isLoggedIn();
            if (loggedIn) { // 已经登录
                presenter.checkModerator("", "-1");
            } else {
                showListEmpty();
            }
        }

        // Shows the name passed in right away. showForumList later replaces it with the server
        // name.
        if (!StringUtils.isEmpty(forumName)) {
            forumTvName.setText(forumName);
        }
    }

    /**
     * Sends three presenter requests with the same tag: tab tags by forum id string, forum details
     * by the parsed int id, and a moderator check. Tag and detail results come back through
     * showListTags and showForumList.
     */
    public void loadForumData(String type) {
        presenter.loadTags(type, forumId); // 加载主题的tab
        presenter.loadForumDetail(type, CommonUtils.parseIntSafe(forumId));
        presenter.checkModerator("", forumId);
    }

    private void initViews() {
        loadingView = Loading.create(this, mLoadingContainer);
        // Top padding equal to the status-bar height keeps the title below the status bar while
        // the header starts transparent.
        forumFlTitle.setPadding(0, DensityUtils2.getStatusBarHeight(), 0, 0);
        applyWhiteHeader();
        setupRefreshLayout();
        setupViewPager();
        forumTvTopicName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * One placeholder ForumListFragment, titled 全部 with tag 0, fills the pager until tags arrive.
     * The local list shadows the fragments field, so the field stays null until buildFragments
     * runs.
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ForumListFragment.newInstance(-1 * 1, CommonUtils.parseIntSafe(forumId), 0, "全部", sortType, 0)); //初始化具体的帖子列表，只是需要预占位
        pageAdapter = new ForumListPageAdapter(getSupportFragmentManager(), fragments);   // viewpager的adapter
        forumViewpager.setAdapter(pageAdapter);
        forumTabLayout.setViewPager(forumViewpager); //tablayout和viewpager进行关联
        forumTabLayout.setPadingWidth(DensityUtils2.dp2px(6f));
        forumTabLayout.setPadingLeft(DensityUtils2.dp2px(14f));
        forumTabLayout.setOnTabSelectedListener(this);
    }

    /**
     * 0  请求失败
     * 1  无数据
     * 2  成功
     */
    public void showLoadState(int state) {
        // Other codes are ignored, as is any call made before initViews creates loadingView.
        if (loadingView != null) {
            if (state == 0) {
                loadingView.setStatus(Loading.Status.ERROR);
            } else if (state == 1) {
                loadingView.setStatus(Loading.Status.EMPTY, "还没有车友发布相关帖子", "发布帖子");
            } else if (state == 2) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
        }
    }

    /**
     * Only pull-down refresh is used. Over-scroll drag and load-more are off, and refresh
     * callbacks go to onRefresh. A non-null header cast to YCRefreshHeader gets a transparent
     * background.
     */
    private void setupRefreshLayout() {
        forumContainerSmart.init();
        forumContainerSmart.setEnableOverScrollDrag(false);
        forumContainerSmart.setOnRefreshListener(this);
        forumContainerSmart.setEnableLoadmore(false);
        forumContainerSmart.setEnableRefresh(true);
        YCRefreshHeader refreshHeader = (YCRefreshHeader) forumContainerSmart.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setBackgroundColor(DensityUtils2.getColor(R.color.forum_c_transparent));
        }
    }


    /**
     * 根据tab 构建 ForumListFragment
     */
    private List<Fragment> buildFragments() {
        // Reuses one list object, so the field and the adapter's reference stay the same list;
        // clear drops earlier entries. Each fragment gets its tag's id and name plus the current
        // sortType. tags must already be set.
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.fragments.clear();
        for (int i = 0; i < tags.size(); i++) {
            this.fragments.add(ForumListFragment.newInstance(-1 * 1, CommonUtils.parseIntSafe(forumId), tags.get(i).id, tags.get(i).name, sortType, 0));
        }
        return this.fragments;
    }

    /**
     * 根据tag 获取tab 名字
     */
    private String[] getTabNames() {
        // Index i holds tags.get(i).name, matching fragment i from buildFragments, so tab titles
        // line up with pages.
        String[] tabNames = new String[this.tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            tabNames[i] = tags.get(i).name;
        }
        return tabNames;
    }

    /**
     * 填充tab数据
     */
    private void bindTags(List<ForumListTagBean> forumTopicBeans) {
        // A non-empty result shows content. On the first such result only, it stores the tags,
        // sets the titles, selects tab 0, swaps the adapter's fragments and opens a digest tag
        // that came in. An empty result hides the footer and shows the empty state only while no
        // tags were ever stored; otherwise the existing tabs stay.
        if (!CollectionUtils.isEmpty(forumTopicBeans)) {
            showLoadState(2);
            if (!tabsInitialized) { // tab 只用存在初始化一次
                this.tags = forumTopicBeans;
                forumTabLayout.setTabTitles(getTabNames());
                forumTabLayout.setSelection(0);
                pageAdapter.setFragments(buildFragments());
                tabsInitialized = true;

                if (!StringUtils.isEmpty(digestTagName)) {
                    refreshTab(digestTagId);
                }
            }
            forumLlfooter.setVisibility(View.VISIBLE);
        } else if (CollectionUtils.isEmpty(tags)) {
            forumLlfooter.setVisibility(View.GONE);
            showLoadState(1);
        }
    }

    /**
     * 标题栏透明，返回按钮为白色
     */
    private void applyWhiteHeader() {
        mBackIv.setImageResource(R.drawable.interaction_forum_list_icon_nav_white_back);
        forumFlTitle.setBackgroundResource(R.color.forum_c_transparent);
        setTransparent(true);
    }

    /**
     * 标题栏白底，返回按钮为黑色
     */
    private void applyBlackHeader() {
        mBackIv.setImageResource(R.drawable.interaction_forum_list_icon_nav_black_back);
        forumFlTitle.setBackgroundResource(R.color.forum_c_FFFFFF);
        setTransparent(false);
    }



    /**
     * When there is no valid fragment at currentTabIndex, it reloads the tags instead. Otherwise
     * only the selected fragment reloads with the current sort. Forum details reload in both
     * cases. This method does not stop the spinner; showListTags and showListError call
     * refreshComplete.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (CollectionUtils.isEmpty(this.fragments) || (currentTabIndex < 0 || currentTabIndex >= this.fragments.size())) {    // 校验
            if (presenter != null) {
                presenter.loadTags(REFRESH_DATA_TAG, forumId);
            }
        } else {
            if (this.fragments.get(currentTabIndex) instanceof ForumListFragment) {
                ((ForumListFragment) this.fragments.get(currentTabIndex)).refreshWithSort(sortType, true);
            }
        }
        if (presenter != null) {
            presenter.loadForumDetail(REFRESH_DATA_TAG, CommonUtils.parseIntSafe(forumId));
        }
    }

    /**
     * The selected fragment reloads at once with the new sort, and the others only store it for
     * their next load. Returns early while fragments is unset or empty, or while currentTabIndex
     * is outside it.
     */
    private void refreshFragmentsSort() {
        if (CollectionUtils.isEmpty(this.fragments) || (currentTabIndex < 0 || currentTabIndex >= this.fragments.size())) {
            return;
        }

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ForumListFragment) {
                ForumListFragment forumFragment = (ForumListFragment) fragment;
                if (i == currentTabIndex) {
                    forumFragment.refreshWithSort(sortType, true);
                } else {
                    forumFragment.setSortType(sortType);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Every resume sends the video-publish event. The activity-post event is sent only while
        // that entry is shown on screen.
        trackVideoPublish();
        if (mActivityPublishTv != null && mActivityPublishTv.isShown()) {
            new EventTracker.EventBuilder()
                    .type(Eventor.Type.CONTENT)
                    .eventName("huodongtiefabu")
                    .forumId(forumId)
                    .module("forum")
                    .build()
                    .send();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 视频发布埋点统计
     */
    private void trackVideoPublish() {
        new EventTracker.EventBuilder()
                .eventName("duanshipintiefabu")
                .forumId(forumId)
                .module("forum")
                .type(Eventor.Type.CONTENT)
                .build()
                .send();
    }

    @Override
    public void onTabSelected(int position) {
        currentTabIndex = position;
        //统计事件
        //0  全部 1 精华  2  问答  ，3以上就是有标签了。
        if (0 == position) {
            EventTracker.track("quanbutab", "" + forumId, "forum");
        } else if (1 == position) {
            EventTracker.track("jinghuatab", "" + forumId, "forum");
        } else if (2 == position) {
            EventTracker.track("wendatab", "" + forumId, "forum");
        } else {
            if (tags != null && tags.size() > position) {  // 数组越界保护
                if ("综合".equals(tags.get(position).name)) {
                    EventTracker.track("zonghetab", "" + forumId, "forum");
                } else {
                    EventTracker.track("luntansubclass", "" + forumId, "forum", "channel_" + tags.get(position).id);
                }
            }
        }

    }


    @Override
    public boolean hasSelection() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void clearSelection() {
        presenter = new ForumDetailPresenter(this);
    }


    /**
     * 是否收藏这个论坛。
     */
    @Override
    public void showCollectAndVisit(ForumCollectAndVisitData data) {
        try {
            if (data.collectState == 1) {  //已收藏显示更多icon， 反之则为去收藏icon。
                collected = true;
                mCheckMoreIcon.setVisibility(View.VISIBLE);
                mCheckMoreIcon.setImageResource(R.drawable.interaction_forum_list_more_white_icon);
                mCollectIcon.setVisibility(View.GONE);
            } else {
                collected = false;
                mCheckMoreIcon.setVisibility(View.GONE);
                mCollectIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            collected = false;
            mCheckMoreIcon.setVisibility(View.GONE);
            mCollectIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showListStatus(int code) {
        collected = false;
        if (mCheckMoreIcon != null) {
            mCheckMoreIcon.setVisibility(View.GONE);
        }
        if (mCollectIcon != null) {
            mCollectIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理收藏、取消收藏结果和论坛详情数据。
     */
    @Override
    public void showForumList(String satisfy, ForumListDetailBean bean, int satisfyCode) {
        if (ADD_COLLECT_TAG.equals(satisfy)) {
            collected = true;
            mCheckMoreIcon.setVisibility(View.VISIBLE);
            if (appBarState != AppBarStateChangedListener.State.EXPANDED) {
                mCheckMoreIcon.setImageResource(R.drawable.interaction_forum_list_black_check_more_icon);
            } else {
                mCheckMoreIcon.setImageResource(R.drawable.interaction_forum_list_more_white_icon);
            }
            mCollectIcon.setVisibility(View.GONE);
            ToastUtils.show("收藏成功");
            collectedFromIntent = true;
        } else if (CANCEL_COLLECT_TAG.equals(satisfy)) {
            collected = false;
            mCheckMoreIcon.setVisibility(View.GONE);
            mCollectIcon.setVisibility(View.VISIBLE);
            if (appBarState != AppBarStateChangedListener.State.EXPANDED) {
                mCollectIcon.setImageResource(R.drawable.interaction_forum_list_black_collect_icon);
            } else {
                mCollectIcon.setImageResource(R.drawable.interaction_forum_list_white_collect_icon);
            }
            ToastUtils.show("已取消收藏");
            collectedFromIntent = false;
        } else {
            // The raw name is stored first, so recordVisit below receives it unsanitized. It is
            // then replaced by the sanitized name before display.
            forumName = bean.name;
            int playTopic = bean.publishPlayTopic;
            h5Schema = bean.h5Schema;
            // 活动帖发布入口
            if (mActivityPublishTv != null) {
                // A publishPlayTopic of 1 shows the activity-post entry and sends its exposure
                // event. Any other value hides the entry.
                mActivityPublishTv.setVisibility(playTopic == 1 ? View.VISIBLE : View.GONE);
                if (playTopic == 1) {
                    new EventTracker.EventBuilder()
                            .type(Eventor.Type.CONTENT)
                            .eventName("huodongtiefabu")
                            .forumId(forumId)
                            .module("forum")
                            .build()
                            .send();
                }
            }

            // An empty count string hides both the rider count and its divider line. Otherwise the
            // string is inserted into 共%s位活跃车友 and both are shown.
            if (TextUtils.isEmpty(bean.uniquePosterNumStr)) {   //  论坛 活跃车友数量
                tvRidersCount.setVisibility(View.GONE);
                vForumLine.setVisibility(View.GONE);
            } else {
                tvRidersCount.setVisibility(View.VISIBLE);
                vForumLine.setVisibility(View.VISIBLE);
                tvRidersCount.setText(String.format("共%s位活跃车友", bean.uniquePosterNumStr));
            }

            int clockState = bean.clockState;
            int forumClockState = bean.forumClockState;
            // clockState is handed to setForumId. onClick and showListData read it back through
            // getForumId, where 1 means already punched in.
            if (presenter != null) {
                presenter.setSerialId(CommonUtils.parseIntSafe(bean.identifyCarOwnerUrl));
                presenter.recordVisit(interestedContentModel, CommonUtils.parseIntSafe(forumId), forumName, 1, bean.imageUrl);
                presenter.setForumId(clockState);
                presenter.setSerialId(forumClockState);
            }
            // Restyles the punch button from this response's clockState.
            setPunchState(clockState, forumClockState);

            forumName = TextSanitizer.sanitize(bean.name);
            forumTvName.setText(forumName);
            forumTvCount.setText(bean.postCount + "");

            // An isCollect of 0 or 1 sets collected and the matching icon, coloured by app bar
            // state. Any other value leaves collected and the icons as they were.
            if (bean.isCollect == 0) {
                collected = false;
                mCheckMoreIcon.setVisibility(View.GONE);
                mCollectIcon.setVisibility(View.VISIBLE);
                if (appBarState != AppBarStateChangedListener.State.EXPANDED) {
                    mCollectIcon.setImageResource(R.drawable.interaction_forum_list_black_collect_icon);
                } else {
                    mCollectIcon.setImageResource(R.drawable.interaction_forum_list_white_collect_icon);
                }
            } else if (bean.isCollect == 1) {
                collected = true;
                mCheckMoreIcon.setVisibility(View.VISIBLE);
                if (appBarState != AppBarStateChangedListener.State.EXPANDED) {
                    mCheckMoreIcon.setImageResource(R.drawable.interaction_forum_list_black_check_more_icon);
                } else {
                    mCheckMoreIcon.setImageResource(R.drawable.interaction_forum_list_more_white_icon);
                }
                mCollectIcon.setVisibility(View.GONE);
            }

            // With no admins the line still shows, with 版主招募中 in place of names. The link movement
            // method set in initViews makes the names clickable.
            List<ForumListDetailUserBean> admins = bean.admins;
            if (!CollectionUtils.isEmpty(admins)) {
                forumTvTopicName.setVisibility(View.VISIBLE);
                mSpaceView.setVisibility(View.VISIBLE);
                forumTvTopicName.setText(buildAdminText(admins));
            } else {
                forumTvTopicName.setVisibility(View.VISIBLE);
                mSpaceView.setVisibility(View.VISIBLE);
                forumTvTopicName.setText("版主招募中");
            }
        }
    }

    private void setPunchState(int clockState, int forumClockState) {
        // Makes the button visible. A clockState of 1 gives the outlined style labelled 已打卡, and
        // any other value gives the filled white style labelled 打卡.
        mUserPunchStateBtn.setVisibility(View.VISIBLE);
        if (clockState == 1) {//已打卡
            mUserPunchStateBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.interaction_forum_shape_c_stroke_ffffff_round_100));
            mUserPunchStateBtn.setTextColor(ContextCompat.getColor(this, R.color.forum_c_FFFFFF));
            mUserPunchStateBtn.setText("已打卡");
        } else {
            mUserPunchStateBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.interaction_forum_shape_c_ffffff_round_100));
            mUserPunchStateBtn.setTextColor(ContextCompat.getColor(this, R.color.forum_c_222222));
            mUserPunchStateBtn.setText("打卡");
        }
    }

    /**
     * 设置论坛二级主题Tab
     */
    @Override
    public void showListTags(String satisfy, List<ForumListTagBean> tagsResult) {
        // Binds the tags and ends the pull-to-refresh spinner, whatever satisfy holds.
        bindTags(tagsResult);
        refreshComplete();
    }

    @Override
    public void showListLoading() {
    }

    @Override
    public void showListCount(int count) {
    }

    @Override
    public void hideListLoading() {
    }

    @Override
    public void showListError(String satisfy, Throwable e) {
        if (satisfy.equals(ADD_COLLECT_TAG)) {
            ToastUtils.show(TextSanitizer.sanitize(e.getMessage(), "收藏失败"));
        } else if (satisfy.equals(CANCEL_COLLECT_TAG)) {
            ToastUtils.show(TextSanitizer.sanitize(e.getMessage(), "取消收藏失败"));
        } else {
            if (tags != null) {
                if (!CollectionUtils.isEmpty(tags) && !tabsInitialized) {
                    forumTabLayout.setTabTitles(getTabNames());
                    forumTabLayout.setSelection(0);
                    pageAdapter.setFragments(buildFragments());
                    tabsInitialized = true;

                    if (!StringUtils.isEmpty(digestTagName)) {
                        refreshTab(digestTagId);
                    }
                }
                forumLlfooter.setVisibility(View.VISIBLE);
            } else {
                showLoadState(0);
                forumLlfooter.setVisibility(View.GONE);
            }
            refreshComplete();
        }
    }

    @Override
    public void showListEmpty() {
        // Shows a dialog that only lets the user leave. loadData calls this for forum 17072 when
        // logged out.
        showNoPermissionDialog();
    }

    @Override
    public void showListData(String satisfy, Object o) {
        if (!hasSelection() || presenter == null) return;
        ToastUtils.show("打卡成功");
        presenter.setForumId(1);
        setPunchState(presenter.getForumId(), presenter.getSerialId());
        startActivity(ForumRidersAndPunchedActivity.newIntent(this, forumId + "", 1));
    }

    /**
     * Last non-empty hot-post list. Its indices match the pages of mCommendVp, and
     * trackCurrentPost reads it.
     */
    List<PostDetail> hotPosts;

    @Override
    public void showPostDetails(String satisfy, List<PostDetail> postDetails) {
        if (mHotPostLl == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(postDetails)) {
            hotPosts = postDetails;
            mHotPostLl.setVisibility(View.VISIBLE);
            ForumListCommendAdapter forumListCommendAdapter = new ForumListCommendAdapter(getSupportFragmentManager(), postDetails);
            mCommendVp.setAdapter(forumListCommendAdapter);
            if (mHotPostLl != null) {
                mHotPostLl.post(new Runnable() {
                    @Override
                    public void run() {
                        trackCurrentPost();
                    }
                });
            }

        } else {
            mHotPostLl.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one exposure event for the post on the current pager page, with a 1-based position.
     * For example, item 2 gives 2 + 1, then "3". Any exception is printed and that event is
     * dropped.
     */
    private void trackCurrentPost() {
        try {
            if (mCommendVp != null && !CollectionUtils.isEmpty(hotPosts)) {
                int currentItem = mCommendVp.getCurrentItem();
                PostDetail postDetail = hotPosts.get(currentItem);
                new EventTracker.EventBuilder()
                        .contentId(postDetail.id)
                        .contentType("post")
                        .actionName("rementuijian")
                        .position(currentItem + 1 + "")
                        .forumId(forumId)
                        .module("forum")
                        .type(Eventor.Type.CONTENT)
                        .build()
                        .send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPostError(String satisfy, Throwable e) {
        if (mHotPostLl != null) {
            mHotPostLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTopicError(String satisfy, Throwable e) {
        ToastUtils.show(TextSanitizer.sanitize(e.getMessage(), "打卡失败"));
    }


    /**
     * The one button finishes the page and dismisses the dialog. Back press and outside taps can't
     * cancel it, so leaving the page is the only way out.
     */
    public void showNoPermissionDialog() {
        Dialog build = DialogBuilder.create()
                .title("无访问权限")
                .buttons(new DialogButton[]{new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                finish();
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "知道了";
                    }
                }}).build(this);
        build.setCancelable(false);
        build.setCanceledOnTouchOutside(false);
        DensityUtils2.showDialog(build);
    }

    @Override
    public void onBackPressed() {
        // A non-empty from adds RESULT_OK with from and collectedFromIntent, so the caller learns
        // the current collect state. Without from, no result is set. Both paths finish without
        // calling super.
        if (!StringUtils.isEmpty(from)) {
            Intent intent = new Intent();
            intent.putExtra("from", from);
            intent.putExtra("keyiscollect", collectedFromIntent);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @OnClick({R.id.forum_ll_footer, R.id.forum_iv_collect, R.id.forum_iv_more,
            R.id.forum_tv_publish, R.id.forum_tv_apply_for_manage, R.id.forum_tv_punch_area,
            R.id.forum_iv_search, R.id.forum_tv_publish_video, R.id.forum_tv_activity_publish,
            R.id.forum_tv_publish_micro, R.id.forum_fl_hot, R.id.forum_iv_back, R.id.tv_riders_count})
    @Override
    public void onClick(View view) {
        // One handler for every bound view id. Each branch sends its tracking event and then acts.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.forum_ll_footer) { //最新发布 切换按钮
            // For example, with sortType 1 the footer switches to read 最新回复, sortType becomes 0,
            // and the selected tab reloads while the others store the new sort.
            if (sortType == 1) {
                EventTracker.trackEvent("zuixinfabu");
                forumTvNews.setText("最新回复");
                sortType = 0;
                refreshFragmentsSort();
            } else {
                EventTracker.trackEvent("zuixinhuifu");

                forumTvNews.setText("最新发布");
                sortType = 1;
                refreshFragmentsSort();
            }

        } else if (id == R.id.tv_riders_count) {  //  论坛 活跃车友数量
            // Tracking errors are swallowed, so the riders page with mode 0 still opens.
            try {
                new EventTracker.EventBuilder()
                        .type(Eventor.Type.CLICK)
                        .action("huoyuecheyou")
                        .build()
                        .send();
            } catch (Exception e) {

            }
            startActivity(ForumRidersAndPunchedActivity.newIntent(this, forumId + "", 0));

        } else if (id == R.id.forum_iv_collect) { //收藏 按钮
            EventTracker.track("shoucang", "" + forumId, "forum");
            // Collect needs login. When logged out, each item the login dialog observable emits
            // sends the collect request, and a null observable means nothing happens.
            if (ModuleRouter.isLoggedIn()) {
                presenter.submitForumAction(forumId, 1, ADD_COLLECT_TAG);     // 收藏论坛
            } else {
                Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
                if (observable != null) {
                    observable.subscribe(new Observer<Object>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            handleResult((Intent) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        public void handleResult(Intent intent) {
                            presenter.submitForumAction(forumId, 1, ADD_COLLECT_TAG);
                        }
                    });
                }
            }
        } else if (id == R.id.forum_iv_more) {//已收藏时的更多按钮
            showCancelCollectDialog();      //取消收藏的确认弹窗
        } else if (id == R.id.forum_tv_publish) {
            publishPost();
            EventTracker.trackEvent("luntanfatie");
        } else if (id == R.id.forum_tv_apply_for_manage) {
            EventTracker.trackAction("shenqingbanzhurukou", "" + this.forumId, "forum");
            // Logged-out users reach the moderator page only after a login result. openSchemaPage
            // skips the page while h5Schema is empty.
            if (ModuleRouter.isLoggedIn()) {
                openSchemaPage();
            } else {
                Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
                if (observable != null) {
                    observable.subscribe(new Observer<Object>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            handleResult((Intent) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        public void handleResult(Intent intent) {
                            openSchemaPage();
                        }
                    });
                }
            }
        } else if (id == R.id.forum_tv_punch_area) {   //打卡区域
            EventTracker.trackAction("daka", "" + this.forumId, "forum");
            // presenter.getForumId() holds the punch state from the detail response. A value of 1
            // opens the riders page, and anything else sends a punch-in whose success arrives in
            // showListData. Logged-out users only get the login dialog, with no retry.
            if (ModuleRouter.isLoggedIn()) {
                if (presenter != null) {
                    if (presenter.getForumId() == 1) {
                        startActivity(ForumRidersAndPunchedActivity.newIntent(this, forumId + "", 1));
                    } else {
                        presenter.punchIn(CommonUtils.parseIntSafe(this.forumId));
                    }
                }

            } else {
                ModuleRouter.showGoLoginDialog(this);
            }
        } else if (id == R.id.forum_iv_search) {  //  搜索
            EventTracker.trackEvent("sousuorukou");
            ModuleRouter.openSearchWithForum(this, forumId + "", TextSanitizer.sanitize(forumName), "");
        } else if (id == R.id.forum_tv_publish_video) {//发布视频
            EventTracker.trackEvent("duanshipintiefabu");
            // Opens the recorder with -2 and registers the publish listener, so progress shows in
            // the first tab. After login, the emitted intent must be non-null and the user logged
            // in before recording starts. Errors are ignored.
            if (ModuleRouter.isLoggedIn()) {
                ModuleRouter.startVideoRecord(this, "", forumId + "", "", -2);
                registerPublishListener();
            } else {
                Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
                if (observable != null) {
                    observable.subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((Intent) o);
                        }

                        public void handleResult(Intent intent) throws Exception {
                            if (intent != null && ModuleRouter.isLoggedIn()) {
                                ModuleRouter.startVideoRecord(ForumListActivity.this, "", forumId + "", "", -2);
                                registerPublishListener();
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object throwable) throws Exception {
                            handleError((Throwable) throwable);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                        }
                    });
                }
            }
        } else if (id == R.id.forum_tv_activity_publish) {//活动发布入口
            publishActivityPost();
            EventTracker.track("huodongtiefabu", forumId, "forum");

        } else if (id == R.id.forum_tv_publish_micro) {//微帖发布入口
            publishMicroPost();

            new EventTracker.EventBuilder()
                    .action("weitiefabu")
                    .module("forum")
                    .forumId(forumId)
                    .build()
                    .send();
        } else if (id == R.id.forum_fl_hot) {
            HotPostActivity.start(this, forumId, forumName, "");
            new EventTracker.EventBuilder()
                    .action("7riretieanniu")
                    .module("forum")
                    .forumId(forumId)
                    .build()
                    .send();
        } else if (id == R.id.forum_iv_back) {
            onBackPressed();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 打开申请版主跳转页面
     */
    private void openSchemaPage() {
        if (!StringUtils.isEmpty(h5Schema)) {
            WebViewLauncher.open(this, h5Schema);
        }
    }

    /**
     * When logged in, opens the micro-post composer right away. When logged out, opens it on each
     * login result. In both cases the forum id is parsed to int and 0 is the last argument.
     */
    private void publishMicroPost() {
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
            if (observable != null) {
                observable.subscribe(new Observer<Object>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Intent) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void handleResult(Intent intent) {
                        MicroPostPublicActivity.startFromForum(ForumListActivity.this, CommonUtils.parseIntSafe(forumId), forumName, 0);
                    }
                });
            }
        } else {
            MicroPostPublicActivity.startFromForum(ForumListActivity.this, CommonUtils.parseIntSafe(forumId), forumName, 0);
        }
    }


    /**
     * Same login gate as publishMicroPost, opening the post editor with 1 as the last argument.
     * The EMPTY reload action also calls it.
     */
    public void publishPost() {
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
            if (observable != null) {
                observable.subscribe(new Observer<Object>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Intent) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    public void handleResult(Intent intent) {
                        PublicPostActivity.startEditPost(ForumListActivity.this, null, null, CommonUtils.parseIntSafe(forumId), forumName, null, 1);
                    }
                });
            }
        } else {
            PublicPostActivity.startEditPost(ForumListActivity.this, null, null, CommonUtils.parseIntSafe(forumId), forumName, null, 1);
        }
    }


    /**
     * Same login gate, opening the activity-post editor with 3 as the last argument.
     */
    public void publishActivityPost() {
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
            if (observable != null) {
                observable.subscribe(new Observer<Object>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Intent) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    public void handleResult(Intent intent) {
                        PublicActivityPostActivity.startWithPost(ForumListActivity.this, null, null, CommonUtils.parseIntSafe(forumId), forumName, null, 3);
                    }
                });
            }
        } else {
            PublicActivityPostActivity.startWithPost(ForumListActivity.this, null, null, CommonUtils.parseIntSafe(forumId), forumName, null, 3);
        }
    }

    /**
     * 显示 取消收藏 弹窗
     */
    private void showCancelCollectDialog() {
        // A single 取消收藏 button. It dismisses the dialog first, then submits the uncollect request
        // with action 0, right away or after a login result. showForumList handles the outcome.
        DialogButton[] buttons = {new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(@NonNull Dialog dialog) {
                        dialog.dismiss();
                        if (ModuleRouter.isLoggedIn()) {
                            presenter.submitForumAction(forumId, 0, CANCEL_COLLECT_TAG);     //取消收藏论坛
                        } else {
                            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(ForumListActivity.this);
                            if (observable != null) {
                                observable.subscribe(new Observer<Object>() {
                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        handleResult((Intent) o);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    public void handleResult(Intent intent) {
                                        presenter.submitForumAction(forumId, 0, CANCEL_COLLECT_TAG);
                                    }
                                });
                            }

                        }
                    }
                };
            }

            @Override
            public String text() {
                return "取消收藏";
            }
        }};
        Dialog dialog = DialogBuilder.createDefault()
                .buttons(buttons)
                .build((Activity) this);
        DensityUtils2.showDialog(dialog);
    }

    public void refreshComplete() {
        // Ends the refresh with a 0 ms delay. The null check covers a layout that is not bound.
        if (forumContainerSmart != null) {
            forumContainerSmart.finishRefresh(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public void collapseAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }

    /**
     * 构建版主文本
     */
    private SpannableStringBuilder buildAdminText(List<ForumListDetailUserBean> admins) {
        // Starts with 版主： and appends each non-empty admin name as a link to that admin's
        // homepage. Every name except the one at the list's last index gets a trailing space
        // inside its span, so [A, B] yields 版主：A B.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("版主：");
        int adminCnt = admins.size();
        for (int i = 0; i < adminCnt; i++) {
            final ForumListDetailUserBean admin = admins.get(i);
            if (StringUtils.isEmpty(admin.name)) {
                continue;
            }
            SpannableString spannableString;
            if (i != adminCnt - 1) {
                String name = admin.name + " ";
                spannableString = new SpannableString(name);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        ModuleRouter.openPersonalHomepage(ForumListActivity.this, 1, admin.id);
                        NBSActionInstrumentation.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Keeps the default link paint, then sets the forum_c_222222 colour and
                        // removes the underline.
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.forum_c_222222));
                        ds.setUnderlineText(false);
                    }
                }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                String name = admin.name;
                spannableString = new SpannableString(name);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        ModuleRouter.openPersonalHomepage(ForumListActivity.this, 1, admin.id);
                        NBSActionInstrumentation.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.forum_c_222222));
                        ds.setUnderlineText(false);
                    }
                }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append(spannableString);
        }
        return spannableStringBuilder;
    }

    /**
     * 注册发布监听
     */
    private void registerPublishListener() {
        // All publish updates go to fragment 0. onStart moves the pager to tab 0 and passes 0 with
        // the video path and cover. onProgress passes -2 with total and current, success passes 1
        // and failure passes -1. Success also records the publish and posts a
        // ModeratorRecruitBean, which reaches isModeratorRecruitShow here.
        ModuleRouter.setVideoPublishListener(new ShortVideoModuleService.VideoPublishListener() {
            @Override
            public void onStart(String videoPath, String pic) {
                if (forumViewpager != null && !CollectionUtils.isEmpty(fragments)) {
                    forumViewpager.setCurrentItem(0);
                    Fragment currentFragment = fragments.get(0);
                    if (currentFragment instanceof ForumListFragment) {
                        ((ForumListFragment) currentFragment).updatePublishProgress(0, 0, 0, videoPath, pic);
                    }
                }
            }

            @Override
            public void onProgress(long total, long current) {
                if (forumViewpager != null && !CollectionUtils.isEmpty(fragments)) {
                    Fragment currentFragment = fragments.get(0);
                    if (currentFragment instanceof ForumListFragment) {
                        ((ForumListFragment) currentFragment).updatePublishProgress(-2, total, current, "", "");
                    }
                }
            }

            @Override
            public void onSuccess(String postId, String toast, String postUrl) {
                if (forumViewpager != null && !CollectionUtils.isEmpty(fragments)) {
                    Fragment currentFragment = fragments.get(0);
                    if (currentFragment instanceof ForumListFragment) {
                        ((ForumListFragment) currentFragment).updatePublishProgress(1, 0, 0, "", "");
                        ModeratorRecruitHelper.recordPublishOrReply(true);
                        EventBus.getDefault().post(new ModeratorRecruitBean());
                    }
                }
            }

            @Override
            public void onFailure() {
                if (forumViewpager != null && !CollectionUtils.isEmpty(fragments)) {
                    Fragment currentFragment = fragments.get(0);
                    if (currentFragment instanceof ForumListFragment) {
                        ((ForumListFragment) currentFragment).updatePublishProgress(-1, 0, 0, "", "");
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isModeratorRecruitShow(ModeratorRecruitBean moderatorRecruitBean) {
        if (DensityUtils2.isTablet((Context) this)
                && getWindow().getDecorView().getVisibility() == View.VISIBLE
                && ModeratorRecruitHelper.shouldShowModeratorRecruit()) {
            ModeratorRecruitHelper.showModeratorRecruitDialog(this, 0);
        }
    }

    public void refreshTab(String digestTagId) {
        // Finds a tag whose id is -1. If the current page has it, that fragment gets the digest
        // tag id and selects its digest tab. Otherwise the pager moves to the first such tag and
        // does the same. With no such tag nothing changes. The lookup relies on tags and fragments
        // having matching indices, as buildFragments builds them.
        if (!CollectionUtils.isEmpty(tags)) {
            if (forumViewpager != null) {
                int currentItem = forumViewpager.getCurrentItem();
                if (tags.get(currentItem).id == -1) {
                    Fragment fragment = fragments.get(currentItem);
                    if (fragment instanceof ForumListFragment) {
                        ((ForumListFragment) fragment).setDigestTagId(digestTagId);
                        ((ForumListFragment) fragment).selectDigestTab();
                    }
                    return;
                }

                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).id == -1) {
                        forumViewpager.setCurrentItem(i);
                        Fragment fragment = fragments.get(i);
                        if (fragment instanceof ForumListFragment) {
                            ((ForumListFragment) fragment).setDigestTagId(digestTagId);
                            ((ForumListFragment) fragment).selectDigestTab();
                        }
                        break;
                    }
                }
            }
        }
    }

    private void reserved() {
    }
}
