/*
 * Shows one community topic as a pull-to-refresh list with a "latest" tab and an "essence" tab, a
 * topic header, a strip of pinned posts and a publish menu. A contract presenter loads pages; its
 * callbacks (showSheQuRefreshData, showSheQuLoadMoreData, showError, showTalkInfo, showTopPosts,
 * showShareData) fill the shared dataList that the inner adapter renders by item kind. Each
 * refresh result is merged with posts the user published locally for the same topic id and then
 * sorted. A per-tab copy of the list and its list mode is saved after each load and before each
 * tab switch, and a failed pull-down restores the current tab from that copy. Page size is 20
 * items, and the time from onCreate to onDestroy is reported as a stay-duration event.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.model.RecommendTopic;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.cheyou.contract.CheyouTopicContract;
import com.drarono.autoeasy.module.cheyou.presenter.TopicPresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.view.StickView;
import com.drarono.autoeasy.module.cheyou.model.TopicListModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.autoeasy.widget.SimpleIndicator1;
import com.drarono.autoeasy.widget.TopicHeader;
import com.drarono.autoeasy.widget.TopicHeaderEmptyView;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithShareNews;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.autoeasy.widget.item.RecommendTopicView;
import com.drarono.autoeasy.widget.publishmenu.PublishMenus;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of CheyouTopicContract.View2 and also receives pinned-post clicks from
 * StickView; bottom-input dismissal and skin apply callbacks are left empty.
 */
@NBSInstrumented
public class TopicListFragment extends NewBaseListFragment implements CheyouTopicContract.View2,
        StickView.ActivityAreaClickListener, BottomInputView.BIDissmissListener, SkinApplyImp {
    /*其中type 0代表最新，1代表精华*/
    public static final int TAB_LATEST = 0;
    public static final int TAB_ESSENCE = 1;
    private static final String TAG = TopicListFragment.class.getSimpleName();
    /**
     * Built only when the server sends share data; doShare does nothing while this is null.
     */
    ShareHelper.ShareParams shareInfo;
    private TopicHeader topicHeader;
    private TopicHeaderEmptyView emptyHeader;
    private TextView latestTab;
    private TextView essenceTab;
    private PublishMenus publishMenus;
    private View headerView;
    private ListView listView;
    private SimpleIndicator1 tabIndicator;
    private View footerView;
    private StickView stickView;
    private LinearLayout stickContainer;
    private CheyouTopicContract.Presenter presenter;
    /**
     * Per-tab snapshots of dataList, filled by cacheListForMode and read back by
     * restoreCurrentList after a failed pull-down.
     */
    private List<CheyouList> latestList;
    private List<CheyouList> essenceList;
    private TopicListAdapter adapter;
    private ForumItemBaseMVP.ForumItemEventStatistics eventStatistics;
    private BottomInputView bottomInputView;
    private CheyouTabDataLoader topicDataLoader;
    /**
     * Holds TAB_LATEST or TAB_ESSENCE; the adapter and the load requests read it to decide which
     * tab's data is being shown or fetched.
     */
    private int currentTab = 0;
    /**
     * List modes saved per tab by cacheListForMode and reapplied through setListMode when the user
     * switches back to that tab.
     */
    private int latestListMode = 1;
    private int essenceListMode = 1;
    /**
     * One list instance shared by the adapter and the tab data loader; it is only cleared and
     * refilled, never reassigned, so both keep seeing the current items.
     */
    private List<CheyouList> dataList = new ArrayList<>();
    /**
     * True after a pull-down request and false after a pull-up, so showError knows whether the
     * failure came from a refresh.
     */
    private boolean pullDownRefreshing;
    /**
     * Stays -1 when no id argument is supplied; it keys the local published-post query, the share
     * id and analytics.
     */
    private int topicId = -1;
    private String topicTitle;
    /**
     * Zero means no start was recorded, which makes reportStayDuration skip its report.
     */
    private long startTime = 0;

    /**
     * 通过话题id和话题名称打开话题列表
     */
    public static TopicListFragment newInstanceWithTitle(int topicId, String topicTitle) {
        TopicListFragment f = new TopicListFragment();
        Bundle b = new Bundle();
        b.putInt("arg_topic_id", topicId);
        b.putString("topicittle", topicTitle);
        f.setArguments(b);
        return f;
    }

    /**
     * Stores the topic id and a tab type in the arguments; the type value is not read by any
     * method shown here.
     */
    public static TopicListFragment newInstanceWithType(int topicId, int type) {
        TopicListFragment f = new TopicListFragment();
        Bundle b = new Bundle();
        b.putInt("arg_topic_id", topicId);
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is not stored at this point; the presenter field is set only through
        // setPresenter, and load requests depend on that field.
        new TopicPresenter(this);

        bottomInputView = new BottomInputView(mActivity).setBIDissmissListener(this);
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.topic_list_head_view, null);
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.fooler_main_page_more, null);

        // The latest tab starts selected and bold, matching currentTab's default of TAB_LATEST and
        // the indicator position 0 set below.
        latestTab = (TextView) headerView.findViewById(R.id.latest);
        latestTab.setSelected(true);
        latestTab.setTypeface(Typeface.DEFAULT_BOLD);
        latestTab.setOnClickListener(this);
        essenceTab = (TextView) headerView.findViewById(R.id.essence);
        essenceTab.setOnClickListener(this);
        TextView[] textViews = new TextView[]{latestTab, essenceTab};
        tabIndicator = (SimpleIndicator1) headerView.findViewById(R.id.start_cloud_indicator);
        tabIndicator.setTextViewArray(textViews);
        tabIndicator.setTabCount(2);
        tabIndicator.changeLoc(0);
        listView = mListView.getRefreshableView();

        // Passing the list as parent with attachToRoot false lets the footer take its layout
        // params without being added twice.
        View bottomEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.item_bottom_empty_view, mListView.getRefreshableView(), false);
        listView.addFooterView(bottomEmptyView);
        adapter = new TopicListAdapter();
        listView.setAdapter(adapter);
        initPublishMenu();

        // Routes post clicks to analytics; a comment click is logged as a detail visit, with the
        // comment position taking the place of the item position.
        eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics(mActivity) {
            @Override
            public void goDetail(int jumpFrom, int position) {
                AnalyticsLogger.ForumTopicEvents.onGoDetail(12, jumpFrom, position);
            }

            @Override
            public void clickComment(int jumpFrom, int position, int commentPosition) {
                goDetail(jumpFrom, commentPosition);
            }
        };
    }

    /**
     * Menu id 1 opens the reputation publisher, ids 2 and 3 open the post publisher with different
     * type arguments and the current topicTitle, and id 4 only logs an event.
     */
    private void initPublishMenu() {
        publishMenus = new PublishMenus();
        publishMenus.init(mActivity);
        publishMenus.setEventAgentSource("6");
        publishMenus.setThirdGone();

        publishMenus.setOnMenuClickListener(new PublishMenus.OnMenuClickListener() {
            @Override
            public void onMenuClick(int menuId) {
                switch (menuId) {
                    case 1:
                        EventTracker.onEvent(mActivity, "shequ-liebiao-tiche-click");
                        PublishReputationActivity.start(mActivity);
                        break;
                    case 2:
                        EventTracker.onEvent(mActivity, "shequ-liebiao-fabiao-zhuti-click");
                        // topicTitle is read when the menu is clicked, so a title replaced later
                        // by bindTopicHeader is the one passed to the publisher.
                        CheyouPublishActivity.start(
                            mActivity, topicTitle,
                            0,
                            6,
                            true);
                        break;
                    case 3:
                        EventTracker.onEvent(mActivity, "shequ-liebiao-fabiao-tiwen-click");
                        CheyouPublishActivity.start(
                            mActivity, topicTitle,
                            2,
                            6,
                            true);
                        break;
                    case 4:
                        EventTracker.onEvent(mActivity, "shequ-liebiao-fabiao-rukou-click");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // Saves the list of the tab being left before currentTab changes; the new tab's snapshot
        // is not copied into dataList here, so the old items stay visible until the refresh
        // answers or restoreCurrentList runs after an error.
        cacheListForMode(currentTab);
        if (v == latestTab) {
            EventTracker.onEvent(mActivity, "shequ-huati-zuixin-buttun-click");
            currentTab = TAB_LATEST;
            // Reapplies the mode the latest tab had when it was left, so a tab that had reached
            // its last page does not offer load-more again before refreshing.
            setListMode(latestListMode);
            essenceTab.setSelected(false);
            essenceTab.setTypeface(Typeface.DEFAULT);
            latestTab.setSelected(true);
            latestTab.setTypeface(Typeface.DEFAULT_BOLD);
            tabIndicator.changeLoc(0);
            // Each tab switch asks for a fresh first page of the selected tab instead of showing
            // cached data.
            mListView.autoRefresh();
            trackTabClick("最新");
        } else if (v == essenceTab) {
            EventTracker.onEvent(mActivity, "shequ-huati-jinghua-buttun-click");
            currentTab = TAB_ESSENCE;
            setListMode(essenceListMode);
            essenceTab.setSelected(true);
            essenceTab.setTypeface(Typeface.DEFAULT_BOLD);
            latestTab.setSelected(false);
            latestTab.setTypeface(Typeface.DEFAULT);
            tabIndicator.changeLoc(1);
            mListView.autoRefresh();
            trackTabClick("精华");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Copies the current dataList and list mode into the snapshot of the given tab; an empty
     * dataList leaves an empty snapshot, and any other value does nothing.
     */
    public void cacheListForMode(int postion) {
        switch (postion) {
            case TAB_LATEST:
                if (latestList == null) {
                    latestList = new ArrayList<>();
                } else {
                    latestList.clear();
                }
                if (!CollectionUtils.isEmpty(dataList)) {
                    latestList.addAll(dataList);
                }
                // The mode is read after the load callbacks have set it, so the snapshot keeps
                // whether that tab can still load more.
                latestListMode = getCurrentListMode();
                break;
            case TAB_ESSENCE:
                if (essenceList == null) {
                    essenceList = new ArrayList<>();
                } else {
                    essenceList.clear();
                }
                if (!CollectionUtils.isEmpty(dataList)) {
                    essenceList.addAll(dataList);
                }
                essenceListMode = getCurrentListMode();
                break;
            default:
                break;
        }
    }

    private void trackTabClick(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", 4);
        params.put("name", name);
        AnalyticsTracker.trackEvent("community_communitydetail_nav", params);
    }

    /**
     * Reads arguments in a fixed order and builds the headers before the first refresh so that the
     * list already has its header structure when data arrives.
     */
    @Override
    public void initData() {
        try {
            String topic = getArguments().getString("id");
            topicTitle = getArguments().getString("topicittle");
            // The factory methods store the id as an int under "arg_topic_id"; a numeric "id"
            // string overrides it. If "id" is missing or not a number, the exception is swallowed
            // and topicId keeps that int value or its -1 default; topicTitle is read first, so it
            // survives a failed parse.
            topicId = getArguments().getInt("arg_topic_id", -1);
            topicId = Integer.parseInt(topic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        emptyHeader = new TopicHeaderEmptyView(mActivity);
        topicHeader = new TopicHeader(mActivity);
        // Headers are added in order: topic header, pinned-post container, then the tab bar, which
        // is the order they appear above the posts.
        addHeadView(topicHeader);

        stickContainer = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.adapter_sticky_news, null);
        stickView = new StickView(mActivity, this);
        stickContainer.addView(stickView);
        // The pinned container is added as a non-selectable header, so taps on it do not reach the
        // list's item click handler.
        mListView.getRefreshableView().addHeaderView(stickContainer, null, false);
        addHeadView(headerView);
        setModeStart();

        autoRefreshList();

        // The loader receives the same dataList the adapter uses and triggers a redraw whenever it
        // reports a change; onDestroy stops it, so initData must have run before the fragment is
        // destroyed.
        topicDataLoader = new CheyouTabDataLoader(dataList, new CheyouTabListeners.DataChangeListener() {
            @Override
            public void onDataChanged() {
                adapter.notifyDataSetChanged();
            }
        });
        topicDataLoader.start();
    }

    /**
     * Removing before adding keeps a single copy of the end footer even when this runs after
     * several empty loads; disabling end-load stops further pull-up requests.
     */
    public void showEndFooter() {
        listView.removeFooterView(footerView);
        listView.addFooterView(footerView);
        mListView.setEndLoadEnable(false);
    }

    /**
     * An empty or null pinned list hides the container and drops its top padding so no gap is left
     * above the tabs; otherwise it gets a 10dp top padding.
     */
    private void showStickData(List<SheQuTop> newsStickyList) {
        if (!CollectionUtils.isEmpty(newsStickyList)) {
            stickContainer.setVisibility(View.VISIBLE);
            stickContainer.setPadding(0, ResourceUtils.dp2px(10.0F), 0, 0);
            stickView.setData(newsStickyList);
        } else {
            stickContainer.setVisibility(View.GONE);
            stickContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 1. 合并本地数据
     * 2. 排序
     */
    private List<CheyouList> mergeWithPublished(List<CheyouList> dataList) {
        // Local published posts are looked up by topicId, so a topic opened with the default -1
        // only matches posts stored under -1.
        List<CheyouPublishModel> localList = DatabaseManager.getInstance().queryByTopicId(topicId, CheyouPublishModel.class);
        List<CheyouList> publishList = CheyouList.modelList2CheyouListList(localList);

        List<CheyouList> mergedList = new ArrayList<>();
        if (CollectionUtils.isEmpty(dataList)) {
            mergedList.addAll(publishList);
        } else {
            mergedList.addAll(dataList);
            mergedList.addAll(publishList);
        }
        // Sorting uses CheyouList's own ordering, so local posts are placed among server items
        // instead of just appended; merging happens only on refresh, never on load-more.
        Collections.sort(mergedList);
        return mergedList;
    }

    /**
     * A null bean is still passed to both headers, while the title and the load event are updated
     * only for a non-null one.
     */
    private void bindTopicHeader(TopicListModel.TalkBean data) {
        if (data != null) {
            topicTitle = data.getName();
        }
        topicHeader.setData(data);
        emptyHeader.setHeadMsg(data);

        if (data != null) {
            AnalyticsLogger.talkEvents.onTalkLoaded(data.name, data.id);
        }
    }

    @Override
    public void showShareData(TopicListModel topicListModel) {
        if (topicListModel.shareData != null) {
            shareInfo = new ShareHelper.ShareParams();
            shareInfo.shareType = 2;
            // The share id is taken from the fragment's topicId rather than from the server
            // payload.
            shareInfo.moduleType = 10031;
            shareInfo.title = topicListModel.shareData.title;
            shareInfo.content = topicListModel.shareData.content;
            shareInfo.shareId = String.valueOf(topicId);
            shareInfo.infoType = "talk";
            shareInfo.link = topicListModel.shareData.link;
        }
    }

    @Override
    public void doShare() {
        if (shareInfo != null) {
            ShareHelper shareHelper = new ShareHelper(mActivity, shareInfo);
            shareHelper.setShareListener(new ShareCallback());
            shareHelper.showShareDialog(shareInfo.shareType, new ShareDialog.OnShareItemClickListenerPointAction() {
                @Override
                public void OnShareItemPointClick(ShareDialog.ShareMedia mMedia) {
                    switch (mMedia) {
                        case SINA_WEIBO:
                            EventTracker.onEvent(mActivity, "shequ-xiangqing-share-weiboclick");
                            break;
                        case WEIXIN:
                            EventTracker.onEvent(mActivity, "shequ-xiangqing-share-wxhaoyouclick");
                            break;
                        case WEIXIN_CIRCLE:
                            EventTracker.onEvent(mActivity, "shequ-xiangqing-share-pyqclick");
                            break;
                        case QQ_FRIEND:
                            EventTracker.onEvent(mActivity, "shequ-xiangqing-share-qqhaoyouclick");
                            break;
                        case QQ_QONE:
                            EventTracker.onEvent(mActivity, "shequ-xiangqing-share-qzoneclick");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(SheQuTop post, int mType) {
        // A pinId that is not a number only skips the click event, and the link is still opened.
        if (post != null) {
            try {
                AnalyticsTracker.trackTopicClick("schema", Integer.parseInt(post.pinId), true, false, -1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(post.url)) {
                try {
                    LogUtil.debug(TAG, "post.url-" + post.url);
                    // Any URL scheme is handed to the system as a view intent; a failure such as
                    // no matching app is caught, so the tap simply does nothing.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(post.url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 触发刷新列表
     */
    private void autoRefreshList() {
        mListView.autoRefresh();
    }


    /**
     * Only the tracing hooks run here; list item taps are handled by the item views themselves.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.info(TAG, "TopicListFragment.onPullDownToRefresh");
        if (currentTab == TAB_ESSENCE) {
            presenter.loadTopicList(topicId, topicTitle, 0, 1);
        } else {
            presenter.loadTopicList(topicId, topicTitle, 0, 0);
        }

        pullDownRefreshing = true;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing the flag first means a load-more failure will not restore the cached list.
        pullDownRefreshing = false;
        if (!dataList.isEmpty()) {
            // The last item's orderId is the paging cursor; for example, if the last shown item
            // has orderId 9051, the next page is requested after 9051 for the current tab. An
            // empty list sends no request.
            Integer orderId = dataList.get(dataList.size() - 1).orderId;
            presenter.loadTopicList(topicId, topicTitle, orderId, currentTab);
            LogUtil.info(TAG, "TopicListFragment.onPullUpToRefresh");
        }
    }

    // 空列表或满页(20条)时允许上拉加载
    private boolean hasMoreData(List<CheyouList> newSheQuLists) {
        return CollectionUtils.isEmpty(newSheQuLists) || newSheQuLists.size() == 20;
    }

    public boolean isMenuOpen() {
        return publishMenus != null && publishMenus.isOpen();
    }

    public void closeMenu() {
        if (publishMenus != null) {
            publishMenus.closeMenu();
        }
    }

    @Override
    public void onBottomInputViewDissmissed() {
    }

    @Override
    public void apply() {
    }

    @Override
    public void showSheQuRefreshData(List<CheyouList> cheyouList) {
        LogUtil.info(TAG, "TopicListFragment.showSheQuRefreshData");
        onRefreshComplete();
        setRefreshTime(System.currentTimeMillis());
        // hasMoreData below checks the raw server list, not the merged list, so local posts never
        // change the page-size test.
        replaceData(mergeWithPublished(cheyouList));
        if (CollectionUtils.isEmpty(dataList)) {
            showEndFooter();
            setModeStart();
        } else {
            mListView.getRefreshableView().removeFooterView(footerView);
            if (hasMoreData(cheyouList)) {
                setModeBoth();
            } else {
                setModeStart();
            }
        }
        // The new result becomes the current tab's snapshot, which a later failed pull-down will
        // restore.
        cacheListForMode(currentTab);
    }

    @Override
    public void showSheQuLoadMoreData(List<CheyouList> cheyouList) {
        LogUtil.info(TAG, "TopicListFragment.showSheQuLoadMoreData------->" + cheyouList.size());
        onRefreshComplete();
        if (!CollectionUtils.isEmpty(cheyouList) && cheyouList.size() == 20) {
            setModeBoth();
        } else {
            setModeStart();
            LogUtil.info(TAG, "TopicListFragment.showSheQuLoadMoreData------>setmodestart");
        }
        appendData(cheyouList);
        cacheListForMode(currentTab);
    }

    @Override
    public void showTalkInfo(TopicListModel.TalkBean talkBean) {
        bindTopicHeader(talkBean);
    }

    @Override
    public void showTopPosts(List<SheQuTop> topPostList) {
        showStickData(topPostList);
    }

    /**
     * Ends the refresh indicator, puts back the current tab's saved list after a failed pull-down,
     * and shows the end footer if nothing remains to display.
     */
    @Override
    public void showError(String reason) {
        onRefreshComplete();
        if (pullDownRefreshing) {
            restoreCurrentList();
        }
        if (CollectionUtils.isEmpty(dataList)) {
            showEndFooter();
            setModeStart();
        } else {
            mListView.getRefreshableView().removeFooterView(footerView);
        }
    }

    // 下拉刷新失败时恢复当前tab缓存的数据
    public void restoreCurrentList() {
        // Clearing before copying means a tab with no snapshot yet shows an empty list after the
        // error.
        switch (currentTab) {
            case TAB_LATEST:
                dataList.clear();
                if (latestList != null) {
                    dataList.addAll(latestList);
                }
                break;
            case TAB_ESSENCE:
                dataList.clear();
                if (essenceList != null) {
                    dataList.addAll(essenceList);
                }
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        super.setPresenter(presenter);
        if (presenter instanceof CheyouTopicContract.Presenter) {
            this.presenter = (CheyouTopicContract.Presenter) presenter;
        }
    }

    protected void replaceData(List<CheyouList> data) {
        setDataList(data, true);
    }

    /**
     * Copies into the shared list instead of reassigning it so the adapter and the data loader
     * keep the same reference; a null list simply empties it.
     */
    protected void setDataList(List<CheyouList> data, boolean notifyDataSetChanged) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        if (notifyDataSetChanged) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void appendData(List<CheyouList> data) {
        appendDataList(data, true);
    }

    /**
     * A null page leaves the list unchanged and skips the redraw.
     */
    protected void appendDataList(List<CheyouList> data, boolean notifyDataSetChanged) {
        if (data != null) {
            dataList.addAll(data);
            if (notifyDataSetChanged) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordStartTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        topicDataLoader.stop();
        reportStayDuration();
    }

    private void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Elapsed time is in milliseconds: created at 1000 and destroyed at 6000 reports tlsc 5000.
     * Resetting startTime to 0 makes a second call skip reporting.
     */
    private void reportStayDuration() {
        if (startTime == 0) {
            return;
        }
        long tlsc = System.currentTimeMillis() - startTime;
        AnalyticsTracker.trackEvent("community_communitydetail_ts", ResourceUtils.toMap(new Object[]{
                "communityid", topicId,
                "tlsc", tlsc,
                "source", 4
        }));
        startTime = 0;
    }

    /**
     * Renders dataList with five view kinds; the five TYPE constants 0 through 4 match
     * getViewTypeCount, which lets ListView hand back a recycled view of the same kind so the
     * casts in getView hold.
     */
    public class TopicListAdapter extends BaseAdapter {
        public static final int TYPE_RECOMMEND = 0;
        public static final int TYPE_TOPIC = 1;
        public static final int TYPE_POST = 2;
        public static final int TYPE_VOTE = 3;
        public static final int TYPE_SHARE_NEWS = 4;

        @Override
        public Object getItem(int position) {
            return getCheyouItem(position);
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * An index outside dataList is caught and yields null instead of throwing.
         */
        public CheyouList getCheyouItem(int position) {
            CheyouList item = null;
            try {
                item = dataList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (getItemViewType(position)) {
                case TYPE_POST:
                    ForumItemBaseMVP baseMVP;
                    if (convertView == null) {
                        // Each new post row gets its own presenter built on the view, and binding
                        // later goes through the view's getPresenter().
                        baseMVP = new ForumItemBaseMVP(parent.getContext(), TopicListFragment.this, eventStatistics);
                        new ForumItemPresenter(baseMVP, 33);

                        convertView = baseMVP;
                    } else {
                        baseMVP = (ForumItemBaseMVP) convertView;
                    }
                    baseMVP.getPresenter().bindData(getCheyouItem(position), position);
                    break;
                case TYPE_VOTE:
                    ForumItemBaseWithVote voteMVP;
                    if (convertView == null) {
                        voteMVP = new ForumItemBaseWithVote(parent.getContext(), TopicListFragment.this, eventStatistics);
                        new ForumItemPresenter(voteMVP, 33);
                        convertView = voteMVP;
                    } else {
                        voteMVP = (ForumItemBaseWithVote) convertView;
                    }
                    voteMVP.getPresenter().bindData(getCheyouItem(position), position);

                    break;
                case TYPE_TOPIC:

                    break;
                case TYPE_RECOMMEND:
                    RecommendTopicView recommendView;
                    if (convertView == null) {
                        recommendView = new RecommendTopicView(parent.getContext());
                        convertView = recommendView;
                    } else {
                        recommendView = (RecommendTopicView) convertView;
                    }
                    // A recommend row casts the item to RecommendTopic, so items with dataType 1
                    // are expected to be that subclass.
                    recommendView.setData((RecommendTopic) getCheyouItem(position));

                    break;
                case TYPE_SHARE_NEWS:
                    ForumItemBaseWithShareNews shareNewsMVP;
                    if (convertView == null) {
                        shareNewsMVP = new ForumItemBaseWithShareNews(parent.getContext(), TopicListFragment.this, eventStatistics);
                        new ForumItemPresenter(shareNewsMVP, 33);

                        convertView = shareNewsMVP;
                    } else {
                        shareNewsMVP = (ForumItemBaseWithShareNews) convertView;
                    }
                    shareNewsMVP.getPresenter().bindData(getCheyouItem(position), position);
                    break;
                default:
                    break;
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * Checks run in a fixed order: dataType 1 gives recommend, dataType 2 gives topic, then a
         * vote, then share info, else a plain post. An item with dataType 0 that has both a vote
         * and share info is shown as a vote.
         */
        @Override
        public int getItemViewType(int position) {
            CheyouList item = getCheyouItem(position);

            if (item.dataType == 1) {
                return TYPE_RECOMMEND;
            } else if (item.dataType == 2) {
                return TYPE_TOPIC;
            } else if (item.vote != null) {
                return TYPE_VOTE;
            } else if (item.shareInfo != null) {
                return TYPE_SHARE_NEWS;
            } else {
                return TYPE_POST;
            }
        }
    }

    private class ShareCallback implements ShareHelper.ShareListener {
        /**
         * Maps the completed share target to codes 1 to 5 for Sina, WeChat, WeChat Moments, QQ and
         * Qzone; any other target is reported as 0, always together with topicId.
         */
        @Override
        public void onShareSuccess(SHARE_MEDIA media) {
            int shareCallbackCode = 0;
            switch (media) {
                case SINA:
                    shareCallbackCode = 1;
                    break;
                case WEIXIN:
                    shareCallbackCode = 2;
                    break;
                case WEIXIN_CIRCLE:
                    shareCallbackCode = 3;
                    break;
                case QQ:
                    shareCallbackCode = 4;
                    break;
                case QZONE:
                    shareCallbackCode = 5;
                    break;
                default:
                    break;
            }
            AnalyticsLogger.shareEvents.onShareSuccess(shareCallbackCode, topicId);
        }
    }
}
