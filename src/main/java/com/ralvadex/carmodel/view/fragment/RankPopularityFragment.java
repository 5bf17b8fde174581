/*
 * Shows a paged list of car models ranked by search popularity, filtered by four keys read from
 * the hosting RankListActivity, with pull-to-refresh and load-more. refreshParams, onRefresh and
 * reload ask the presenter for page 1 under initTag, and onLoadmore asks for the next page under
 * moreTag. The presenter answers through onRequestStart, onRequestSuccess and onRequestFail, which
 * branch on that tag. First-page answers arrive in a CacheResult from disk or remote, and a
 * loading flag on the presenter records whether a cached list is on screen, so a later network
 * failure does not replace it.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.RankPopularityPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.RankPopularityAdapter;
import com.ralvadex.carmodel.bean.CarPopularSearchBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.view.activity.RankListActivity;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@NBSInstrumented
public class RankPopularityFragment extends BaseLazyFragment
        implements Loading.LoadingListener,
        OnRefreshLoadmoreListener {
    @BindView(2131493851)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.fl_listcontent)
    LinearLayout mFlListcontent;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    /**
     * Serial id of the last item in carList, rebuilt after every list change and sent with each
     * load-more request alongside the page number.
     */
    String lastSerialId = "";
    /**
     * Number of pages currently shown: 0 when a first-page request starts, 1 once showList shows
     * it, and one more after each load-more answer; every request asks for page pageIndex + 1.
     */
    private int pageIndex;
    /**
     * Sent to the presenter as the string "20" with every request.
     */
    private int pageSize = 20;
    private RankPopularityAdapter adapter;
    /**
     * Backing list for the adapter; showList replaces its contents, load-more appends to it, and
     * the adapter is always given this same list.
     */
    private List<CarPopularSearchBean.ListBean> carList = new ArrayList<>();
    private Loading loading;
    /**
     * Current filter keys sent with every request; they start as the text "null" and refreshParams
     * overwrites them from the activity's selection.
     */
    private String rankType = "null";
    private String levelId = "null";
    private String priceRange = "null";
    private String energyType = "null";
    /**
     * Request tags passed to the presenter and echoed back in the callbacks, so a first-page
     * answer can be told apart from a load-more answer.
     */
    public static final String initTag = "S_TAG_CAR_POPULAR_SEARCH_INIT";
    public static final String moreTag = "S_TAG_CAR_POPULAR_SEARCH_MORE";

    /**
     * Both createPresenter and getPresenter build a new RankPopularityPresenter on each call
     * instead of returning a stored one.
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
     * The title is looked up in FragmentEvent by this class's simple name.
     */
    public RankPopularityFragment() {
        setPtitle(FragmentEvent.getValueByKey(this.getClass().getSimpleName()));
    }

    public RankPopularityPresenter buildPresenter() {
        return new RankPopularityPresenter(this);
    }

    /**
     * Set once lazyLoad has run refreshParams.
     */
    public boolean hasLoaded;
    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankPopularityFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_rank_popularity, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankPopularityFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * fetchData only prepares the views; the first request is issued from lazyLoad through
     * refreshParams.
     */
    @Override
    public void fetchData() {
        initView();
    }

    @Override
    public void lazyLoad() {
        refreshParams();
        hasLoaded = true;
    }

    /**
     * Registers this fragment as the refresh and load-more listener, allows load-more even when
     * the list does not fill the screen, and creates the Loading overlay on the list container.
     * loading must exist before any answer arrives, because both success branches call
     * loading.setStatus.
     */
    private void initView() {
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loading = Loading.create(getContext(), mFlListcontent);
        loading.setLoadingListener(this);
    }

    public void refreshParams() {
        // The cast assumes the host is RankListActivity; a null activity means the fragment is
        // detached, so nothing is read.
        RankListActivity activity = (RankListActivity) getActivity();
        if (activity == null) {//若activity被回收，返回，什么都不做
            return;
        }
        // 筛选条件未变化时不重新请求
        if (rankType != null && rankType.equals(activity.getSelectedPriceKey()) && priceRange != null && priceRange.equals(activity.getSelectedLevelKey()) && energyType != null && energyType.equals(activity.getEnergyLevelKey())
                && levelId != null && levelId.equals(activity.getSelectedManuKey())) {
            // Each field is compared with the same activity getter it is assigned from below, so
            // the request is skipped only when all four keys are unchanged; a null field always
            // falls through to a new request.
            return;
        }
        // adapter stays null until the first list has been shown.
        if (adapter != null) {
            adapter.clear();
        }
        rankType = activity.getSelectedPriceKey();
        priceRange = activity.getSelectedLevelKey();
        energyType = activity.getEnergyLevelKey();
        levelId = activity.getSelectedManuKey();
        // Resetting to 0 makes the request ask for page "1". The no-more-data state and load-more
        // are re-enabled because an earlier filter may have run out of pages.
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        mBPRefreshLayout.setEnableLoadmore(true);
        ((RankPopularityPresenter) mPresenter).initPopularSearch(initTag, rankType, priceRange, energyType, levelId, pageSize + "", (pageIndex + 1) + "");
    }

    @Override
    public void onRequestStart(String sign) {
        // Each first-page request clears the presenter's loading flag, so a cached list from an
        // earlier request cannot hide errors from this one.
        if (RankPopularityFragment.initTag.equalsIgnoreCase(sign)) {
            ((RankPopularityPresenter) mPresenter).setLoading(false);
        }
    }

    @Override
    public void onRequestSuccess(String sign, Object data) {
        // SUCCESS is set before dispatch; handleInitResult may then replace it with an empty or
        // error state.
        loading.setStatus(Loading.Status.SUCCESS);
        switch (sign) {
            case RankPopularityFragment.initTag:
                //取消下拉刷新状态
                handleInitResult(data);
                break;
            case RankPopularityFragment.moreTag:
                mBPRefreshLayout.finishLoadmore();
                // Load-more answers are cast straight to CarPopularSearchBean, without the
                // CacheResult and HttpResult wrapping of first-page answers.
                CarPopularSearchBean result = (CarPopularSearchBean) data;
                // pageIndex advances even on an empty page. After page 1, load-more asks for "2",
                // and an empty answer sets pageIndex to 2 and marks no more data; refresh or a
                // filter change resets this.
                if (result == null || result.getList() == null || result.getList().size() == 0) {//没有更多的数据
                    pageIndex += 1;
                    mBPRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {//有更多的数据
                    pageIndex += 1;
                    carList.addAll(result.getList());
                    if (!CollectionUtils.isEmpty((Collection) carList)) {
                        lastSerialId = carList.get(carList.size() - 1).getSerialId() + "";
                    }
                    refreshAdapter();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A non-success status or a missing HttpResult shows a network error only if no cached list is
     * on screen. A non-empty list is shown: a disk copy sets the loading flag and leaves the count
     * alone, while a remote copy also updates the count. An empty list or any other payload shows
     * the empty state, and load-more is disabled in every empty and error case.
     */
    private void handleInitResult(Object data) {
        mBPRefreshLayout.finishRefresh();
        CacheResult cacheResult = (CacheResult) data;
        ResultFrom oResultFrom = cacheResult.getFrom();
        Object o = cacheResult.getData();
        if (o != null && o instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) o;
            if (HttpResult.SUCC_STATE != httpResult.status) {
                if (!((RankPopularityPresenter) mPresenter).getLoading()) {
                    mBPRefreshLayout.setEnableLoadmore(false);
                    loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                    showCount(0);
                }
                return;
            }
            Object unknowData = httpResult.data;
            if (unknowData instanceof CarPopularSearchBean) {
                CarPopularSearchBean bean = (CarPopularSearchBean) unknowData;
                if (bean.getList() != null && !bean.getList().isEmpty()) {
                    switch (oResultFrom) {
                        case Disk:
                            ((RankPopularityPresenter) mPresenter).setLoading(true);
                            showList(bean.getList());
                            break;
                        case Remote:
                            showCount(bean.getCount());
                            showList(bean.getList());
                            break;
                        default:
                            break;
                    }
                } else {
                    mBPRefreshLayout.setEnableLoadmore(false);
                    loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
                    showCount(0);
                }
            } else {
                loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
                mBPRefreshLayout.setEnableLoadmore(false);
                showCount(0);
            }
        } else {
            if (!((RankPopularityPresenter) mPresenter).getLoading()) {
                mBPRefreshLayout.setEnableLoadmore(false);
                loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                showCount(0);
            }
        }
    }

    /**
     * A count of 0 hides the label. The null check covers calls after onDestroyView, when
     * unbinding clears the bound views.
     */
    private void showCount(int count) {
        if (mTvCount != null) {
            mTvCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            mTvCount.setText(String.format("共%d车型", count));
        }
    }

    private void showList(List<CarPopularSearchBean.ListBean> list) {
        if (list == null || list.isEmpty()) {
            loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
            return;
        }
        // Showing a first page sets pageIndex to 1, so the next load-more asks for page 2.
        pageIndex = 1;
        mBPRefreshLayout.setEnableLoadmore(true);
        carList.clear();
        carList.addAll(list);
        if (!CollectionUtils.isEmpty((Collection) carList)) {
            lastSerialId = carList.get(carList.size() - 1).getSerialId() + "";
        }
        // The content was replaced, so the view returns to the top.
        mRecyclerView.scrollToPosition(0);
        refreshAdapter();
    }

    /**
     * A failed first page disables refresh and load-more and shows an error with retry, unless a
     * cached list is on screen. A failed load-more only stops its spinner and leaves pageIndex
     * unchanged, so the next attempt asks for the same page.
     */
    @Override
    public void onRequestFail(String sign, Throwable e) {
        switch (sign) {
            case RankPopularityFragment.initTag:
                if (!((RankPopularityPresenter) mPresenter).getLoading()) {
                    mBPRefreshLayout.finishRefresh();//取消下拉刷新状态
                    mBPRefreshLayout.setEnableLoadmore(false);
                    mBPRefreshLayout.setEnableRefresh(false);
                    showCount(0);
                    loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                }
                break;
            case RankPopularityFragment.moreTag:
                mBPRefreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * The adapter is created once around carList; later calls hand it carList again and redraw the
     * whole list.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new RankPopularityAdapter(getContext(), carList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setPopularityList(carList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts at page 1 with the stored filters, without rereading them from
        // the activity.
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        ((RankPopularityPresenter) mPresenter).initPopularSearch(initTag, rankType, priceRange, energyType, levelId, pageSize + "", (pageIndex + 1) + "");
    }

    /**
     * Asks for the page after pageIndex and passes lastSerialId with it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ((RankPopularityPresenter) mPresenter).loadPopularSearch(moreTag, rankType, priceRange, energyType, levelId, pageSize + "", (pageIndex + 1) + "", lastSerialId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why showCount checks mTvCount for null.
        unbinder.unbind();
    }

    /**
     * Reached through the Loading listener set in initView. It re-enables refresh and load-more
     * after onRequestFail disabled them, shows the start state and requests page 1 again with the
     * unchanged filters.
     */
    @Override
    public void reload(Loading.Status status) {
        mBPRefreshLayout.setEnableLoadmore(true);
        mBPRefreshLayout.setEnableRefresh(true);
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        loading.setStatus(Loading.Status.START);
        ((RankPopularityPresenter) mPresenter).initPopularSearch(initTag, rankType, priceRange, energyType, levelId, pageSize + "", (pageIndex + 1) + "");
    }

    private void onEmptyClick() {
    }

    @Override
    public void onViewReady() {
    }

    /**
     * This and the following lifecycle overrides wrap the base calls in performance-tracing
     * session hooks and add no other behavior.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankPopularityFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.RankPopularityFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankPopularityFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankPopularityFragment");
    }
}
