/*
 * Runs a forum's post-list screen. On creation it binds click handlers, reads the forum id, name
 * and source from the launching intent, and asks the presenter for the collect state, the forum
 * detail, the tags and the pinned posts. The presenter answers through the view callbacks below.
 * The first non-empty tag list builds one list fragment per tag inside the view pager, and later
 * tag lists are ignored. The fields collected, newestSort and currentFragment are shared state:
 * header collapse handling reads collected to pick which collect control to show, while
 * pull-to-refresh and the sort toggle reload currentFragment with a sort value taken from
 * newestSort.
 */
package com.ralvadex.interaction.forum.activity;

import forumcore.CollectRequest;
import presenter.ForumListContract;
import presenter.ForumPolymerizationPresenter;
import forumcore.LoginGate;
import forumcore.PostCache;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.ForumListPageAdapter;
import com.ralvadex.interaction.forum.fragment.ForumListFragmentNo;
import com.ralvadex.interaction.forum.model.FormListTopickBean;
import com.ralvadex.interaction.forum.model.ForumListDetailBean;
import com.ralvadex.interaction.forum.model.ForumListDetailUserBean;
import com.ralvadex.interaction.forum.model.ForumListTagBean;
import com.ralvadex.interaction.forum.model.ForumListTopBean;
import com.ralvadex.interaction.forum.model.IForumListModel;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;
import com.ralvadex.interaction.forum.utils.DisplayUtils;
import com.ralvadex.interaction.forum.utils.ForumTrackUtils;
import com.ralvadex.interaction.forum.views.AppBarStateChangedListener;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StrUtil;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.ActionSheet;
import com.ralvadex.libcommon.widgets.dialog.DialogItem;
import com.ralvadex.libcommon.widgets.dialog.DialogItemClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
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
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Forum post list screen. It shows a forum header with collect controls, one tab per tag, a sort
 * toggle and a publish button. Data comes through ForumPolymerizationPresenter.
 */
@NBSInstrumented
public class ForumListActivityNo extends BaseInteractionActivity<ForumPolymerizationPresenter> implements ForumListContract.ForumListView, ViewPager.OnPageChangeListener, View.OnClickListener, OnTabSelectedListener, OnRefreshListener {
    /**
     * initViews and setupTitleBar use these bound views without null checks.
     */
    @BindView(2131493109)
    FrameLayout forumFlTitle;
    @BindView(2131493125)
    ImageView forumIvIcon;
    /**
     * Serves two roles: it shows a white collect icon when the header is expanded and a more icon
     * when it is collapsed, and a tap on it opens the cancel-collect sheet.
     */
    @BindView(2131493126)
    ImageView forumIvMore;
    @BindView(2131493131)
    ImageView forumIvPublish;
    @BindView(2131493134)
    ImageView forumIvTopic;
    @BindView(2131493138)
    LinearLayout forumLlfooter;
    @BindView(2131493142)
    RelativeLayout forumLlTitle;
    @BindView(2131493146)
    BPNavigationView forumNavigationView;
    @BindView(2131493170)
    AppBarLayout forumRlHead;
    @BindView(2131493184)
    BpTabIndicator forumTabLayout;
    /**
     * Title-bar collect button; it is shown only while the header is collapsed or mid-scroll and
     * the forum is not collected.
     */
    @BindView(2131493201)
    TextView forumTvCollect;
    /**
     * Collect button in the header body; it is visible whenever the forum is not collected.
     */
    @BindView(2131493202)
    TextView forumTvCollect_Bottom;
    @BindView(2131493205)
    TextView forumTvCount;
    @BindView(2131493222)
    TextView forumTvName;
    @BindView(2131493223)
    TextView forumTvNews;
    @BindView(2131493242)
    TextView forumTvTitle;
    @BindView(2131493243)
    TextView forumTvTopicName;
    @BindView(2131493252)
    ViewPager forumViewpager;
    /**
     * Host for the loading view; onTagsLoaded hides it once tags arrive.
     */
    @BindView(2131493143)
    NestedScrollView mFooter;
    private int lastScrollOffset;
    /**
     * Holds one fragment per tag in tagList order; buildFragments clears and refills this same
     * list object.
     */
    private List<BaseInteractionFragment> fragments;
    /**
     * The fragment that refresh and sort toggles reload; it is set to the first page when tags are
     * applied and then follows tab selection.
     */
    private BaseInteractionFragment currentFragment;
    /**
     * Created in onCreate and passed to every collect and visit request sent to the presenter.
     */
    private CollectRequest collectModel;
    private int tagCount;
    @BindView(2131493094)
    BPRefreshLayout forumContainerSmart;
    /**
     * Stays null until the first non-empty tag response; once set it is never replaced, and its
     * emptiness tells the failure handlers whether tabs are already showing.
     */
    private List<ForumListTagBean> tagList;
    private String forumName = "";
    /**
     * Defaults to -1 when the intent lacks the extra and is passed unchanged to every presenter
     * request.
     */
    private int forumId = -1;
    private ForumListPageAdapter pageAdapter;
    private Loading loadingView;
    private int fromSource = -1;
    private List<String> tagNames = new ArrayList<>();
    /**
     * false maps to sort value 0 and true to sort value 1 in both buildFragments and
     * refreshCurrentFragment.
     */
    private boolean newestSort = false;
    private boolean collected = false;
    /**
     * Starts true, so a first call asking to show the button does nothing.
     */
    private boolean publishButtonVisible = true;
    public NBSTraceUnit traceUnit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter must exist before readIntentExtras, which calls loadData and through it
        // mPresenter.
        createPresenter();
        initViews();
        readIntentExtras();
        collectModel = new CollectRequest();
        mPresenter.loadCollectState(collectModel, forumId);

        // Tags analytics page parameters with the forum id and the type "forum".
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", forumId);
        map.put("dtype", "forum");
        Eventor.setPageParams(map);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The extra keys "forumId", "forumName" and "from" must match the ones readIntentExtras reads.
     */
    public static void launch(Activity activity, int forumId, String forumName, int fromSource) {
        Intent intent = new Intent(activity, ForumListActivityNo.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("from", fromSource);
        activity.startActivity(intent);
    }

    /**
     * Ids default to -1 when missing; the header name is set here only when non-empty, otherwise
     * it waits for onForumDetailLoaded, and the data requests start at the end.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            forumId = getIntent().getIntExtra("forumId", -1);
            forumName = getIntent().getStringExtra("forumName");
            fromSource = getIntent().getIntExtra("from", -1);
        }
        if (!StrUtil.isEmpty(forumName)) {
            forumTvName.setText(forumName);
        }
        loadData();
    }


    /**
     * Sends three separate presenter requests; the loading view's error retry calls this again.
     */
    public void loadData() {
        mPresenter.requestForumDetail(forumId);
        mPresenter.requestTags(forumId);
        mPresenter.requestTopPosts("", forumId);
    }

    /**
     * All five clickable views share onClick, which dispatches by view id; setupViewPager runs
     * last and leaves the pager without pages until tags arrive.
     */
    private void initViews() {
        forumTvCollect_Bottom.setOnClickListener(this);
        forumIvMore.setOnClickListener(this);
        forumLlfooter.setOnClickListener(this);
        forumTvCollect.setOnClickListener(this);
        forumIvPublish.setOnClickListener(this);
        setupLoading();
        setupRefresh();
        setupTitleBar();
        setupViewPager();
    }

    private void setupViewPager() {
        // Created with a null fragment list; applyTags later supplies the fragments.
        pageAdapter = new ForumListPageAdapter(getSupportFragmentManager(), null);
        forumViewpager.setAdapter(pageAdapter);
        forumViewpager.addOnPageChangeListener(this);
        // Links tabs and pager both ways: a swipe reaches onPageSelected, and a tab tap reaches
        // onTabSelected, which moves the pager.
        forumTabLayout.setViewPager(forumViewpager);
        forumTabLayout.setOnTabSelectedListener(this);
    }

    private void setupLoading() {
        loadingView = Loading.create(this, mFooter);
        loadingView.setLoadingListener(new Loading.OnReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retrying from the error state reloads everything, but only while both the
                // presenter and the loading view exist.
                if (status == Loading.Status.ERROR) {
                    if (mPresenter != null && loadingView != null) {
                        loadData();
                    }
                } else if (status == Loading.Status.EMPTY) {
                    loadingView.setStatus(Loading.Status.EMPTY, "还没有车友发布相关帖子", "发布帖子");
                    publishPost();
                }
            }
        });
    }

    /**
     * 1 成功  2 失败 3 空
     */
    public void showLoadState(int state) {
        if (loadingView != null) {
            if (state == 1) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            } else if (state == 2) {
                // A failure shows the error page only when no tags have been loaded, so a failed
                // reload does not cover tabs already on screen; values other than 1, 2 and 3 are
                // ignored.
                if (CollectionUtils.isEmpty(tagList)) {
                    loadingView.setStatus(Loading.Status.ERROR);
                }
            } else if (state == 3) {
                loadingView.setStatus(Loading.Status.EMPTY, "还没有车友发布相关帖子", "发布帖子");
            }
        }

    }

    private void setupTitleBar() {
        // On API 19 and above the navigation view, the title and both title-bar buttons are pushed
        // down by the status bar height; for example, with a 72 px status bar the collect button's
        // top margin becomes dp2px(6) plus 72.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) forumNavigationView.getLayoutParams();
            layoutParams.setMargins(0, ResourceUtils.getStatusBarHeight(), 0, 0);
            forumNavigationView.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams layoutParamsTitle = (ViewGroup.MarginLayoutParams) forumTvTitle.getLayoutParams();
            int marginHoriz = DisplayUtils.dp2px(this, 50);
            layoutParamsTitle.setMargins(marginHoriz, ResourceUtils.getStatusBarHeight(), marginHoriz, 0);
            forumTvTitle.setLayoutParams(layoutParamsTitle);
            ViewGroup.MarginLayoutParams layoutParamsCollect = (ViewGroup.MarginLayoutParams) forumTvCollect.getLayoutParams();
            int paddingHoriz = DisplayUtils.dp2px(this, 20);
            layoutParamsCollect.setMargins(0, DisplayUtils.dp2px(this, 6) + ResourceUtils.getStatusBarHeight(), paddingHoriz, 0);
            forumTvCollect.setLayoutParams(layoutParamsCollect);
            ViewGroup.MarginLayoutParams layoutParamsMore = (ViewGroup.MarginLayoutParams) forumIvMore.getLayoutParams();
            layoutParamsMore.setMargins(0, ResourceUtils.getStatusBarHeight(), paddingHoriz, 0);
            forumIvMore.setLayoutParams(layoutParamsMore);

            AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) forumLlTitle.getLayoutParams();
            // Reduces the title row's existing top margin by the status bar height, so 200 px
            // becomes 128 px with a 72 px status bar.
            appBarLayoutParams.setMargins(appBarLayoutParams.leftMargin, appBarLayoutParams.topMargin - ResourceUtils.getStatusBarHeight(), appBarLayoutParams.rightMargin, appBarLayoutParams.bottomMargin);
            forumLlTitle.setLayoutParams(appBarLayoutParams);
        }

        // Starts with a transparent bar and the light back icon to suit the expanded header.
        forumNavigationView.builder().setBarColor(ResourceUtils.getColor(R.color.forum_c_transparent)).setBackIcon(R.drawable.interaction_forum_icon_nav_back);
        setTitleTransparent();
        forumRlHead.addOnOffsetChangedListener(new AppBarStateChangedListener() {
            @Override
            protected void onScrollOffset(int state) {
                // Only stores the latest offset in lastScrollOffset.
                int differentOffset = state - lastScrollOffset;
                lastScrollOffset = state;
            }

            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (forumLlTitle != null) {
                    // Collapsed: a collected forum shows the more icon and a non-collected one
                    // shows the title collect button, the title text appears, and the title
                    // frame's alpha is set to 0.
                    if (state == State.COLLAPSED) {

                        if (collected) {
                            forumTvCollect.setVisibility(View.GONE);
                            forumIvMore.setVisibility(View.VISIBLE);
                            forumIvMore.setImageResource(R.drawable.interaction_forum_more);
                        } else {
                            forumIvMore.setVisibility(View.GONE);
                            forumTvCollect.setVisibility(View.VISIBLE);
                        }

                        forumTvTitle.setText(forumName);
                        forumFlTitle.setAlpha(0);
                    } else if (state == State.EXPANDED) {
                        if (collected) {
                            forumIvMore.setVisibility(View.VISIBLE);
                            forumIvMore.setImageResource(R.drawable.interaction_forum_collect_white);
                        } else {
                            forumIvMore.setVisibility(View.GONE);
                        }
                        forumTvCollect.setVisibility(View.GONE);
                        forumTvCollect.setVisibility(View.GONE);
                        forumTvTitle.setText("");
                        forumFlTitle.setAlpha(1);
                    } else {
                        if (collected) {
                            forumTvCollect.setVisibility(View.GONE);
                            forumIvMore.setVisibility(View.VISIBLE);
                            forumIvMore.setImageResource(R.drawable.interaction_forum_more);
                        } else {
                            forumIvMore.setVisibility(View.GONE);
                            forumTvCollect.setVisibility(View.VISIBLE);
                        }

                        forumTvTitle.setText(forumName);
                        forumFlTitle.setAlpha(1);
                    }
                }


            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offSet) {
                super.onOffsetChanged(appBarLayout, offSet);
                if (forumContainerSmart != null) {
                    if (offSet >= 0) {
                        forumContainerSmart.setEnableRefresh(true);
                        setTitleTransparent();
                    } else {
                        forumContainerSmart.setEnableRefresh(false);
                        setTitleOpaque();
                        forumFlTitle.setAlpha(-offSet * 1f / appBarLayout.getTotalScrollRange());
                    }
                }
            }
        });
    }

    /**
     * Allows only pull-to-refresh, with no load-more and no overscroll drag; the cast requires the
     * layout's refresh header to be a YCRefreshHeader, or it throws ClassCastException.
     */
    private void setupRefresh() {
        forumContainerSmart.init();
        forumContainerSmart.setEnableOverScrollDrag(false);
        forumContainerSmart.setOnRefreshListener(this);
        forumContainerSmart.setEnableLoadmore(false);
        forumContainerSmart.setEnableRefresh(true);
        ((YCRefreshHeader) forumContainerSmart.getRefreshHeader()).setBackgroundColor(ResourceUtils.getColor(R.color.forum_c_transparent));
    }

    /**
     * tagList must be non-null; each fragment receives -1, the forum id, its tag id, the current
     * sort value and 0.
     */
    private List<BaseInteractionFragment> buildFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        for (int i = 0; i < tagList.size(); i++) {
            fragments.add(ForumListFragmentNo.newInstance(-1, forumId, tagList.get(i).id, newestSort ? 1 : 0, 0));
        }

        return fragments;
    }

    /**
     * Entry i holds the name of tag i, so tab titles line up with the fragments from
     * buildFragments.
     */
    private String[] getTagNames() {
        String[] names = new String[tagList.size()];
        for (int i = 0; i < tagList.size(); i++) {
            names[i] = tagList.get(i).name;
        }
        return names;

    }

    /**
     * Null or empty input is ignored, and so is every list after the first one; the offscreen page
     * limit equals the fragment count, so four tags give a limit of 4 and every tag page is kept
     * loaded.
     */
    private void applyTags(List<ForumListTagBean> list) {

        if (!CollectionUtils.isEmpty(list)) {
            if (CollectionUtils.isEmpty(tagList)) {
                tagList = list;
                forumTabLayout.setTitles(getTagNames());
                forumTabLayout.setSelection(0);
                pageAdapter.setFragments(buildFragments());
                forumViewpager.setOffscreenPageLimit(fragments.size());
                if (!CollectionUtils.isEmpty(fragments)) {
                    // Matches the tab selection at index 0 set above.
                    currentFragment = fragments.get(0);
                }
            }

        }
    }

    public void setPublishButtonVisible(boolean visible) {
        animatePublishVisibility(forumIvPublish, visible);
    }

    /**
     * Accepts any view, but the visibility state lives in the single publishButtonVisible field.
     */
    public void animatePublishVisibility(View view, boolean visible) {
        // Animates only when the requested state differs from the recorded one, so repeated calls
        // do not replay the slide. Each instance keeps its own flag.
        if (visible && !publishButtonVisible) {
            slideInView(view);
            publishButtonVisible = true;
        } else if (!visible && publishButtonVisible) {
            slideOutView(view);
            publishButtonVisible = false;
        }
    }


    /**
     * Slides the view 118 dp downward over 300 ms; it stays laid out, and slideInView reverses the
     * movement.
     */
    private void slideOutView(View view) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationY", 0,
                ResourceUtils.dp2px(118));
        animator.setDuration(300);
        animator.start();
    }

    private void slideInView(View view) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationY",
                ResourceUtils.dp2px(118), 0);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Used while the header offset is zero or positive.
     */
    private void setTitleTransparent() {
        forumNavigationView.setBackIcon(R.drawable.interaction_forum_icon_nav_back);
        forumFlTitle.setBackgroundResource(R.color.forum_c_transparent);
        setTransparent(true);
    }

    /**
     * Used once the header starts scrolling up: a white title frame with the standard back icon.
     */
    private void setTitleOpaque() {
        forumNavigationView.setBackIcon(R.drawable.common_ic_back);
        forumFlTitle.setBackgroundResource(R.color.forum_c_FFFFFF);
        setTransparent(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_list_activity_no;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 切换页签
     *
     * @param position 页签索引
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position,this);
        // Syncs the tab indicator when the user swipes between pages.
        forumTabLayout.setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation at once, then asks the current page to reload with action 0,
        // while the sort toggle passes action 1.
        forumContainerSmart.finishRefresh();
        if (currentFragment != null) {
            refreshCurrentFragment(0);
        }
    }


    @Override
    public void onTabSelected(int position) {
        // currentFragment follows the selected tab when fragments exist; a tracking event fires
        // before the pager moves.
        if (!CollectionUtils.isEmpty(fragments)) {
            if (fragments.size() >= position) {
                currentFragment = fragments.get(position);
            }
        }
        ForumTrackUtils.track("jinghuatab", null, null);
        forumViewpager.setCurrentItem(position);
    }

    public void refreshCurrentFragment(int action) {
        // Does nothing when currentFragment is null or of another type; page requests use sort 1
        // for newest and 0 otherwise, and action is passed through unchanged.
        if (currentFragment instanceof ForumListFragmentNo) {
            ForumListFragmentNo fragment = (ForumListFragmentNo) currentFragment;
            if (newestSort) {
                fragment.requestPage(1, action);
            } else {
                fragment.requestPage(0, action);
            }
        }
    }

    @Override
    public boolean isAlive() {
        // Reports false once the activity is finishing.
        return !isFinishing();
    }

    @Override
    public void createPresenter() {
        mPresenter = new ForumPolymerizationPresenter(this);
    }

    @Override
    public void onCollectStateLoaded(ForumCollectAndVisitData result) {
        // result must be non-null; a collectState of 1 means collected, and every other value is
        // treated as not collected, which shows the body collect button.
        if (result.collectState == 1) {
            collected = true;
            forumIvMore.setVisibility(View.VISIBLE);
            forumIvMore.setImageResource(R.drawable.interaction_forum_collect_white);
            forumTvCollect.setVisibility(View.GONE);
            forumTvCollect_Bottom.setVisibility(View.GONE);
        } else {
            collected = false;
            forumIvMore.setVisibility(View.GONE);
            forumTvCollect.setVisibility(View.GONE);
            forumTvCollect_Bottom.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onCollectFailed(int errorCode) {
        // Gives the same display as the not-collected case; errorCode is not inspected.
        collected = false;
        forumIvMore.setVisibility(View.GONE);
        forumTvCollect.setVisibility(View.GONE);
        forumTvCollect_Bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onForumDetailLoaded(ForumListDetailBean result, int totalPost) {
        // Updates forumName, which is used by the collapsed title and the collect requests, then
        // records a visit.
        forumName = result.name;
        mPresenter.recordVisit(collectModel, forumId, forumName, 1);
        ImageLoader.load(result.imageUrl).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(forumIvIcon);
        forumTvName.setText(result.name);
        forumTvCount.setText(result.postCount + "");
        List<ForumListDetailUserBean> admins = result.admins;
        if (!CollectionUtils.isEmpty(admins)) {
            forumTvTopicName.setVisibility(View.VISIBLE);
            StringBuilder adminBuilder = new StringBuilder("版主: ");
            // Appends each admin name followed by the separator; for names A and B the text ends
            // "A、B、", and deleting the last character leaves "A、B".
            for (int i = 0; i < admins.size(); i++) {
                adminBuilder.append(admins.get(i).name).append("、");
            }
            adminBuilder.deleteCharAt(adminBuilder.length() - 1);
            forumTvTopicName.setText(adminBuilder.toString());
        } else {
            forumTvTopicName.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTopicsLoaded(FormListTopickBean topics, final String list) {
        List<IForumListModel> postDetails = new ArrayList<>();
        List<IForumListModel> siteTopPostDetails = new ArrayList<>();
        // topics must be non-null; site-wide pinned posts become type 1 beans and go into both
        // lists.
        if (!CollectionUtils.isEmpty(topics.siteTopPostDtoList)) {
            for (int i = 0; i < topics.siteTopPostDtoList.size(); i++) {
                PostDetail postDetail = topics.siteTopPostDtoList.get(i);
                ForumListTopBean bean = new ForumListTopBean();
                bean.detail = postDetail;
                bean.type = 1;
                postDetails.add(bean);
                siteTopPostDetails.add(bean);
            }
        }

        // Local pinned posts become type 0 beans and are added only to the combined list, after
        // the site ones.
        if (!CollectionUtils.isEmpty(topics.localTopPostDtoList)) {
            for (int i = 0; i < topics.localTopPostDtoList.size(); i++) {
                PostDetail postDetail = topics.localTopPostDtoList.get(i);
                ForumListTopBean bean = new ForumListTopBean();
                bean.detail = postDetail;
                bean.type = 0;
                postDetails.add(bean);
            }
        }


        // Replaces the static cache lists with fresh lists on every response.
        PostCache.siteTopPosts = siteTopPostDetails;
        PostCache.topPosts = postDetails;
    }

    @Override
    public void onInfo(final String list) {

    }

    @Override
    public void onTagsLoaded(List<ForumListTagBean> tags, int action) {
        // Hides the loading host and shows the sort footer even when the tag list is empty,
        // because applyTags ignores empty lists.
        mFooter.setVisibility(View.GONE);
        forumLlfooter.setVisibility(View.VISIBLE);
        applyTags(tags);
    }

    @Override
    public void onSecondaryState(int state) {
    }

    @Override
    public void onTagLoadFailed(int action) {
        // Reacts only while no tags are shown: action 1 gives the empty state, and any other value
        // gives the error state.
        if (CollectionUtils.isEmpty(tagList)) {
            forumLlfooter.setVisibility(View.GONE);
            if (action == 1) {
                showLoadState(3);
            } else {
                showLoadState(2);
            }
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v,this);
        int id = v.getId();
        // Toggles between the two sort labels and asks only currentFragment to reload, with action
        // 1.
        if (id == R.id.forum_ll_footer) {
            if (newestSort) {
                forumTvNews.setText("最新回复");
                newestSort = false;
                refreshCurrentFragment(1);
            } else {
                ForumTrackUtils.track("zuixinhuifu", null, null);
                forumTvNews.setText("最新发布");
                newestSort = true;
                refreshCurrentFragment(1);
            }

        } else if (id == R.id.forum_tv_collect) {
            // Updates the display at once, before the presenter replies, passing 1 to collect;
            // this title-bar path shows the more icon that suits the collapsed header.
            mPresenter.updateCollect(collectModel, forumId, forumName, 1);
            collected = true;
            forumIvMore.setVisibility(View.VISIBLE);
            forumIvMore.setImageResource(R.drawable.interaction_forum_more);
            forumTvCollect.setVisibility(View.GONE);
            forumTvCollect_Bottom.setVisibility(View.GONE);
            ForumTrackUtils.track("shoucang", "" + forumId, "forum");
        } else if (id == R.id.forum_tv_collect_bottom) {
            // Same request as the title button, but shows the white collect icon that suits the
            // expanded header.
            mPresenter.updateCollect(collectModel, forumId, forumName, 1);
            collected = true;
            forumIvMore.setVisibility(View.VISIBLE);
            forumIvMore.setImageResource(R.drawable.interaction_forum_collect_white);
            forumTvCollect.setVisibility(View.GONE);
            forumTvCollect_Bottom.setVisibility(View.GONE);
            ForumTrackUtils.track("shoucang", "" + forumId, "forum");
        } else if (id == R.id.forum_iv_more) {
            showCancelCollectDialog();
        } else if (id == R.id.forum_iv_publish) {
            publishPost();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A logged-in user goes straight to the publish screen; otherwise a null login observable ends
     * the flow, and each intent it emits opens the publish screen for this forum, with errors
     * ignored.
     */
    public void publishPost() {
        if (!LoginGate.isLogin()) {
            Observable<Intent> intentObservable = LoginGate.requestLogin(this);
            if (intentObservable == null) {
                return;
            }
            intentObservable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent intent) {
                    onIntentReceived(intent);
                }

                public void onIntentReceived(Intent intent) {
                    PublicTopicActivity.launch(ForumListActivityNo.this, null, null, forumId, forumName, null, 1);
                }


                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            PublicTopicActivity.launch(this, null, null, forumId, forumName, null, 1);
        }
    }

    /**
     * The single action clears collected, sends an update with 0, dismisses the sheet and restores
     * the body collect button; the title collect button reappears on the next header state change.
     */
    private void showCancelCollectDialog() {
        DialogItem[] actions = new DialogItem[1];
        actions[0] = new DialogItem() {
            @Override
            public String text() {
                return "取消收藏";
            }

            @Override
            public DialogItemClickListener clickListener() {
                return new DialogItemClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        collected = false;
                        mPresenter.updateCollect(collectModel, forumId, forumName, 0);
                        dialog.dismiss();
                        forumIvMore.setVisibility(View.GONE);
                        forumTvCollect_Bottom.setVisibility(View.VISIBLE);
                        ToastUtils.show("取消收藏");
                    }
                };
            }
        };
        ResourceUtils.showDialog(ActionSheet.builder().setItems(actions).create((Activity) this));
    }

    /**
     * This and the lifecycle overrides below only wrap the super call with trace hooks.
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
