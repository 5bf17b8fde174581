/*
 * Shows one forum's posts in a pull-to-refresh list. Above the posts sits a single header that
 * stacks the forum head, a pinned-topic strip, a tab bar and an empty-state view. Loading is
 * handed to the presenter that ForumHomePresenterImpl passes back through setPresenter in
 * initView, and initData then uses it to request the forum info. The presenter answers through the
 * view callbacks (updateForumInfo, setStickViews, showList, showNoData), which fill the header and
 * the adapter. Tab changes and both pull directions go straight to the presenter. Analytics are
 * sent for tab clicks, for the time from the last onResume to onDestroy, and for publish-menu
 * clicks.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouForumhomeForum;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.RecommendTopic;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.cheyou.contract.ForumHomeContract;
import com.drarono.autoeasy.module.cheyou.presenter.ForumHomePresenterImpl;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.view.StickView;
import com.drarono.autoeasy.module.cheyou.view.BMWView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.widget.BoldRadioButton;
import com.drarono.autoeasy.widget.CommonNoDataView;
import com.drarono.autoeasy.widget.OldSheQuListHead;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithShareNews;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.autoeasy.widget.item.RecommendTopicView;
import com.drarono.autoeasy.widget.publishmenu.PublishMenus;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 论坛首页-list页
 */
@NBSInstrumented
public class CheyouForumHomeFragment extends NewBaseListFragment implements RadioGroup.OnCheckedChangeListener, ForumHomeContract.ForumHomeView, StickView.ActivityAreaClickListener,
        SkinApplyImp {

    /***
     * 最新的tab
     */
    public static final int TAB_LATEST = 0;
    /***
     * 精华
     */
    public static final int TAB_ESSENCE = 1;
    /**
     * 口碑
     */
    public static final int TAB_REVIEW = 6;
    /**
     * 问答
     */
    public static final int TAB_QA = 5;

    private static final String TAG = CheyouForumHomeFragment.class.getSimpleName();
    private BoldRadioButton latestTab;
    private BMWView bmwView;
    private OldSheQuListHead headView;
    private RadioGroup tabGroup;
    private CommonNoDataView noDataView;
    private ForumHomeContract.ForumHomePresenter presenter;
    /**
     * Read from the "id" argument in initData, with 0 if it is missing. It is sent to the
     * presenter and compared against CheckNewTabEvent.
     */
    private int forumId;
    private String forumName;
    /**
     * 选中的tab
     */
    private int currentTab = TAB_LATEST;
    private PublishMenus publishMenus;
    private ForumListAdapter adapter;
    /**
     * Null unless the fragment was built with newInstanceWithSource. setupPublishMenus overwrites
     * it for forum types 2, 4 and 5.
     */
    private String eventSource;
    /**
     * Stays 0 until updateForumInfo copies data.serialId. Before that, a CheckNewTabEvent whose
     * serialId is 0 also matches this fragment.
     */
    private int serialId;
    /**
     * Makes setupPublishMenus run its body at most once, even when forum info is delivered more
     * than once. It is also set for forums that can't be posted to, so their check is not
     * repeated.
     */
    private boolean menuInitialized;
    private LinearLayout headerContainer;
    private LinearLayout stickContainer;
    private StickView stickView;
    /**
     * Starts as the "type" argument (-1 when absent) and is replaced by data.forumType in
     * updateForumInfo. It decides whether the review and QA tabs show, and it maps to the
     * analytics source values.
     */
    private int forumType;
    private BoldRadioButton qaTab;
    private BoldRadioButton reviewTab;

    /**
     * A single instance is shared by every post-like row that getView creates. Its context is set
     * in initData before any rows are bound.
     */
    private ForumItemBaseMVP.ForumItemEventStatistics eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics() {
        @Override
        public void goDetail(int clubTopicId, int clubType) {
            //上报帖子类型
            AnalyticsLogger.ForumTopicEvents.report(9, clubTopicId, clubType);
        }

        @Override
        public void clickComment(int clubTopicId, int publishType, int commentType) {
            //上报帖子类型
            AnalyticsLogger.ForumTopicEvents.report(9, clubTopicId, commentType);
            // The topic event above is sent for every comment type. Only type 2 also sends the
            // separate comment event.
            if (commentType == 2) {//评论
                //上报评论事件
                AnalyticsLogger.commentEvents.report(clubTopicId);
            }
        }

    };

    /**
     * Packs the arguments under "id", "type" and "forumname", which initView and initData read
     * back. No eventSource is stored, so it stays null unless setupPublishMenus assigns one from
     * the forum type.
     */
    public static CheyouForumHomeFragment newInstance(int cid, int type, String forumTitle) {
        LogUtil.debug(TAG, "newInstance-" + cid + "-" + type);
        CheyouForumHomeFragment fragment = new CheyouForumHomeFragment();
        Bundle args = new Bundle();
        args.putInt("id", cid);
        args.putInt("type", type);
        args.putString("forumname", forumTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, plus an "eventSource" argument. That value is the publish-analytics
     * source for forum types other than 2, 4 and 5.
     */
    public static CheyouForumHomeFragment newInstanceWithSource(int cid, int type, String forumTitle, String eventSource) {
        LogUtil.debug(TAG, "newInstance-" + cid + "-" + type);
        CheyouForumHomeFragment fragment = new CheyouForumHomeFragment();
        Bundle args = new Bundle();
        args.putInt("id", cid);
        args.putInt("type", type);
        args.putString("forumname", forumTitle);
        args.putString("eventSource", eventSource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Guards showBMWAd so the ad view is added to the container only once.
     */
    private boolean bmwAdded = false;

    @Override
    protected void initView() {
        super.initView();

        // the presenter hands itself back through setPresenter
        new ForumHomePresenterImpl(this);
        // With the default -1 (no type argument), the check below hides the review and QA tabs
        // until updateForumInfo supplies the real type.
        forumType = getArguments().getInt("type", -1);

        // Uses universal-image-loader's listener with both flags true, so image loading pauses
        // while the list scrolls or flings.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getInstance().getImageLoader(), true, true));

        adapter = new ForumListAdapter();
        setAdapter(adapter);
        // Runs on every notifyDataSetChanged. An adapter with zero items shows the header's
        // no-data view, and any item hides it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (adapter.getCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
            }
        });

        // Every header piece goes into this one vertical container, so the order of the addView
        // calls below is the order on screen: head, pinned strip, tabs, then no-data view.
        headerContainer = new LinearLayout(mActivity);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        addHeadView(headerContainer);

        headView = new OldSheQuListHead(mActivity);
        headerContainer.addView(headView);

        // The parent is passed only to get layout params (attachToRoot is false), and the strip is
        // added explicitly after its StickView child.
        stickContainer = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.stickview_main, headerContainer, false);
        stickContainer.setBackgroundColor(Color.TRANSPARENT);
        stickView = new StickView(mActivity, this);
        stickView.setNoBG();
        stickContainer.addView(stickView);
        headerContainer.addView(stickContainer);

        View tabContainer = LayoutInflater.from(mActivity).inflate(R.layout.sheqlist_head_tab, headerContainer, false);
        //口碑
        reviewTab = (BoldRadioButton) tabContainer.findViewById(R.id.rb_review);
        //问答
        qaTab = (BoldRadioButton) tabContainer.findViewById(R.id.rb_qa);
        // Only sets the initial state. Only updateForumInfo can show these tabs again, once the
        // forum turns out to be type 2.
        if (forumType != 2) {
            if (reviewTab != null) {
                reviewTab.setVisibility(View.GONE);
            }
            if (qaTab != null) {
                qaTab.setVisibility(View.GONE);
            }
        }
        latestTab = (BoldRadioButton) tabContainer.findViewById(R.id.tab_latest);
        headerContainer.addView(tabContainer);
        tabGroup = (RadioGroup) tabContainer.findViewById(R.id.rg_tablist);
        tabGroup.setOnCheckedChangeListener(this);

        // The empty-state view sits inside the header rather than being set as the list's empty
        // view. This keeps the forum head and the tabs visible when a tab has no posts.
        noDataView = new CommonNoDataView(mActivity);
        noDataView.setNoBG();
        headerContainer.addView(noDataView);

        // The footer is inflated against the inner ListView for its layout params but added as a
        // footer, not attached to that parent.
        View footer = LayoutInflater.from(mActivity).inflate(R.layout.item_list_footer, mListView.getRefreshableView(), false);
        mListView.getRefreshableView().addFooterView(footer);

        // Runs once at the first layout and removes itself. It sizes the no-data view to the list
        // height minus the header height at that moment. For example, a 1600px list with a 600px
        // header gives a no-data view 1000px tall.
        ViewTreeObserver vto = mListView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = mListView.getHeight() - headerContainer.getHeight();
                ViewGroup.LayoutParams layoutParams = noDataView.getLayoutParams();
                layoutParams.height = height;
                noDataView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Adds the ad view at index 0 of the container at full size, so it is drawn beneath the
     * container's other children. It also makes the head show an ad entry that opens
     * BrandActivity, with the brand id passed as a string.
     */
    private void showBMWAd() {
        if (!bmwAdded) {
            bmwAdded = true;
            bmwView = new BMWView(mActivity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getContainer().addView(bmwView, 0, params);
            headView.showBMWAD(new OldSheQuListHead.BMWADCallBack() {
                @Override
                public void clickBMWAD(int brandId, String brandName) {
                    BrandActivity.start(mActivity, brandId + "", brandName);
                }
            });
        }

    }

    /**
     * Only the latest resume time is kept. reportStayDuration therefore measures from the most
     * recent onResume, not from the first one.
     */
    @Override
    public void onResume() {
        super.onResume();
        recordResumeTime();
    }

    /**
     * Must run after initView, because initView is where the presenter and adapter are created and
     * this method uses the presenter.
     */
    @Override
    public void initData() {

        forumId = getArguments().getInt("id", 0);
        forumName = getArguments().getString("forumname", "");
        eventSource = getArguments().getString("eventSource");
        eventStatistics.setContext(mActivity);
        setModeStart();

        // The answer arrives through updateForumInfo, and that is where the publish menu, the tab
        // visibility and serialId are set.
        presenter.loadForumInfo(forumId, forumName);
        if (forumId == 5752) {//宝马论坛
            showBMWAd();
        }
    }

    /**
     * Builds the floating publish menu once, from the first forum info that has isPostable set. A
     * non-postable forum leaves publishMenus null, so isPublishMenuOpen returns false and
     * closePublishMenu does nothing. This runs before updateForumInfo overwrites forumType, so the
     * source switch below still sees the argument's type.
     */
    private void setupPublishMenus(CheyouForumhomeForum forum) {
        if (!menuInitialized) {
            if (!forum.isPostable) {
                menuInitialized = true;
            } else {
                publishMenus = new PublishMenus();
                publishMenus.init(mActivity);//在当前activity设置好
                // Types 2, 4 and 5 map to sources "3", "4" and "5". Any other type keeps the
                // source passed to newInstanceWithSource; without one the button listener skips
                // both analytics events.
                switch (forumType) {
                    case 2:
                        eventSource = "3";
                        break;
                    case 4:
                        eventSource = "4";
                        break;
                    case 5:
                        eventSource = "5";
                        break;
                }
                publishMenus.setEventAgentSource(eventSource);
                // The forum's own type chooses the menu style. Type 2 gets a menu with several
                // entries. Any other type gets a single button that always opens the publisher
                // with type 44.
                if (forum.forumType == 2) {
                    publishMenus.setOnMenuClickListener(new PublishMenus.OnMenuClickListener() {
                        @Override
                        public void onMenuClick(int viewId) {
                            // Reads the forumType field when the click happens, and by then
                            // updateForumInfo has set it: 1 or 4 gives 4, 2 gives 3, 5 gives 5,
                            // and anything else gives 0. For example, forum type 2 and entry 3
                            // open CheyouPublishActivity with 2 and publish type 3.
                            int publishType = 0;
                            switch (forumType) {
                                case 1:
                                case 4:
                                    publishType = 4;
                                    break;
                                case 2:
                                    publishType = 3;
                                    break;
                                case 5:
                                    publishType = 5;
                                    break;
                            }

                            switch (viewId) {
                                case 1:
                                    EventTracker.onEvent(mActivity, "shequ-liebiao-tiche-click");
                                    // The title is the forum name with the title_sheku resource
                                    // text removed. It stays empty when forumName is empty.
                                    String title = "";
                                    if (!TextUtils.isEmpty(forumName)) {
                                        title = forumName;
                                        title = title.replace(ResourceUtils.getString(R.string.title_sheku), "");
                                    }
                                    PublishReputationActivity.start(mActivity, serialId, title);
                                    break;
                                case 2:
                                    EventTracker.onEvent(mActivity, "shequ-liebiao-fabiao-zhuti-click");
                                    CheyouPublishActivity.start(mActivity, forumId, forumName, 0, publishType, false);
                                    break;
                                case 3:
                                    EventTracker.onEvent(mActivity, "shequ-liebiao-fabiao-tiwen-click");
                                    CheyouPublishActivity.start(mActivity, forumId, forumName, 2, publishType, false);
                                    break;
                                case 4:
                                    // This entry only logs the click and opens nothing.
                                    EventTracker.onEvent(mActivity, "shequ-liebiao-fabiao-rukou-click");
                                    break;
                            }
                        }
                    });
                } else {
                    publishMenus.setOnButtonClickListener(new PublishMenus.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            CheyouPublishActivity.start(mActivity, forumId, forumName, 0, 44, false);
                            if (eventSource != null) {
                                HashMap<String, Object> map = new HashMap<>();
                                // A source of "0" still sends both events, just without a "source"
                                // key.
                                if (!"0".equals(eventSource)) {
                                    map.put("source", eventSource);
                                }
                                AnalyticsTracker.trackEvent("community_post", map);

                                Map<String, Object> postEvent = new HashMap<>();
                                if (!"0".equals(eventSource)) {
                                    postEvent.put("source", eventSource);
                                }
                                postEvent.put("posttype", 1);
                                LogUtil.info("PublishMenus", "CheyouForumHomeFragment.onClick---->" + postEvent);
                                AnalyticsTracker.trackEvent("community_post_type", postEvent);
                            }
                        }
                    });
                }
                menuInitialized = true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stay time is reported here, so only a destroy ends the measured span; a pause or stop alone
     * sends nothing. The EventBus unregister runs only if the fragment is currently registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        reportStayDuration();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * With pinned topics, the strip is shown with a 10dp top gap. When the list is empty, both the
     * strip and its padding are removed so no blank band is left above the tabs.
     */
    private void updateStickView(List<SheQuTop> data) {

        if (!CollectionUtils.isEmpty(data)) {
            stickContainer.setVisibility(View.VISIBLE);
            stickContainer.setPadding(0, ResourceUtils.dp2px(10.0F), 0, 0);
            stickView.setData(data);
        } else {
            stickContainer.setVisibility(View.GONE);
            stickContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * A null forum is ignored here. The menu is set up before the head is filled. The forum name
     * is stored, and passed up to the host, only while an activity is attached, and that cast
     * requires the host to be CheyouForumHomeActivity.
     */
    private void showForumInfo(CheyouForumhomeForum data) {
        if (data != null) {
            setupPublishMenus(data);
            headView.setData(data);
            CheyouForumHomeActivity activity = (CheyouForumHomeActivity) getActivity();
            if (activity != null) {
                forumName = data.forumName;
                activity.setForumName(data.forumName);
            }
            //上报论坛
            AnalyticsLogger.forumEvents.report(data.forumName, data.forumId);
        }
    }

    /**
     * Row clicks in the list only pass through the trace engine's enter and exit calls. Nothing
     * else happens here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * The presenter decides what to refresh. The fragment passes no tab, and currentTab is used
     * only for the log.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.debug(TAG, "onPullDownToRefresh-" + currentTab);
        presenter.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.debug(TAG, "onPullUpToRefresh-" + currentTab);
        presenter.loadMoreData();
    }

    /**
     * RadioGroup also calls this when selectLatestTab or a CheckNewTabEvent checks a tab that
     * isn't already checked. Those paths reload the latest list as well. The review and QA
     * branches send no EventTracker event, only reportTabClick.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_latest:
                currentTab = TAB_LATEST;
                EventTracker.onEvent(mActivity, "shequ-liebiao-zuixin-buttun-click");
                reportTabClick("最新");

                presenter.loadLatest();
                break;
            case R.id.tab_essence:
                currentTab = TAB_ESSENCE;
                EventTracker.onEvent(mActivity, "shequ-liebiao-jinghua-buttun-click");
                reportTabClick("精华");

                presenter.loadEssence();
                break;
            case R.id.rb_review:
                currentTab = TAB_REVIEW;
                reportTabClick("口碑");

                presenter.loadReview();
                break;
            case R.id.rb_qa:
                currentTab = TAB_QA;
                reportTabClick("问答");

                presenter.loadQa();
                break;
        }
    }

    /**
     * Maps forum type to source: 2 to 1, 4 to 2, 5 to 3, and anything else to 0. For example,
     * forum type 4 and the essence tab send source 2 together with that tab name. These numbers
     * differ from the "3", "4" and "5" strings used for the publish source.
     */
    private void reportTabClick(String name) {
        Map<String, Object> datas = new HashMap<String, Object>();
        int sourceType = 0;
        switch (forumType) {
            case 2:
                sourceType = 1;
                break;
            case 4:
                sourceType = 2;
                break;
            case 5:
                sourceType = 3;
                break;
        }
        datas.put("source", sourceType);
        datas.put("name", name);
        AnalyticsTracker.trackEvent("community_communitydetail_nav", datas);
    }

    /**
     * 0 means there is nothing to report. reportStayDuration resets it to 0 after sending, so a
     * second call sends nothing.
     */
    private long resumeTime = 0;

    private void recordResumeTime() {
        resumeTime = System.currentTimeMillis();
    }

    /**
     * The duration is in milliseconds and uses the same source mapping as reportTabClick. For
     * example, a resume at 10,000 and a destroy at 100,000 report tlsc 90000.
     */
    private void reportStayDuration() {
        if (resumeTime != 0) {
            long duration = System.currentTimeMillis() - resumeTime;
            int sourceType = 0;
            switch (forumType) {
                case 2:
                    sourceType = 1;
                    break;
                case 4:
                    sourceType = 2;
                    break;
                case 5:
                    sourceType = 3;
                    break;
            }
            AnalyticsTracker.trackEvent("community_communitydetail_ts", ResourceUtils.toMap(new Object[]{"communityid", forumId, "tlsc", duration, "source", sourceType}));
            resumeTime = 0;
        }
    }

    /**
     * False before forum info arrives, or when the forum can't be posted to, because publishMenus
     * is still null in both cases.
     */
    public boolean isPublishMenuOpen() {
        return publishMenus != null && publishMenus.isOpen();
    }

    public void closePublishMenu() {
        if (publishMenus != null) {
            publishMenus.closeMenu();
        }
    }

    //切换到tab最新
    @SuppressWarnings("unused")
    public void onEventMainThread(CheyouEvent.CheckNewTabEvent event) {
        if (event != null) {
            LogUtil.info(TAG, "CheyouForumHomeFragment.onEventMainThread--event.forum-->" + event.forumId + "--mforumid--"
                    + forumId + "--event.serialid--" + event.serialId + "--mserialid--" + serialId);
            // A match on either the forum id or the serial id switches to the latest tab. That
            // check goes through onCheckedChanged and reloads, unless the latest tab is already
            // checked.
            if (event.forumId == forumId || event.serialId == serialId) {
                tabGroup.check(R.id.tab_latest);
            }
        }
    }

    /**
     * Redraws the rows from the list the adapter already holds. The data-set observer also
     * re-evaluates the no-data view.
     */
    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles a tap on a pinned-strip topic. A pinId that isn't numeric skips the click report but
     * still opens the url. Opening uses ACTION_VIEW, and any exception it throws, such as no app
     * able to handle the url, is caught and printed.
     */
    @Override
    public void onItemClick(SheQuTop post, int position) {
        if (post != null) {

            try {
                AnalyticsTracker.trackTopicClick("schema", Integer.parseInt(post.pinId), true, false, -1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(post.url)) {
                try {
                    LogUtil.debug(TAG, "post.url-" + post.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The skin, top-list and banner callbacks are empty, so those presenter calls change nothing
     * on this screen.
     */
    @Override
    public void apply() {
    }

    @Override
    public void showTopList(List<CheyouList> data) {
    }

    @Override
    public void showBannerList(List<CheyouList> data) {
    }

    /**
     * The order matters. showForumInfo builds the menu while forumType still holds the argument
     * value, and only then is forumType replaced. Unlike initView, this both shows and hides the
     * review and QA tabs. serialId is set last, for event matching.
     */
    @Override
    public void updateForumInfo(CheyouForumhomeForum data) {
        showForumInfo(data);
        forumType = data.forumType;
        if (forumType != 2) {
            //非口碑论坛隐藏问答和口碑
            if (reviewTab != null) {
                reviewTab.setVisibility(View.GONE);
            }
            if (qaTab != null) {
                qaTab.setVisibility(View.GONE);
            }
        } else {
            if (reviewTab != null) {
                reviewTab.setVisibility(View.VISIBLE);
            }
            if (qaTab != null) {
                qaTab.setVisibility(View.VISIBLE);
            }
        }

        serialId = data.serialId;
    }

    @Override
    public void setStickViews(List<SheQuTop> data) {
        updateStickView(data);
    }

    @Override
    public void showMessage(String msg) {
    }

    /**
     * The adapter keeps the list object it is given. The following notifyDataSetChanged redraws
     * the rows and re-runs the observer, which toggles the no-data view.
     */
    @Override
    public void showList(List<CheyouList> data, int mode) {
        setListMode(mode);
        adapter.setList(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only sets the message. Whether the view is visible is decided by the data-set observer, from
     * the item count.
     */
    @Override
    public void showNoData(String reason) {
        noDataView.showNoData(reason);
    }

    /**
     * Through RadioGroup this fires onCheckedChanged when the tab isn't already checked, which
     * reloads the latest posts.
     */
    @Override
    public void selectLatestTab() {
        latestTab.setChecked(true);
    }

    /**
     * The presenter gets true only while the fragment is added to an activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Any presenter that doesn't implement ForumHomePresenter is ignored, which leaves the field
     * unchanged, or null before the first call.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        if (presenter instanceof ForumHomeContract.ForumHomePresenter) {
            this.presenter = (ForumHomeContract.ForumHomePresenter) presenter;
        }
    }

    /**
     * Turns CheyouList items into five kinds of row. The position-to-type rule is in
     * getItemViewType.
     */
    public class ForumListAdapter extends BaseAdapter {

        public static final int TYPE_RECOMMEND = 0;
        public static final int TYPE_PLAIN = 1;
        public static final int TYPE_POST = 2;
        public static final int TYPE_VOTE = 3;
        public static final int TYPE_SHARE = 4;

        /**
         * Holds the reference passed to setList. Changes made elsewhere to that list appear only
         * after notifyDataSetChanged.
         */
        private List<CheyouList> items;

        @Override
        public Object getItem(int position) {
            return getListItem(position);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public void setList(List<CheyouList> items) {
            this.items = items;
        }

        /**
         * Returns null instead of throwing when items is null or the position is out of range,
         * because the exception is caught and printed.
         */
        public CheyouList getListItem(int position) {
            CheyouList item = null;
            try {
                item = items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuse is safe because ListView only hands back a convertView of the same view type. Each
         * new post, vote or share row gets its own ForumItemPresenter with 33, created once per
         * view. A recycled row keeps its presenter and is only re-bound.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            switch (getItemViewType(position)) {
                case TYPE_POST:
                    ForumItemBaseMVP forumItemBaseMVP;
                    if (convertView == null) {
                        forumItemBaseMVP = new ForumItemBaseMVP(parent.getContext(), CheyouForumHomeFragment.this, eventStatistics);
                        forumItemBaseMVP.setNoBG();
                        new ForumItemPresenter(forumItemBaseMVP, 33);
                        convertView = forumItemBaseMVP;
                    } else {
                        forumItemBaseMVP = (ForumItemBaseMVP) convertView;
                    }
                    forumItemBaseMVP.getPresenter().bindData(getListItem(position), position);
                    break;
                case TYPE_VOTE:
                    ForumItemBaseWithVote forumItemBaseWithVote;
                    if (convertView == null) {
                        forumItemBaseWithVote = new ForumItemBaseWithVote(parent.getContext(), CheyouForumHomeFragment.this, eventStatistics);
                        forumItemBaseWithVote.setNoBG();
                        new ForumItemPresenter(forumItemBaseWithVote, 33);
                        convertView = forumItemBaseWithVote;
                    } else {
                        forumItemBaseWithVote = (ForumItemBaseWithVote) convertView;
                    }
                    forumItemBaseWithVote.getPresenter().bindData(getListItem(position), position);
                    break;
                case TYPE_SHARE:
                    ForumItemBaseWithShareNews forumItemBaseWithShareNews;
                    if (convertView == null) {
                        forumItemBaseWithShareNews = new ForumItemBaseWithShareNews(parent.getContext(), CheyouForumHomeFragment.this, eventStatistics);
                        forumItemBaseWithShareNews.setNoBG();
                        new ForumItemPresenter(forumItemBaseWithShareNews, 33);
                        convertView = forumItemBaseWithShareNews;
                    } else {
                        forumItemBaseWithShareNews = (ForumItemBaseWithShareNews) convertView;
                    }
                    forumItemBaseWithShareNews.getPresenter().bindData(getListItem(position), position);
                    break;
                case TYPE_RECOMMEND:
                    RecommendTopicView recommendView;
                    if (convertView == null) {
                        recommendView = new RecommendTopicView(parent.getContext());
                        recommendView.setNoBG();
                        convertView = recommendView;
                    } else {
                        recommendView = (RecommendTopicView) convertView;
                    }
                    // The cast requires every item with dataType 1 to actually be a
                    // RecommendTopic.
                    recommendView.setData((RecommendTopic) getListItem(position));
                    break;
                // Items with dataType 2 get an empty placeholder View and are never bound to any
                // data.
                case TYPE_PLAIN:
                    if (convertView == null) {
                        convertView = new View(parent.getContext());
                    }
                    break;
            }
            return convertView;
        }

        /**
         * Must equal the number of TYPE_ constants, because ListView requires each view type to
         * lie between 0 and this count minus 1.
         */
        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * Uses dataType 1 for recommend and 2 for plain. Any other value falls through to the
         * checks below, where vote is checked before shareInfo. For example, an item with both a
         * vote and shareInfo set is drawn as TYPE_VOTE.
         */
        @Override
        public int getItemViewType(int position) {
            CheyouList item = getListItem(position);
            int itemType;
            if (item.dataType == 1) {
                itemType = TYPE_RECOMMEND;
            } else if (item.dataType == 2) {
                itemType = TYPE_PLAIN;
            } else {
                itemType = item.vote != null ? TYPE_VOTE : item.shareInfo != null ? TYPE_SHARE : TYPE_POST;
            }
            return itemType;
        }
    }

    public interface RefreshCallback {
        public void onRefresh();
    }
}
