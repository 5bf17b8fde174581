/*
 * Shows a paged, filterable sales ranking list. Filter keys are read from the RankListActivity
 * host, and RankSalesPresenter is asked for page one under initTag; later pages are appended under
 * moreTag. Responses come back through onRequestSuccess and onRequestFail and are routed by tag. A
 * first-page result is a CacheResult marked Disk or Remote, and the presenter's refreshing flag
 * records that cached rows are already on screen. carList, pageIndex, lastSerialId and the filter
 * fields are shared by every request path. initViews must run before any response arrives, because
 * the callbacks use loading and the refresh layout that it sets up.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.RankSalesPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.RankSalesAdapter;
import com.ralvadex.carmodel.bean.CarSaleSearchBean;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.QActivity;
import com.ralvadex.carmodel.view.activity.RankListActivity;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RankSalesFragment extends BaseLazyFragment<RankSalesPresenter> implements Loading.LoadingListener, OnRefreshLoadmoreListener {
    @BindView(R.id.carmodel_sale_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.carmodel_sale_container_smart)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R.id.carmodel_sale_fl_listcontent)
    FrameLayout mFlListcontent;
    @BindView(R.id.carmodel_sale_iv_sale_tip)
    ImageView mIvSaleTip;
    @BindView(R.id.carmodel_tv_count)
    TextView mTvCount;

    private Unbinder unbinder;
    /**
     * These tags go to the presenter with each request and come back in the callbacks, where
     * switch statements route on them, so they must stay compile-time constants.
     */
    public static final String initTag = "S_TAG_CAR_SALE_SEARCH_INIT";
    public static final String moreTag = "S_TAG_CAR_SALE_SEARCH_MORE";
    public boolean hasLoaded;
    /**
     * Serial id of the last row in carList, sent with each load-more request beside the page
     * number; it is empty until a page with rows has been shown.
     */
    String lastSerialId = "";
    public static final String typeCodeZero = "0";
    public static final String typeCodeOne = "1";
    public static final String typeCodeTwo = "2";
    public NBSTraceUnit traceUnit;
    /**
     * Number of the last page merged into carList: 0 after a reset, 1 once showList has the first
     * page, and one more after each load-more reply.
     */
    private int pageIndex;//当前页码
    private int pageSize = 20;//每页加载条目
    private Loading loading;

    private RankSalesAdapter adapter;
    /**
     * The same list object is passed to the adapter on creation and through setItems, so it is
     * changed in place rather than replaced.
     */
    private List<CarSaleSearchBean.ListBean> carList = new ArrayList<>();
    /**
     * Each filter starts as the text "null", so the first refreshFilters with real keys differs
     * and starts a request.
     */
    private String filterBrand = "null";
    private String filterSeries = "null";
    private String filterEnergy = "null";
    private String filterPriceRange = "null";
    private String filterLevel = "null";
    private String filterSort = "null";
    private String filterCountry = "null";
    /** Set when refreshFilters came before the page was attached; lazyLoad then runs it. */
    private boolean filtersPending;

    public RankSalesFragment() {
        super();
        // The title is looked up in FragmentEvent by this class's simple name.
        this.setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
    }

    @Override
    public RankSalesPresenter createPresenter() {
        return new RankSalesPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSalesFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_rank_sales, container, false);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSalesFragment");
        return view;
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void fetchData() {
        // All view setup happens here rather than in onViewReady or onViewCreated, which do
        // nothing beyond the base class.
        initViews();
    }

    @Override
    public void lazyLoad() {
        // Records the flag. Requests are started by refreshFilters, refresh and reload; a
        // refreshFilters that came before the page was attached is run now.
        hasLoaded = true;
        if (filtersPending) {
            filtersPending = false;
            refreshFilters();
        }
    }

    private void initViews() {
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loading = Loading.create(getContext(), mFlListcontent);
        loading.setLoadingListener(this);
        // A tap on the tip icon is handed to a RankSalesClickListener holding this fragment.
        mIvSaleTip.setOnClickListener(new RankSalesClickListener(this));
    }

    final void onHelpClick(View source) {
        // Opens the activity from QActivity.createIntent with argument 0 and records the "wenhao"
        // tracking event.
        startActivity(QActivity.createIntent(getContext(), 0));
        EventTracker.track("wenhao");
    }

    public void refreshFilters() {
        // getActivity is null until the fragment is attached; the cast assumes the host is a
        // RankListActivity and throws ClassCastException otherwise.
        RankListActivity activity = (RankListActivity) getActivity();
        if (activity == null) {
            // lazyLoad later clears this flag and calls refreshFilters again.
            filtersPending = true;
            return;
        }

        // Each field is compared with the activity getter that it is assigned from below, so a
        // request is sent only when at least one key changed. A null field or getter value makes
        // its comparison false, so it always counts as a change.
        if (!((filterSeries != null && filterSeries.equals(activity.getSelectedPriceKey())) && (filterPriceRange != null && filterPriceRange.equals(activity.getSelectedLevelKey()))
                && (filterBrand != null && filterBrand.equals(activity.getSelectedMonthKey())) && (filterLevel != null && filterLevel.equals(activity.getEnergyLevelKey()))
                && (filterEnergy != null && filterEnergy.equals(activity.getSelectedManuKey())) && (filterCountry != null && filterCountry.equals(activity.getSelectedBrandId()))
                && (filterSort != null && filterSort.equals(activity.getSelectedMasterId())))) {
            if (adapter != null) {
                // Old rows are cleared at once so they do not stay under the new filters while the
                // request runs.
                adapter.clear();
            }
            filterBrand = activity.getSelectedMonthKey();
            filterSeries = activity.getSelectedPriceKey();
            filterPriceRange = activity.getSelectedLevelKey();
            filterLevel = activity.getEnergyLevelKey();
            filterEnergy = activity.getSelectedManuKey();
            filterCountry = activity.getSelectedBrandId();
            filterSort = activity.getSelectedMasterId();
            //更新列表
            pageIndex = 0;
            mBPRefreshLayout.resetNoMoreData();
            mBPRefreshLayout.setEnableLoadmore(true);
            presenter.initCarSalesSearch(initTag, filterBrand, filterSeries, filterPriceRange, filterLevel, filterEnergy, filterCountry, filterSort, "" + pageSize, "" + 1);

        }
    }

    @Override
    public void onRequestStart(String tag) {
        // Every first-page request clears the refreshing flag, so that only a Disk result from
        // this request can set it again.
        switch (tag) {
            case initTag:
                presenter.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // The loading view is marked SUCCESS for every tag before the result is checked; the
        // branches below may set it to EMPTY again.
        loading.setStatus(Loading.Status.SUCCESS);
        switch (tag) {
            case initTag:
                handleInitResult(result);
                break;

            case moreTag:
                mBPRefreshLayout.finishLoadmore();
                CarSaleSearchBean carSaleSearchBean = (CarSaleSearchBean) result;
                // An empty or missing page still bumps pageIndex, so the counter stays one past
                // the last page requested. Finishing with no more data stops further load-more
                // calls until resetNoMoreData runs.
                if (null == carSaleSearchBean || null == carSaleSearchBean.getList() || 0 == carSaleSearchBean.getList().size()) {
                    //如果没有更多的数据了就 不去加载
                    pageIndex++;
                    mBPRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageIndex++;
                    carList.addAll(carSaleSearchBean.getList());
                    if (!CollectionUtils.isEmpty(carList)) {
                        // For example, if rows 1 to 40 are now loaded, row 40's serial id becomes
                        // the cursor for the next load-more request.
                        lastSerialId = carList.get(carList.size() - 1).getSerialId() + "";
                    }
                    refreshAdapter();
                }
                break;

            default:
                break;
        }
    }

    private void handleInitResult(Object result) {
        mBPRefreshLayout.finishRefresh();
        // A first-page result always arrives wrapped in a CacheResult, and its getFrom tells
        // whether the data came from Disk or Remote.
        CacheResult<Object> response = (CacheResult<Object>) result;
        ResultFrom from = response.getFrom();
        Object data = response.getData();
        if (data == null || !(data instanceof HttpResult)) {//加载网络失败
            // If a Disk result has already set refreshing, a failed later reply keeps the cached
            // list on screen instead of replacing it with the error view.
            if (!presenter.isRefreshing()) {
                mBPRefreshLayout.setEnableLoadmore(false);
                loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                updateCount(0);
            }
            return;
        }
        HttpResult<?> httpResult = (HttpResult) data;
        if (!(HttpResult.SUCC_STATE == httpResult.status)) {
            if (!presenter.isRefreshing()) {
                mBPRefreshLayout.setEnableLoadmore(false);
                loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                updateCount(0);
            }
            return;
        }

        Object object = httpResult.data;
        if (object instanceof CarSaleSearchBean) {
            CarSaleSearchBean typeBean = (CarSaleSearchBean) object;
            if (null == typeBean || null == typeBean.getList() || true == typeBean.getList().isEmpty()) {
                mBPRefreshLayout.setEnableLoadmore(false);
                loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
                updateCount(0);
            } else {
                // A Disk result sets refreshing and shows rows without updating the count; only a
                // Remote result updates the total. Any other source is ignored.
                switch (from) {
                    case Disk:
                        presenter.setRefreshing(true);
                        showList(typeBean.getList());
                        break;
                    case Remote:
                        updateCount(typeBean.getCount());
                        showList(typeBean.getList());
                        break;
                    default:
                        break;
                }

            }
        } else {
            mBPRefreshLayout.setEnableLoadmore(false);
            loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
            updateCount(0);
        }
    }

    /**
     * A count of 0 hides the label. Any other count shows it, for example 35 in the formatted
     * text. The null check covers calls made after unbind has cleared mTvCount.
     */
    private void updateCount(int count) {
        if (null != mTvCount) {
            mTvCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            mTvCount.setText(String.format("共%d车型", count));
        }
    }

    private void showList(List<CarSaleSearchBean.ListBean> list) {
        // Called first so that the adapter exists even when the list turns out empty.
        refreshAdapter();
        if (null == list || list.isEmpty()) {
            loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
        } else {
            // The first page replaces carList entirely, turns load-more back on and scrolls to the
            // top, so page 2 is the next one requested.
            pageIndex = 1;
            mBPRefreshLayout.setEnableLoadmore(true);
            carList.clear();
            carList.addAll(list);
            mRecyclerView.scrollToPosition(0);
            refreshAdapter();
            if (!CollectionUtils.isEmpty(carList)) {
                lastSerialId = carList.get(carList.size() - 1).getSerialId() + "";
            }
        }
    }

    /**
     * The adapter is created once on the first call, and later calls pass carList again and redraw
     * every row.
     */
    private void refreshAdapter() {
        if (null == adapter) {
            adapter = new RankSalesAdapter(getContext(), carList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(carList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        switch (tag) {
            case initTag:
                // While cached rows are shown the failure is ignored; otherwise refresh and
                // load-more are both disabled until reload turns them back on.
                if (!presenter.isRefreshing()) {
                    mBPRefreshLayout.setEnableLoadmore(false);
                    mBPRefreshLayout.setEnableRefresh(false);
                    updateCount(0);
                    loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                    mBPRefreshLayout.finishRefresh();
                }
                break;

            case moreTag:
                // A failed load-more only ends the spinner and shows a toast; pageIndex stays put,
                // so the same page is asked for on the next load-more.
                mBPRefreshLayout.finishLoadmore();
                ToastUtils.show("已无更多");
                break;

            default:
                break;
        }
    }

    public void showLoadError() {
        // loading is null until initViews has run.
        if (null != loading) {
            loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh uses the stored filters rather than reading the activity, and always
        // asks for page 1.
        pageIndex = 0;
        if (null != mBPRefreshLayout) {
            mBPRefreshLayout.resetNoMoreData();
        }
        presenter.initCarSalesSearch(initTag, filterBrand, filterSeries, filterPriceRange, filterLevel, filterEnergy, filterCountry, filterSort, "" + pageSize, (pageIndex + 1) + "");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Asks for page pageIndex + 1 with lastSerialId as the cursor; for example, after the
        // first page pageIndex is 1, so page 2 is requested.
        presenter.searchCarSales(moreTag, filterBrand, filterSeries, filterPriceRange, filterLevel, filterEnergy, filterCountry, filterSort, "" + pageSize, (pageIndex + 1) + "", lastSerialId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, so callbacks that arrive later must check
        // them first.
        unbinder.unbind();
    }

    @Override
    public void reload(Loading.Status status) {
        // Called from the loading view's retry. It turns on refresh and load-more, which a failed
        // first page turned off, then requests page 1 again.
        mBPRefreshLayout.setEnableLoadmore(true);
        mBPRefreshLayout.setEnableRefresh(true);
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        loading.setStatus(Loading.Status.START);
        presenter.initCarSalesSearch(initTag, filterBrand, filterSeries, filterPriceRange, filterLevel, filterEnergy, filterCountry, filterSort, "" + pageSize, (pageIndex + 1) + "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each lifecycle override below places NBSTraceEngine or NBSFragmentSession calls before
        // and after the super call, keyed by this class's name.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());

        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSalesFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.RankSalesFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSalesFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSalesFragment");
    }

}
