/*
 * Shows one tab of a news list, chosen by a type string and an origin tag from the fragment
 * arguments, and keeps list video playback in step with scrolling, visibility and tab changes.
 * newInstance stores the arguments, and onBeforeInit reads them back and derives the channel id,
 * source code and tab label. onLazyInit then builds the NewsListAdapter and the
 * GeneralNewsPresenter once and configures the presenter with those values. The presenter drives
 * the screen through the NewsView callbacks (showList, lazyLoad, refresh and load-more
 * completion), while pull-to-refresh, load-more and tab events are forwarded back to it. Playback
 * is released when the tab is hidden or unchecked, on refresh, and when the fragment pauses
 * outside landscape.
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
import com.drarono.autoeasy.module.news.contract.GeneralNewsContract;
import com.drarono.autoeasy.module.news.adapter.list.NewsAdapter;
import com.drarono.autoeasy.module.news.adapter.list.NewsListAdapter;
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

public class NewsYCFragment extends NewsBaseFragment implements GeneralNewsContract.NewsView {
    private final static String TAG = NewsYCFragment.class.getSimpleName();
    private List<HeadNews> headNewsList;
    /**
     * Created once in onLazyInit and then reused; lazyInitData, lazyReload, the item click path
     * and every tab, refresh and load-more handler call into it.
     */
    private GeneralNewsPresenter presenter;
    private String type;
    private String serialId;
    /**
     * Derived by initTabConfig: 18 for any origin other than ARG_FROM_NEWS, otherwise 5, 6, 7 or 9
     * by type; it is handed to the NewsListAdapter constructor.
     */
    private int channelId;
    private String fromTag;
    private int index;
    /**
     * Only set for types "3", "1" and "2" opened from the news channel; in every other case it
     * stays null and is passed as null to presenter.setup.
     */
    private String sourceCode;
    private NewsListAdapter adapter;
    /**
     * Stays null unless the origin is ARG_FROM_NEWS and the type is "1" to "4"; it labels the
     * headline_tab analytics events and is given to the presenter.
     */
    private String tabLabel;//用于统计页面打点
    private boolean scheme;
    /**
     * Written by onConfigurationChanged and read by onPause to choose between pausing and
     * releasing the shared video player.
     */
    private boolean landscape;
    public static final String ARG_FROM_NEWS = "from_news";
    public static final String ARG_INDEX = "arg_index";
    public static final String ARG_FROM_CARTYPE = "from_cartype";
    public static final String TAB_LABEL_NEW_CAR = "新车";
    public static final String TAB_LABEL_REVIEW = "评测";
    public static final String TAB_LABEL_PURCHASE = "导购";
    public static final String TAB_LABEL_USAGE = "用车";

    private static final String ARG_TYPE = "type";
    private static final String ARG_SERIAL_ID = "serialid";
    private static final String ARG_SCHEME = "arg_scheme";
    private static final String ARG_FROM_TAG = "from_tag";

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((GeneralNewsContract.NewsPresenter) presenter);
    }

    /**
     * type 3,新车  2. 导购 1.评测   4， 用车
     *
     * @param index 标签的index
     */
    public static BaseFragment newInstance(int index, String type, boolean scheme) {
        // Uses ARG_FROM_NEWS as the origin with no serial id, so initTabConfig later picks the
        // per-type channel id, source code and tab label.
        return newInstance(index, type, null, ARG_FROM_NEWS, scheme);
    }

    /**
     * type 3,新车  2. 导购 1.评测   4， 用车
     *
     * @param index    标签的index
     * @param fromTag  来自频道页用from_news;  来自车型页用from_cartype
     * @param serialId 车型ID
     */
    public static final BaseFragment newInstance(int index, String type, String serialId, String fromTag, boolean scheme) {
        BaseFragment fragment = new NewsYCFragment();

        // The values go into the arguments bundle, which Android restores when it recreates the
        // fragment; onBeforeInit reads them back into fields.
        Bundle args = new Bundle();
        args.putString(ARG_FROM_TAG, fromTag);
        args.putInt(ARG_INDEX, index);
        args.putString(ARG_TYPE, type);
        args.putString(ARG_SERIAL_ID, serialId);
        args.putBoolean(ARG_SCHEME, scheme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering the same subscriber twice makes EventBus throw, hence the check; onDestroy
        // unregisters with the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The list is sized to the screen height minus 47dp and the status bar. Example: a 1920 px
        // screen at density 3 (47dp is 141 px) with a 72 px status bar gives 1707 px.
        layoutParams.height = ResourceUtils.getScreenHeight() - ResourceUtils.dp2px(47.0F) - ResourceUtils.getStatusBarHeight(mActivity);
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter.start() runs through lazyInitData here, so the presenter must already have
        // been created by onLazyInit before this point.
        lazyInitData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // In landscape the shared player is only paused; in any other orientation it is released.
        if (landscape) {
            ListVideoPlayManager.getInstance().pause();
        } else {
            ListVideoPlayManager.getInstance().release();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The viewCreated guard means a visibility hint that arrives before the view exists does
        // not touch the player.
        if (!isVisibleToUser && viewCreated) {
            ListVideoPlayManager.getInstance().release();
        }
    }

    @Override
    protected void onBeforeInit() {
        super.onBeforeInit();
        // These reads must come before initTabConfig, which depends on type and fromTag; index
        // falls back to 0 when the argument is absent.
        type = getArgument(ARG_TYPE);
        serialId = getArgument(ARG_SERIAL_ID);
        index = getArguments().getInt(ARG_INDEX, 0);
        fromTag = getArguments().getString(ARG_FROM_TAG);
        scheme = getArguments().getBoolean(ARG_SCHEME);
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
        // Example: fromTag "from_cartype" gives channelId 18 and leaves sourceCode and tabLabel
        // null. From news, type "1" gives sourceCode "115", channelId 6 and TAB_LABEL_REVIEW, and
        // type "4" sets no sourceCode. An unknown type leaves channelId at 0.
        if (!TextUtils.equals(fromTag, ARG_FROM_NEWS)) {
            channelId = 18;
        } else {
            if (TextUtils.equals(type, "3")) {
                sourceCode = "114";
                channelId = 5;
                tabLabel = TAB_LABEL_NEW_CAR;
            } else if (TextUtils.equals(type, "1")) {
                sourceCode = "115";
                channelId = 6;
                tabLabel = TAB_LABEL_REVIEW;
            } else if (TextUtils.equals(type, "2")) {
                sourceCode = "116";
                channelId = 7;
                tabLabel = TAB_LABEL_PURCHASE;
            } else if (TextUtils.equals(type, "4")) {
                channelId = 9;
                tabLabel = TAB_LABEL_USAGE;
            }
        }
    }

    @Override
    protected void onLazyInit() {
        // Each time the scroll state changes, and only with a LinearLayoutManager, the first and
        // last visible positions go to ListVideoPlayManager; onScrolled adds nothing to the
        // default.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    ListVideoPlayManager.getInstance().onListScrolled(firstVisibleItemPosition, lastVisibleItemPosition);
                }
            }
        });
        LogUtil.debug(TAG, "mListAdapter===" + visibleToUser + adapter + "          " + type);
        // The adapter is built only once and kept if onLazyInit runs again, while the click
        // listener, adapter attachment and presenter setup below are redone on every run.
        if (adapter == null) {
            adapter = new NewsListAdapter(type, channelId, mActivity);
            int source_type;
            // The source type follows the type alone, even for the car-type origin where channelId
            // is 18. Example: type "2" opened from the car-type page still gets source type 7, and
            // any unknown type gets 0.
            switch (type) {
                case "3":
                    source_type = 5;
                    break;
                case "1":
                    source_type = 6;
                    break;
                case "2":
                    source_type = 7;
                    break;
                case "4":
                    source_type = 9;
                    break;
                default:
                    source_type = 0;
            }
            adapter.setSourceType(source_type);
        }
        adapter.setOnItemClickListener(new NewsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                handleItemClick(view, position);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setList(adapter.getList());
        LogUtil.debug(TAG, "mListAdapter.getList()=====" + visibleToUser + adapter.getList() + "     " + type);
        // The presenter's data source wraps the same adapter that the list displays, and the
        // presenter is created only on the first run.
        if (presenter == null) {
            presenter = new GeneralNewsPresenter(this, new NewsDataSource(adapter));
        }

        // setup receives the device parameters and the adapter's current list together with the
        // tab values; the origin tag and tab label are set on the presenter right after.
        presenter.setup(type, serialId, ResourceUtils.getDeviceParam((Context) mActivity), adapter.getList(), sourceCode);
        presenter.setFromTag(fromTag);
        presenter.setTabLabel(tabLabel);
        headNewsList = adapter.getList();
    }

    @Override
    protected int getTabIndex() {
        return index;
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Jumps the list to position 0 before the refresh layout starts its automatic refresh.
        ResourceUtils.scrollToPosition(0, recyclerView);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefreshComplete() {
        // NewsRefreshCompleteEvent is posted before the refresh indicator is closed.
        EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreComplete() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public void onTimeChanged(long nextRefreshTime) {

    }

    @Override
    public void lazyLoad() {
        // Hides the list and shows the empty view; showList switches them back and replaces the
        // adapter's items.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList(List<HeadNews> newsList) {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        adapter.setList(newsList);
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onNewsItemClick(HeadNews newsData, int position, View view) {
        reportSeriesClick(newsData, position, view);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void bindPresenter(GeneralNewsContract.NewsPresenter presenter) {

    }

    /**
     * 资讯点击
     */
    private void handleItemClick(View view, int position) {
        // Tracking runs before the null check, so a click on a position with no item is still
        // counted.
        trackItemClick();
        HeadNews headNews = adapter.getItem(position);
        if (headNews != null) {
            presenter.onItemClick(headNews, position, view);
            int source_type;
            switch (type) {
                case "3":
                    source_type = 5;
                    break;
                case "1":
                    source_type = 6;
                    break;
                case "2":
                    source_type = 7;
                    break;
                case "4":
                    source_type = 9;
                    break;
                default:
                    source_type = 0;
            }
            // Uses the same type-to-source mapping as onLazyInit: a click at position 4 in type
            // "3" reports source type 5 together with that item's news id and type.
            NewsItemEvent.onItemClickEvent(source_type, position, headNews.getNewsId(), headNews.getType());
        }
    }

    private void reportSeriesClick(HeadNews newsData, int position, View view) {
        // Only type "1" reports a series click. With no serial id, "" + serialId yields the string
        // "null" as seriesId.
        if (type.equals("1")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("seriesId", "" + serialId);
            AnalyticsTracker.track(19, 12, params);
        }
    }

    /**
     * 资讯点击埋点
     */
    private void trackItemClick() {
        // No event is sent when fromTag is empty. The car-type origin always sends one fixed
        // event, and any other origin sends one event chosen by type. An unknown type sends
        // nothing.
        if (!TextUtils.isEmpty(fromTag)) {
            if (TextUtils.equals(fromTag, ARG_FROM_CARTYPE)) {
                EventTracker.onEvent(mActivity, "car-model-wenzhang-click");
            } else {
                switch (type) {
                    case "3":
                        EventTracker.onEvent(mActivity, "toutiao-newcar-allitem-click");
                        break;
                    case "1":
                        EventTracker.onEvent(mActivity, "toutiao-pingce-allitem-click");
                        break;
                    case "2":
                        EventTracker.onEvent(mActivity, "toutiao-daogou-allitem-click");
                        break;
                    case "4":
                        EventTracker.onEvent(mActivity, "toutiao-yongche-allitem-click");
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
            // 横屏
            landscape = true;
        } else {
            landscape = false;
        }
    }

    @Override
    protected void onTabHidden() {
        super.onTabHidden();
        // Hiding the tab releases the player, so a hidden tab never keeps it.
        ListVideoPlayManager.getInstance().release();
    }

    @Override
    protected void handleTabEvent(NewsEvent.TabEvent event) {
        // The event is handled only when the tab is checked and visible. A main-tab change with an
        // adapter goes to the presenter. Otherwise, including a main-tab change before the adapter
        // exists, the tab scrolls to the top and auto-refreshes.
        if (event.checked && visibleToUser) {
            if (event.isMainTabChanged && adapter != null) {
                presenter.onMainTabChanged(adapter.getList(), event.mIsScrollTop);
            } else {
                // Event 418 is sent before scrolling to the top and event 431 after it, both
                // labelled with tabLabel.
                new Analytics2.AnalyticsEvent().action("click").category("headline_tab").label(tabLabel).eventId(418).send();
                ResourceUtils.scrollToPosition(0, recyclerView);
                new Analytics2.AnalyticsEvent().action("click").category("headline_tab").label(tabLabel).eventId(431).send();
                refreshLayout.autoRefresh();
            }
        }
        // This check is independent of visibility, so unchecking any tab releases the player.
        if (!event.checked) {
            ListVideoPlayManager.getInstance().release();
        }
    }

    @Override
    protected void handleNewsTabEvent(NewsEvent.NewsTabEvent event) {
        // Without an adapter there is no list to hand over, so the tap is ignored until onLazyInit
        // has run.
        if (adapter != null && visibleToUser) {
            LogUtil.debug(TAG, "onNewsTabClickonNewsTabClick");
            presenter.onNewsTabClick(adapter.getList());
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Any playing video is released before the presenter starts the refresh.
        ListVideoPlayManager.getInstance().release();
        presenter.refresh();
    }
}
