/*
 * Shows a paged list of cars that match the filter conditions picked by the `where` argument. Each
 * refresh path (first display, `refresh()`, pull-to-refresh and the loading view's retry) resets
 * `page` to 1 and asks `FiltrateCarPresenter` for the first page under the refresh tag. The
 * presenter answers through the `RequestCallback` methods, keyed by tag string. Refresh results
 * arrive wrapped in a `CacheResult` that may come from disk or from the network. A disk result
 * sets the presenter's cache-shown flag, so a later network failure keeps the cached list visible.
 * Load-more requests send the current page and the last item's serial id, and append the merged
 * results to the shared `carList`.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.FiltrateCarPresenter;
import presenter.RequestCallback;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.CarItemListener;
import com.ralvadex.carmodel.adapter.FilterSelectCarAdapter;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.common.widget.layoutmanager.RecyclerViewNoBugLinearLayoutManager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.FiltrateSelectCarActivity;
import com.ralvadex.carmodel.view.activity.HomeCarDeatilActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's callback, as the retry listener of the `Loading` overlay and as the
 * pull/load-more listener of the refresh layout.
 */
@NBSInstrumented
public class FiltrateCarFragment extends BaseCarModelFragment implements RequestCallback, Loading.LoadingListener,
        OnRefreshLoadmoreListener {
    /**
     * Bound by ButterKnife in `onCreateView` and released by `unbinder` in `onDestroyView`.
     */
    @BindView(R2.id.fl_loading)
    FrameLayout mFlLoading;
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    private Loading loading;
    /**
     * Next page to request. It is advanced only after a network (not disk) refresh with items or a
     * non-empty load-more page. For example, after the first network page it becomes 2, so the
     * next load-more asks for page 2.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * The same list instance is given to the adapter and passed again in `notifyAdapter`, so it is
     * mutated in place rather than replaced.
     */
    private List<CarItemBean> carList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private FilterSelectCarAdapter adapter;
    /**
     * Both tags are compile-time constants, which lets them serve as `case` labels in the string
     * switches below.
     */
    private static final String refreshData = "S_TAG_REFRESH_DATA_WITH_CACHE";
    private static final String loadMoreTag = "S_TAG_LOAD_MORE_DATA";

    /**
     * Read from the arguments in `onCreateView`; it is sent with every list request and given to
     * the adapter.
     */
    private int where;
    private List<CarItemBean> carItemBeans;
    private List<AdBean> adBeans;

    /**
     * Each call builds a new presenter bound to this fragment as its callback.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public Object getPresenter() {
        return buildPresenter();
    }

    /**
     * Stores `where` and `openSource` in the arguments, which later lifecycle methods read. Only
     * `where` values 1, 5 and 3 set a page title here; any other value leaves it unset.
     */
    public static FiltrateCarFragment newInstance(int where, String openSource) {
        FiltrateCarFragment fragment = new FiltrateCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("S_KEY_WHERE", where);
        bundle.putString("openSource", openSource);
        fragment.setArguments(bundle);
        fragment.setVisible(true);
        switch(where){
            case 1://类别 新车选车
                fragment.setPtitle("xinchexuanche");
                break;
            case 5://类别 豪华选车
                fragment.setPtitle("haohuatiaojianxuanche");
                break;
            case 3://新能源选车
                fragment.setPtitle("xinnengyuantiaojianxuanche");
                break;
        }
        return fragment;
    }


    public FiltrateCarPresenter buildPresenter() {
        return new FiltrateCarPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.FiltrateCarFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_filtrate_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        where = getArguments().getInt("S_KEY_WHERE");
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.FiltrateCarFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // `initViews` runs before the request because the callbacks use `adapter`, `loading` and
        // `mBPRefreshLayout`.
        reportOpenSource();
        initViews();
        page = 1;
        ((FiltrateCarPresenter) presenter).requestCarList(refreshData, page, pageSize, where);
        FiltrateSelectCarActivity activity = (FiltrateSelectCarActivity) getActivity();
        if (activity != null) {
            activity.refreshLabels();
        }
        loading.setStatus(Loading.Status.START);
    }

    /**
     * Records the open source as the page parameter `pfrom_rgn`, only when it is non-empty.
     */
    private void reportOpenSource() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String openSource = arguments.getString("openSource", "");
            if (!TextUtils.isEmpty(openSource)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("pfrom_rgn", openSource);
                Eventor.putPageParams(map);
            }
        }
    }

    private void initViews() {
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // `carList` is handed over here, so later additions to it show after `notifyAdapter`.
        adapter = new FilterSelectCarAdapter(activity, carList, false, where);
        adapter.setItemClickListener(new CarItemListener() {
            @Override
            public void onClick(View view, int position, CarItemBean carItemBean) {
                EventTracker.trackClickWithId("chexing", String.valueOf(carItemBean.getSerialId()),"car_model");

                // Sends an ad click track only for items flagged `isNews` that carry an ad bean;
                // every click is tracked with the serial id either way.
                if (carItemBean.isNews && carItemBean.adBean != null) {
                    AdManager.getInstance().sendClickTrack(carItemBean.adBean);
                }

                activity.startActivity(CarModelIntroduceActivity.buildIntent(activity, carItemBean.getSerialId()  + "", carItemBean.getSerialName()));
            }

            // Opens the detail screen with the car ids and name that the adapter supplies.
            @Override
            public void onFilterChanged(String carids,String carname) {
                EventTracker.trackClick("fuhetiaojiandechekuan");
                Intent intent = new Intent(getActivity(),HomeCarDeatilActivity.class);
                intent.putExtra("carids",carids);
                intent.putExtra("carname",carname);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // `init()` is called before the footer is fetched and configured.
        mBPRefreshLayout.init();
        mBPRefreshLayout.getFooterView().setRefreshFooterAllloaded("没有更多啦");
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);

        loading = Loading.create(getContext(), mFlLoading);
        loading.setLoadingListener(this);
    }


    /**
     * 刷新数据显示
     */
    public void refresh() {
        // Externally triggered refresh. It stops the pull indicator at once, shows the loading
        // overlay and scrolls to the top. This happens only when a presenter exists.
        page = 1;
        FiltrateSelectCarActivity activity = (FiltrateSelectCarActivity)getActivity();
        if(activity != null){
            activity.refreshLabels();
        }
        if (presenter != null) {
            ((FiltrateCarPresenter) presenter).requestCarList(refreshData, page, pageSize, where);
            mBPRefreshLayout.finishRefresh();
            loading.setStatus(Loading.Status.START);
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onRequestStart(String tag) {
        // Clears the cache-shown flag at the start of each refresh, so the flag only reflects a
        // disk result from the current request.
        if (refreshData.equalsIgnoreCase(tag)) {
            ((FiltrateCarPresenter) presenter).setCacheShown(false);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case refreshData:
                // Refresh data is nested as `CacheResult` → `HttpResult` →
                // `CarSelectConditionListBean`. A failure at any level shows the error state. The
                // exception is a non-success status, which shows the error state only when no
                // cached list has been shown.
                CacheResult cacheResult = (CacheResult) data;
                ResultFrom from = cacheResult.getFrom();
                Object tempData = cacheResult.getData();
                if (tempData != null && tempData instanceof HttpResult) {
                    HttpResult httpResult = (HttpResult) tempData;
                    if (HttpResult.SUCC_STATE == httpResult.status) {
                        tempData = httpResult.data;
                        if (tempData != null && tempData instanceof CarSelectConditionListBean) {
                            CarSelectConditionListBean obj = (CarSelectConditionListBean) tempData;
                            switch (from) {
                                // Cached data is shown first, and `page` stays 1 because
                                // `isFromCache` is true. A following network result replaces the
                                // list and moves `page` to 2.
                                case Disk:
                                    ((FiltrateCarPresenter) presenter).setCacheShown(true);
                                    showCarList(obj, true);
                                    break;
                                case Remote:
                                    showCarList(obj, false);
                                    break;
                            }
                        } else {
                            loading.setStatus(Loading.Status.ERROR);
                        }
                    } else {
                        mBPRefreshLayout.finishRefresh();
                        if (!((FiltrateCarPresenter) presenter).isCacheShown()) {
                            loading.setStatus(Loading.Status.ERROR);
                        }
                    }
                } else {
                    loading.setStatus(Loading.Status.ERROR);
                }

                break;
            case loadMoreTag:
                // Load-more data comes back as the bean itself, without the cache wrapper.
                mBPRefreshLayout.finishLoadmore();
                CarSelectConditionListBean carSelectConditionListBean = (CarSelectConditionListBean) data;
                if (carSelectConditionListBean != null && carSelectConditionListBean.resList != null) {
                    // An empty page marks the footer as having no more data and leaves `page`
                    // unchanged.
                    if (CollectionUtils.isEmpty(carSelectConditionListBean.resList)) {
                        mBPRefreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        // The new page is merged by the presenter before it is appended to the
                        // existing items.
                        List<CarItemBean> tempCarItemBeans = ((FiltrateCarPresenter) presenter).mergeCarList(carSelectConditionListBean.resList, carItemBeans);
                        carList.addAll(tempCarItemBeans);
                        mBPRefreshLayout.resetNoMoreData();
                        page++;
                    }
                    notifyAdapter(false);
                } else {
                    loading.setStatus(Loading.Status.ERROR);
                }
                break;
        }
    }

    /**
     * Replaces the whole list rather than appending. An empty result shows the empty message but
     * still notifies the adapter, so stale rows are cleared.
     */
    private void showCarList(CarSelectConditionListBean obj, boolean isFromCache) {
        if (obj != null && obj.resList != null) {
            carList.clear();
            carList.addAll(obj.resList);
            if (carList.isEmpty()) {
                loading.setStatus(Loading.Status.EMPTY, "暂无相关车型\n请修改筛选方案", "");
                notifyAdapter(isFromCache);
            } else {
                mBPRefreshLayout.resetNoMoreData();
                // Only network data advances `page`, because a cached first page is expected to be
                // followed by the network copy of the same page.
                if (!isFromCache) {
                    page++;
                }
                notifyAdapter(isFromCache);
                mBPRefreshLayout.finishRefresh();
                loading.setStatus(Loading.Status.SUCCESS);
            }
        } else {
            loading.setStatus(Loading.Status.ERROR);
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        switch (tag) {
            case refreshData:
                // Null-checked because this callback can arrive after the views have been unbound.
                if (mBPRefreshLayout != null) {
                    mBPRefreshLayout.finishRefresh();
                }
                if (!((FiltrateCarPresenter) presenter).isCacheShown()) {
                    loading.setStatus(Loading.Status.ERROR);
                } else {
                    loading.setStatus(Loading.Status.SUCCESS);
                }
                break;
            case loadMoreTag:
                // A failed load-more just stops the footer spinner; `page` is left as it was so
                // the same page is retried.
                mBPRefreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * Redraws the whole list, telling the adapter whether the rows came from cache.
     */
    private void notifyAdapter(boolean isFromCache) {
        adapter.setData(carList, isFromCache);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean canReceive() {
        // True only while the activity is present and not finishing, and the fragment is added and
        // still has its view, which the callback methods need for the widgets they touch.
        return getActivity() != null && !getActivity().isFinishing() && isAdded() && getView() != null;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((FiltrateCarPresenter) presenter).requestMoreCarList(loadMoreTag, page, pageSize, where, getLastSerialId());
    }

    /**
     * Returns "" for an empty list; if the last item's serial id is 123, it returns "123".
     */
    private String getLastSerialId() {
        String id = "";
        if (!CollectionUtils.isEmpty(carList)) {
            id = carList.get(carList.size() - 1).getSerialId() + "";
        }
        return id;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh. Here the spinner is stopped by the success and fail handlers rather
        // than right away.
        page = 1;
        ((FiltrateCarPresenter) presenter).requestCarList(refreshData, page, pageSize, where);
        FiltrateSelectCarActivity activity = (FiltrateSelectCarActivity)getActivity();
        if(activity != null){
            activity.refreshLabels();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the loading overlay's error or empty view; it restarts from page 1.
        page = 1;
        ((FiltrateCarPresenter) presenter).requestCarList(refreshData, page, pageSize, where);
        loading.setStatus(Loading.Status.START);
    }



    @Override
    public void onDestroyView() {
        // Unbinding after `super` clears the bound views, which is why `onRequestFail` null-checks
        // the refresh layout.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls wrap `super.onCreate` so the trace spans the base class's creation
        // work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.FiltrateCarFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.FiltrateCarFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.carmodel.view.fragment.FiltrateCarFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.FiltrateCarFragment");
    }

    /**
     * Trace unit field read by the `NBSInstrumented` instrumentation; nothing in this class
     * assigns it.
     */
    public NBSTraceUnit _nbs_trace;
}
