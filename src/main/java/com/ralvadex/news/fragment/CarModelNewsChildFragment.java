/*
 * Shows a car-series news list whose first row is a label strip for switching sub-tabs, filled by
 * a CarModelNewsPresenter through the NewsTabContract view callbacks. The arguments supply the
 * series id, the channel id and the labels; initView then builds the presenter, the item actions,
 * the refresh layout and the adapter, and loads the first label's tab. Every data and error
 * callback drops results whose tabId differs from currentTabId, so a late response for a label
 * that is no longer selected is ignored. Exposure reports for visible rows are sent when scrolling
 * stops, when the fragment becomes visible, and 500 ms after a page is shown. The exposed flag
 * stops those delayed reports from reporting the label strip again.
 */
package com.ralvadex.news.fragment;

import presenter.CarModelNewsPresenter;
import presenter.NewsTabContract;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.CarModelNewsAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.itemmodel.ItemEmptyOrErrorModel;
import com.ralvadex.news.model.itemmodel.ItemLabelFlowModel;
import com.ralvadex.news.model.itemmodel.NewsItemLabelBean;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.ItemLabelFlowView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 车型资讯子tab
 */
@NBSInstrumented
public class CarModelNewsChildFragment extends BaseNewsFragment implements NewsTabContract.NewsTabView, NewsItemActions.TextListener, NewsItemActions.StopListener, OnLoadmoreListener {
    /**
     * Set by the generated view binding from the inflated layout and cleared to null by its
     * unbind.
     */
    @BindView(R.id.carmodel_rv_deatils_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.carmodel_sd_container_smart)
    BPRefreshLayout mRefreshLayout;
    private CarModelNewsAdapter adapter;
    private CarModelNewsPresenter presenter;
    private String serialId;
    private int channelId;
    private Loading loading;
    private List<NewsItemLabelBean> labelBeans;
    /**
     * Stays -1 until selectCurrentTab or onText sets it to a label's table id; each presenter
     * callback compares its tabId with this value.
     */
    private int currentTabId = -1;
    private NewsItemActions newsItemActions;
    /**
     * Computed from the shown list by NewsTools.processInfoFlowEventPosition and handed to
     * newsItemActions as its start position.
     */
    private int eventPosition;
    /**
     * When true, onHiddenChanged reloads the first label's tab as the fragment is shown and then
     * clears the flag.
     */
    private boolean pendingRefresh;
    /**
     * Set true after a label-strip exposure is reported or a label is tapped; the delayed reports
     * then pass false and skip label rows.
     */
    private boolean exposed = false;
    /**
     * Holds the last value given to setUserVisibleHint.
     */
    private boolean visible = false;

    /**
     * The argument keys "serialId", "id" and "newsItemLabelBean" must match the ones initView
     * reads; the label list travels as a Serializable ArrayList.
     */
    public static CarModelNewsChildFragment newInstance(String serialId, int id, ArrayList<NewsItemLabelBean> newsItemLabelBean) {
        CarModelNewsChildFragment fragment = new CarModelNewsChildFragment();
        Bundle args = new Bundle();
        args.putString("serialId", serialId);
        args.putInt("id", id);
        args.putSerializable("newsItemLabelBean", newsItemLabelBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The NBS session calls bracket view inflation so that performance tracing can time it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsChildFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_carmodel_sub_news, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsChildFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    private void initView(View view) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or with the same arguments.
        serialId = getArguments().getString("serialId");
        channelId = getArguments().getInt("id");
        labelBeans = (List<NewsItemLabelBean>) getArguments().getSerializable("newsItemLabelBean");
        // A null or empty label list falls back to two default labels, table ids 499 and 40, so
        // selectCurrentTab and the label strip always have a first entry.
        if (CollectionUtils.isEmpty(labelBeans)) {
            labelBeans = defaultLabels();
        }

        // The presenter must exist before selectCurrentTab runs, because that method does nothing
        // while presenter is null.
        presenter = new CarModelNewsPresenter(this, serialId, channelId);

        newsItemActions = new NewsItemActions(1106);
        newsItemActions.setSeriesId(serialId);
        newsItemActions.setHeaderCount(channelId);
        newsItemActions.setSourceTag(serialId);
        newsItemActions.setExtraInfo("car_model");
        newsItemActions.setTextListener(this);
        newsItemActions.setStopListener(this);

        // Pull-to-refresh is turned off and only load-more is on, so onLoadmore is the only
        // refresh-layout path to new data.
        mRefreshLayout.init();
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(this);

        adapter = new CarModelNewsAdapter();
        adapter.setActions(newsItemActions);
        FixedLinearLayoutManager layoutManager = new FixedLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());
        mRecyclerView.setAdapter(adapter);
        // Each time scrolling settles to idle, the rows now on screen are reported, label rows
        // included.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(true);
                }
            }
        });

        // Loading starts at once for the first label; the fragment does not wait to become
        // visible.
        selectCurrentTab();
        pendingRefresh = false;
    }

    /**
     * Builds the fallback labels "推荐" with table id 499 and "最新" with table id 40, in that order,
     * so 499 becomes the initial tab.
     */
    private List<NewsItemLabelBean> defaultLabels() {
        List<NewsItemLabelBean> defaultLabels = new ArrayList<>();
        NewsItemLabelBean beanTuijian = new NewsItemLabelBean();
        beanTuijian.setShowName("推荐");
        beanTuijian.setTableId(499);
        defaultLabels.add(beanTuijian);
        NewsItemLabelBean beanXinwen = new NewsItemLabelBean();
        beanXinwen.setShowName("最新");
        beanXinwen.setTableId(40);
        defaultLabels.add(beanXinwen);
        return defaultLabels;
    }

    /**
     * On being shown, exposure is re-reported for a non-empty list, and a pending reload of the
     * first tab is run.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            reportVisibleItems(true);
        }
        if (!hidden && pendingRefresh) {
            selectCurrentTab();
            pendingRefresh = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
    }

    /**
     * Walks the adapter positions from the first to the last visible one. News items are reported
     * with their position, channel, series and current tab; other rows are handled only when
     * reportLabels is true, and only if their view is an ItemLabelFlowView. Any exception is
     * printed and swallowed, for example when no row is visible and the position is
     * RecyclerView.NO_POSITION (-1), so reporting cannot break the UI.
     */
    private void reportVisibleItems(boolean reportLabels) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            for (int i = start; i <= end; i++) {
                Object item = adapter.getItems().get(i);
                if (item instanceof News) {
                    NewsAnalytics2.reportNewsExposure((News) item, i, channelId, serialId, currentTabId);
                } else if (reportLabels) {
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                    if (holder.itemView instanceof ItemLabelFlowView) {
                        ((ItemLabelFlowView) holder.itemView).reportExposure();
                        exposed = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always picks the first label, which discards any label chosen earlier, then shows the
     * loading row and asks the presenter for that tab.
     */
    private void selectCurrentTab() {
        if (presenter != null && !CollectionUtils.isEmpty(labelBeans)) {
            currentTabId = labelBeans.get(0).getTableId();
            if (newsItemActions != null) {
                newsItemActions.setTabId(NewsTypeNames.carSeriesName(channelId, currentTabId));
            }
            showLabelLoading();
            presenter.onTabSelected(currentTabId);
        }
    }

    /**
     * Replaces the list with the label strip plus a START-status loading row. It returns early
     * when row 1 is already such a loading row, so repeated calls leave the list untouched.
     */
    private void showLabelLoading() {
        if (adapter != null) {
            List items = adapter.getItems();

            if (items.size() > 1 && (items.get(1) instanceof ItemEmptyOrErrorModel) && ((ItemEmptyOrErrorModel) items.get(1)).getStatus() == Loading.Status.START) {
                return;
            }
            List<INewsData> list = new ArrayList<INewsData>();
            ItemLabelFlowModel labelFlowModel = new ItemLabelFlowModel();
            labelFlowModel.setLabelBeans(labelBeans);
            labelFlowModel.setSerialId(serialId);
            list.add(labelFlowModel);
            // getActivity() must be non-null here, so the fragment has to be attached when this
            // runs.
            list.add(new ItemEmptyOrErrorModel(getActivity().getResources().getString(R.string.news_car_model_data_loading), Loading.Status.START));
            adapter.setItems(list);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsChildFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.CarModelNewsChildFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isActive() {
        // Reports the view as active only while the fragment is added to an activity.
        return isAdded();
    }

    /**
     * Scrolling is stopped before the next page of the current tab is requested.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            if (mRecyclerView != null) {
                mRecyclerView.stopScroll();
            }
            presenter.loadNewsPage(currentTabId);
        }
    }

    /**
     * Called when the label at the given position is tapped. Setting exposed first makes the
     * delayed report after the new data skip the label strip. Load-more is reset and re-enabled,
     * because the previous tab may have marked it finished or turned it off.
     */
    @Override
    public void onText(int position, String text) {
        exposed = true;
        mRefreshLayout.setLoadmoreFinished(false);
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        currentTabId = labelBeans.get(position).getTableId();
        if (newsItemActions != null) {
            newsItemActions.setTabId(NewsTypeNames.carSeriesName(channelId, currentTabId));
        }
        showLabelLoading();
        presenter.onTabSelected(currentTabId);
        // Sends a tab-switch event carrying the tapped label's table id, the fixed tab name
        // "sanjitab" and the series id.
        AnalyticsTracker.getInstance().setTabId(labelBeans.get(position).getTableId()).setTabName("sanjitab").setSerialId(serialId).setPageName("car_model")
                .send();
    }

    /**
     * Results for any tab other than currentTabId are ignored. An empty result becomes a single
     * EMPTY row and finishes load-more. The label strip is inserted at the front when missing, so
     * [a, b] becomes [label, a, b]. The insertion happens on the passed list in place, so that
     * list must be modifiable.
     */
    @Override
    public void showNews(List<INewsData> iNewsData, int tabId) {
        if (tabId != currentTabId) {
            return;
        }
        if (CollectionUtils.isEmpty(iNewsData)) {
            iNewsData = new ArrayList<INewsData>();
            iNewsData.add(new ItemEmptyOrErrorModel(getActivity().getResources().getString(R.string.news_no_data), Loading.Status.EMPTY));
            mRefreshLayout.setLoadmoreFinished(true);
        }
        if (!(iNewsData.get(0) instanceof ItemLabelFlowModel)) {
            ItemLabelFlowModel labelFlowModel = new ItemLabelFlowModel();
            labelFlowModel.setLabelBeans(labelBeans);
            labelFlowModel.setSerialId(serialId);
            iNewsData.add(0, labelFlowModel);
        }
        adapter.setItems(iNewsData);
        if (newsItemActions != null) {
            // The event position is computed on the final list, label row included.
            eventPosition = NewsTools.processInfoFlowEventPosition(iNewsData);
            newsItemActions.setStartPosition(eventPosition);
        }
        // The 500 ms delay gives the RecyclerView time to lay out the new rows before the visible
        // positions are read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reportVisibleItems(!exposed);
            }
        }, 500);
    }

    /**
     * Ends the load-more spinner, then replaces the adapter contents with the given list instead
     * of appending to it.
     */
    @Override
    public void showMoreNews(List<INewsData> iNewsData, int tabId) {
        if (tabId != currentTabId) {
            return;
        }
        mRefreshLayout.finishLoadmore();
        adapter.setItems(iNewsData);
    }

    /**
     * Shows an error page only when networkConnected is false. A fresh network check picks between
     * an ERROR row when there is no network and a FAILURE row otherwise, and load-more is then
     * finished.
     */
    @Override
    public void showTabTitleFlag(String title, int tabId, boolean networkConnected) {
        if (tabId != currentTabId) {
            return;
        }
        if (networkConnected){
            return;
        }
        List items = new ArrayList();
        ItemLabelFlowModel labelFlowModel = new ItemLabelFlowModel();
        labelFlowModel.setLabelBeans(labelBeans);
        labelFlowModel.setSerialId(serialId);
        items.add(labelFlowModel);
        if (!NetworkUtils.isNetworkAvailable()){
            items.add(new ItemEmptyOrErrorModel(getActivity().getResources().getString(R.string.news_car_model_net_outer_space), Loading.Status.ERROR));
        }else {
            items.add(new ItemEmptyOrErrorModel(getActivity().getResources().getString(R.string.news_car_model_data_error_and_try), Loading.Status.FAILURE));

        }
        adapter.setItems(items);
        mRefreshLayout.setLoadmoreFinished(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reportVisibleItems(!exposed);
            }
        }, 500);
    }

    /**
     * On a failed page load, the list is kept as it is; only the spinner ends and a toast chosen
     * by the current network state is shown.
     */
    @Override
    public void showTabTitle(String title, int tabId) {

        if (tabId != currentTabId) {
            return;
        }
        mRefreshLayout.finishLoadmore();
        if (!NetworkUtils.isNetworkAvailable()){
            ToastUtils.show(getActivity().getResources().getString(R.string.news_car_model_no_net));
        }else {
            ToastUtils.show(getActivity().getResources().getString(R.string.news_car_model_data_error));
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * Marks the current tab as having no more pages, which stops further load-more requests for
     * it.
     */
    @Override
    public void selectTab(int tabId) {
        if (tabId != currentTabId) {
            return;
        }
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    /**
     * Reloads the current label rather than the first one, after resetting load-more and showing
     * the loading row.
     */
    @Override
    public void onStop2() {
        mRefreshLayout.setLoadmoreFinished(false);
        showLabelLoading();
        presenter.onTabSelected(currentTabId);
    }

    /**
     * A non-empty list is re-reported, label rows included, each time the base class reports that
     * the fragment became visible to the user.
     */
    @Override
    public void onUserVisibility(boolean isUserVisibility) {
        super.onUserVisibility(isUserVisibility);
        if (isUserVisibility && adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            reportVisibleItems(true);
        }
    }

    public NBSTraceUnit _nbsTraceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation is timed.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is recorded together with whether the fragment is currently visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsChildFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsChildFragment");
    }


}
