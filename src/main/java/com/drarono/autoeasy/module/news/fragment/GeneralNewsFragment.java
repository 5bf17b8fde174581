/*
 * Shows one news channel's article list in a RecyclerView. The channel is set by the type, serial
 * id, origin tag and scheme flag that newInstance stores in the argument bundle. onBeforeInit
 * reads those arguments and derives newsType, channelCode and tabName. onLazyInit then builds the
 * list adapter, the scroll listener and a GeneralNewsPresenter backed by a NewsDataSource over
 * that adapter. The presenter loads data and reports back through setNewsList, showEmptyView,
 * onRefreshFinished, onLoadMoreFinished and enableLoadMore, while refresh-layout callbacks, tab
 * events and EventBus refresh events send user actions to it. The shared ListVideoPlayManager is
 * paused or released whenever the list stops being shown.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.adapter.recycler.NewsAdapter;
import com.drarono.autoeasy.module.news.adapter.recycler.NewsListAdapter;
import com.drarono.autoeasy.module.news.contract.GeneralNewsContract;
import com.drarono.autoeasy.module.news.presenter.GeneralNewsPresenter;
import com.drarono.autoeasy.module.news.source.NewsDataSource;
import com.drarono.autoeasy.module.news.view.itemview.NewsItemEvent;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class GeneralNewsFragment extends NewsBaseFragment implements GeneralNewsContract.NewsView {
    /**
     * The four tab labels are matched against NewsRefreshEvent.mNewTab in onEvent and sent to the
     * presenter and analytics as tabName. Each label pairs with one type value, "3", "1", "2" and
     * "4" in that order.
     */
    public static final String TAB_NEW_CAR = "新车";
    public static final String TAB_REVIEW = "评测";
    public static final String TAB_BUY_GUIDE = "导购";
    public static final String TAB_USED_CAR = "用车";

    /**
     * Bundle key for the tab position that getTabIndex returns.
     */
    public static final String ARG_INDEX    = "arg_index";


    /**
     * Origin tags stored under KEY_FROM_TAG. FROM_CARTYPE makes onActivityCreated start loading at
     * once and switches click tracking to a single car-model event. Any tag other than FROM_NEWS
     * gives newsType 18, with no channel code and no tab name.
     */
    public static final String FROM_NEWS    = "from_news";
    public static final String FROM_CARTYPE = "from_cartype";


    /**
     * Keys for the arguments that newInstance writes and onBeforeInit reads back.
     */
    private static final String KEY_TYPE      = "type";
    private static final String KEY_SERIAL_ID = "serialid";
    private static final String KEY_SCHEME    = "arg_scheme";

    /**
     * 来自资讯或 车型的key
     */
    private static final String KEY_FROM_TAG = "from_tag";

    private static final String TAG = GeneralNewsFragment.class.getSimpleName();
    /**
     * Set only for types "3", "1" and "2" under FROM_NEWS; in every other case it stays null and
     * is passed to the presenter as null.
     */
    private String channelCode;

    private int newsType;
    private int index;

    private String type;
    private String serialId;

    private boolean schemeEnabled;
    private String  fromTag;

    private NewsListAdapter listAdapter;
    private GeneralNewsPresenter presenter;

    /**
     * Kept up to date by onConfigurationChanged; onPause uses it to choose between pausing and
     * releasing the video player.
     */
    private boolean isLandscape;
    private List<HeadNews> newsList;
    private String tabName;
    private static final int PAGE_SIZE = 50;

    private static final int DEFAULT_LIMIT = 48;

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachView((GeneralNewsContract.NewsPresenter) presenter);
    }

    /**
     * Shortcut for news tabs: serial id null and origin FROM_NEWS.
     */
    public static BaseFragment newInstance(int index, String type, boolean schemeEnabled) {
        return newInstance(index, type, null, FROM_NEWS, schemeEnabled);
    }

    /**
     * Packs every setting into a Bundle so the framework can recreate the fragment with the same
     * values; onBeforeInit unpacks them.
     */
    public static final BaseFragment newInstance(int index, String type, String serialId, String fromTag,
                                                 boolean schemeEnabled) {
        BaseFragment fragment = new GeneralNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROM_TAG, fromTag);
        bundle.putInt(ARG_INDEX, index);
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_SERIAL_ID, serialId);
        bundle.putBoolean(KEY_SCHEME, schemeEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents registering the same instance twice. Registration lets
        // onEvent receive posted NewsRefreshEvents until onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Fixes the list height to the screen height minus 141dp and the status bar. For example,
        // a 1920px screen at density 3 with a 72px status bar gives 1920 - 423 - 72 = 1425px.
        params.height = ResourceUtils.getScreenHeight() - ResourceUtils.dp2px(141.0F)
                - ResourceUtils.getStatusBarHeight(mActivity);
        recyclerView.setLayoutParams(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Car-model pages start loading as soon as the activity exists instead of waiting for
        // lazyInitData. The presenter is assigned only in onLazyInit, so this call depends on that
        // having run first.
        if (TextUtils.equals(fromTag, FROM_CARTYPE)) {
            presenter.start();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // In landscape the player is only paused; in any other orientation it is released.
        if (isLandscape) {
            ListVideoPlayManager.getInstance().pause();
        } else {
            ListVideoPlayManager.getInstance().release();
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate and runs before super.onDestroy, so the bus stops
        // delivering to this fragment before teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Releasing only after viewCreated is set, because the hint can change before the
            // views exist.
            if (viewCreated) {
                ListVideoPlayManager.getInstance().release();
            }
        }
    }

    @Override
    protected void onBeforeInit() {
        super.onBeforeInit();

        type = getArgument(KEY_TYPE);
        serialId = getArgument(KEY_SERIAL_ID);
        // A missing index defaults to 0; a missing scheme flag reads as false.
        index = getArguments().getInt(ARG_INDEX, 0);
        fromTag = getArguments().getString(KEY_FROM_TAG);
        schemeEnabled = getArguments().getBoolean(KEY_SCHEME);

        // Must follow the argument reads because initTabConfig branches on both fromTag and type.
        initTabConfig();
    }

    @Override
    protected void lazyInitData() {
        presenter.start();
    }

    @Override
    protected void lazyReload() {
        presenter.reload();
    }

    private void initTabConfig() {
        // Examples: fromTag FROM_CARTYPE with type "1" gives newsType 18, and channelCode and
        // tabName stay null. FROM_NEWS with type "2" gives channelCode "116", newsType 7 and
        // TAB_BUY_GUIDE. Type "4" sets newsType 9 and tabName but no channel code.
        if (!TextUtils.equals(fromTag, FROM_NEWS)) {
            newsType = 18;
        } else {
            if (TextUtils.equals(type, "3")) {
                channelCode = "114";// 新车频道
                newsType = 5;
                tabName = TAB_NEW_CAR;
            } else if (TextUtils.equals(type, "1")) {
                channelCode = "115";// 评测频道
                newsType = 6;
                tabName = TAB_REVIEW;
            } else if (TextUtils.equals(type, "2")) {
                channelCode = "116";
                newsType = 7;
                tabName = TAB_BUY_GUIDE;
            } else if (TextUtils.equals(type, "4")) {
                newsType = 9;
                tabName = TAB_USED_CAR;
            }
        }
    }

    @Override
    protected void onLazyInit() {
        // When the scroll state changes, reports the first and last visible positions to the video
        // manager; this happens only when the layout manager is a LinearLayoutManager.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisiblePostion = ((LinearLayoutManager) layoutManager)
                            .findFirstVisibleItemPosition();
                    int lastVisiblePostion = ((LinearLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                    ListVideoPlayManager.getInstance().onListScrolled(firstVisiblePostion, lastVisiblePostion);
                }
            }
        });

        LogUtil.debug(TAG, "mListAdapter===" + visibleToUser + listAdapter + "          " + type);
        // The adapter is created once per fragment instance and reused on later calls, so the
        // items it already holds survive a rebuild of the view.
        if (listAdapter == null) {
            listAdapter = new NewsListAdapter(type, newsType, mActivity);

            // Maps type to the same numbers initTabConfig uses under FROM_NEWS, but without
            // checking the origin. A car-model fragment with type "1" is constructed with newsType
            // 18 and then given 6 here. Unknown types leave 0.
            int adapterType = 0;
            switch (type) {
                case "3":// 新车频道
                    adapterType = 5;
                    break;
                case "1":// 评测频道
                    adapterType = 6;
                    break;
                case "2":
                    adapterType = 7;
                    break;
                case "4":
                    adapterType = 9;
                    break;
                default:
                    break;
            }
            listAdapter.setNewsType(adapterType);
        }

        // The listener is set again on every call and forwards clicks to the private onItemClick.
        listAdapter.setOnItemClickListener(new NewsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GeneralNewsFragment.this.onItemClick(view, position);
            }
        });

        recyclerView.setAdapter(listAdapter);
        // Hands the adapter its own current list back, so a reused adapter reapplies the items it
        // already holds to the newly attached RecyclerView.
        listAdapter.setNewsList(listAdapter.getNewsList());
        LogUtil.debug(TAG, "mListAdapter.getList()=====" + visibleToUser + listAdapter.getNewsList() + "     " + type);
        if (presenter == null) {
            // The presenter is built once; its data source wraps the same adapter that displays
            // the list.
            presenter = new GeneralNewsPresenter(this, new NewsDataSource(listAdapter));
        }
        // Parameters are pushed again on every call, including the adapter's current list, the
        // screen width and the possibly null channelCode.
        presenter.setParams(type, serialId, ResourceUtils.getScreenWidth((Context) mActivity),
                listAdapter.getNewsList(), channelCode);
        presenter.setFromTag(fromTag);
        presenter.setTabName(tabName);
        newsList = listAdapter.getNewsList();
    }


    @Override
    protected int getTabIndex() {
        return index;
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Resets the scroll position first, so the refresh header appears at the top of the list.
        ResourceUtils.scrollToPosition(0, recyclerView);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefreshFinished() {
        // Announces the end of the refresh to other subscribers before closing the refresh header.
        EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreFinished() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void enableLoadMore(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }


    @Override
    public void showRefreshTime(long time) {

    }

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNewsList(List<HeadNews> list) {
        // Reverses showEmptyView by swapping the visibility back before binding the new list.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        listAdapter.setNewsList(list);
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onNewsClicked(HeadNews news, int newsCount, View view) {
        // Only the review type "1" sends an analytics event. It carries serialId as text, and a
        // null serialId becomes "null" through string concatenation.
        trackSeriesEvent(news, newsCount, view);
    }

    @Override
    public boolean isActive() {
        // Counts as active only while the fragment is attached.
        return isAdded();
    }

    public void attachView(GeneralNewsContract.NewsPresenter presenter) {

    }


    private void onItemClick(View view, int position) {
        // Tracking runs before the item lookup, so a click is counted even when getItem returns
        // null.
        trackItemClick();

        HeadNews headNews = listAdapter.getItem(position);
        if (headNews != null) {
            presenter.onNewsClick(headNews, position, view);
            // Same type-to-number mapping as in onLazyInit; for example, type "3" reports 5 along
            // with the position, news id and news type.
            int adapterType = 0;
            switch (type) {
                case "3":// 新车频道
                    adapterType = 5;
                    break;
                case "1":// 评测频道
                    adapterType = 6;
                    break;
                case "2":
                    adapterType = 7;
                    break;
                case "4":
                    adapterType = 9;
                    break;
                default:
                    break;
            }
            NewsItemEvent.onItemClickEvent(adapterType,position ,headNews.getNewsId(),headNews.getType());
        }
    }

    private void trackSeriesEvent(HeadNews newsListItemMo, int newsCount, View view) {
        if (type.equals("1")) {
            HashMap<String,String> params = new HashMap<>();
            params.put ("seriesId",serialId + "");
            AnalyticsTracker.track(19, 12, params);
        }
    }

    private void trackItemClick() {
        // Nothing is tracked when fromTag is null or empty. FROM_CARTYPE sends one event whatever
        // the type; any other tag picks an event by type, and unknown types send none.
        if (!TextUtils.isEmpty(fromTag)) {
            if (TextUtils.equals(fromTag, FROM_CARTYPE)){
                EventTracker.onEvent(mActivity, "car-model-wenzhang-click");
            }else {
                switch (type) {
                    case "3":// 新车频道
                        EventTracker.onEvent(mActivity, "toutiao-newcar-allitem-click");
                        break;
                    case "1":// 评测频道
                        EventTracker.onEvent(mActivity, "toutiao-pingce-allitem-click");
                        break;
                    case "2":
                        EventTracker.onEvent(mActivity, "toutiao-daogou-allitem-click");
                        break;
                    case "4":
                        EventTracker.onEvent(mActivity, "toutiao-yongche-allitem-click");
                        break;

                    default:
                        break;
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape, including an undefined one, clears the flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
    }

    @Override
    protected void onTabHidden() {
        super.onTabHidden();
        ListVideoPlayManager.getInstance().release();
    }


    @Override
    protected void handleTabEvent(NewsEvent.TabEvent event) {
        // Only a checked, visible tab reacts. After a main-tab switch with an adapter present, the
        // presenter decides what to do. Otherwise the tab sends two analytics events, scrolls to
        // the top and starts a refresh. An unchecked tab releases video whether or not it is
        // visible.
        if (event.checked && visibleToUser) {
            if (event.isMainTabChanged && listAdapter != null) {
                presenter.onMainTabChanged(listAdapter.getNewsList(), event.mIsScrollTop);
            } else {
                new Analytics2.AnalyticsEvent().setType("click").setPage("headline_tab").setLabel(tabName).setEventId(418).send();
                ResourceUtils.scrollToPosition(0, recyclerView);
                new Analytics2.AnalyticsEvent().setType("click").setPage("headline_tab").setLabel(tabName).setEventId(431).send();
                refreshLayout.autoRefresh();
            }
        }
        if (!event.checked) {
            ListVideoPlayManager.getInstance().release();
        }
    }

    @Override
    protected void handleNewsTabEvent(NewsEvent.NewsTabEvent event) {
        // A null adapter means onLazyInit has not run yet, so there is nothing to pass to the
        // presenter.
        if (listAdapter != null && visibleToUser) {
            LogUtil.debug(TAG, "onNewsTabClickonNewsTabClick");
            presenter.onNewsTabClick(listAdapter.getNewsList());
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Video playback is released before the list is reloaded.
        ListVideoPlayManager.getInstance().release();
        presenter.refresh();
    }

    /**
     * Receives NewsRefreshEvents posted on the EventBus. It refreshes only when the event's tab
     * label matches this fragment's type; for example, mNewTab TAB_REVIEW with type "1" matches.
     * The presenter null check covers events that arrive before onLazyInit. Unlike onRefresh, it
     * neither releases video nor shows the refresh header.
     */
    public void onEvent(NewsEvent.NewsRefreshEvent event) {
        if (event != null) {
            boolean needRefresh = false;

            if (TextUtils.equals(event.mNewTab, TAB_NEW_CAR) && TextUtils.equals(type, "3")) {
                needRefresh = true;
            } else if (TextUtils.equals(event.mNewTab, TAB_REVIEW) && TextUtils.equals(type, "1")) {
                needRefresh = true;
            } else if (TextUtils.equals(event.mNewTab, TAB_BUY_GUIDE) && TextUtils.equals(type, "2")) {
                needRefresh = true;
            } else if (TextUtils.equals(event.mNewTab, TAB_USED_CAR) && TextUtils.equals(type, "4")) {
                needRefresh = true;
            }

            if (needRefresh && presenter != null){
                presenter.refresh();
            }
        }
    }
}
