/*
 * Shows a paged list of car price-reduction entries inside RankListActivity, taking its filter
 * values from that activity and asking ReducePricePresenter for pages. Lazy loading requests the
 * first page only when the activity's filters differ from those last used. Pull-to-refresh and the
 * retry action on the loading overlay re-request page one, and scrolling to the end requests the
 * next page. The presenter answers through onRequestStart, onRequestSuccess and onRequestFail,
 * keyed by the two tag constants. reducePriceList, pageIndex and lastSerialId form the paging
 * state that every request and result path reads or updates.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.ReducePricePresenter;
import presenter.CollectionUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.RankReducePriceAdapter;
import com.ralvadex.carmodel.bean.CarReducePriceSearchBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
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
import java.util.Collection;
import java.util.List;

@NBSInstrumented
public class RankReducePriceFragment extends BaseLazyFragment
    implements Loading.LoadingListener, OnRefreshLoadmoreListener {

    public NBSTraceUnit traceUnit;
    private Unbinder unbinder;

    @BindView(R2.id.layout_refresh)
    BPRefreshLayout mBPRefreshLayout;

    @BindView(R2.id.content)
    FrameLayout mContent;

    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R2.id.tv_count)
    TextView mTvCount;

    /**
     * Every presenter callback carries one of these tags. Filter changes, pull-to-refresh and
     * reload use the refresh tag; the end-of-list gesture uses the load-more tag.
     */
    public static final String TAG_REFRESH_INIT = "S_TAG_CAR_REDUCE_PRICE_REFRESH_INIT";
    public static final String TAG_LOAD_MORE = "S_TAG_CAR_REDUCE_PRICE_LOAD_MORE";

    private RankReducePriceAdapter adapter;
    private Loading loading;

    /**
     * Set to true after the first lazyLoad; nothing in this class resets it.
     */
    public boolean hasLoaded = false;

    /**
     * Holds the last page shown, counted from 1 once a page is displayed. Every request asks for
     * pageIndex + 1, so 0 means page one comes next.
     */
    private int pageIndex;
    private int pageSize = 20;

    /**
     * Serial id of the last item in reducePriceList, kept as text and sent with every request.
     */
    String lastSerialId = "";
    /**
     * Filter fields start as the literal text "null" rather than null, so the first filter check
     * reloads unless the activity returns that same text.
     */
    private String carBrandId = "null";
    private String carSaleStateId = "null";
    private String carLevelId = "null";
    private String carSeriesId = "null";
    /**
     * Backing list shared with the adapter: a first page replaces it and later pages are appended
     * to it.
     */
    private List<CarReducePriceSearchBean.ListBean> reducePriceList = new ArrayList<>();
    private String carSpecId = "null";

    @Override
    public BasePresenter createPresenter() {
        return createReducePricePresenter();
    }

    @Override
    public Object getPresenter() {
        return createReducePricePresenter();
    }

    /**
     * The title is looked up in FragmentEvent by this class's simple name.
     */
    public RankReducePriceFragment() {
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
    }

    /**
     * Each call builds a new presenter that is bound to this fragment as its view.
     */
    public ReducePricePresenter createReducePricePresenter() {
        return new ReducePricePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket the inflate and bind steps.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.RankReducePriceFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_rank_reduce_price, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.RankReducePriceFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void fetchData() {
        // This only sets up the views; the first request comes from lazyLoad.
        initView();
    }

    @Override
    public void lazyLoad() {
        checkFilterAndReload();
        hasLoaded = true;
    }

    /**
     * Each field pairs with one activity getter: carBrandId with getSelectedPriceKey, carSeriesId
     * with getSelectedLevelKey, carLevelId with getCityId, carSpecId with getEnergyLevelKey,
     * carSaleStateId with getSelectedManuKey. The comparison and the assignments below use the
     * same pairs, so change them together.
     */
    public void checkFilterAndReload() {
        RankListActivity activity = (RankListActivity) getActivity();
        if (activity == null) {
            return;
        }
        // nothing to reload when none of the activity's filters changed
        if (carBrandId != null && carBrandId.equals(activity.getSelectedPriceKey())
                && carSeriesId != null && carSeriesId.equals(activity.getSelectedLevelKey())
                && carLevelId != null && carLevelId.equals(activity.getCityId())
                && carSpecId != null && carSpecId.equals(activity.getEnergyLevelKey())
                && carSaleStateId != null && carSaleStateId.equals(activity.getSelectedManuKey())) {
            return;
        }
        // Old rows are cleared before the new request so they are not shown under the new filters.
        if (adapter != null) {
            adapter.clear();
        }
        carBrandId = activity.getSelectedPriceKey();
        carSeriesId = activity.getSelectedLevelKey();
        carLevelId = activity.getCityId();
        carSaleStateId = activity.getSelectedManuKey();
        carSpecId = activity.getEnergyLevelKey();
        // Resetting to 0 makes the request ask for page "1". Resetting no-more-data and enabling
        // load-more undo any end-of-list or failure state left from earlier filters.
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        mBPRefreshLayout.setEnableLoadmore(true);
        ((ReducePricePresenter) presenter).loadReducePrice(TAG_REFRESH_INIT, carLevelId, carBrandId, carSeriesId
                , carSpecId, carSaleStateId, "" + pageSize, "" + (pageIndex + 1), true,
                lastSerialId);
    }

    /**
     * Callbacks use loading and mBPRefreshLayout, so this setup must run before any result
     * arrives. Load-more is allowed even when the first page does not fill the screen.
     */
    private void initView() {
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        loading = Loading.create(getContext(), mContent);
        loading.setLoadingListener(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // needRefresh is cleared at the start of each first-page request. Only a disk-cache hit
        // during that request, which handleRefreshResult marks, can then stop the empty and error
        // states.
        if (TAG_REFRESH_INIT.equalsIgnoreCase(tag)) {
            ((ReducePricePresenter) presenter).setNeedRefresh(false);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        // The overlay is set to SUCCESS for every tag before dispatching.
        loading.setStatus(Loading.Status.SUCCESS);
        switch (tag) {
            case TAG_REFRESH_INIT:
                handleRefreshResult(object);
                break;
            case TAG_LOAD_MORE:
                mBPRefreshLayout.finishLoadmore();
                // Load-more results arrive as the bean itself, unlike first-page results, which
                // come wrapped in a CacheResult.
                CarReducePriceSearchBean bean = (CarReducePriceSearchBean) object;
                if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
                    // Example: after a first page pageIndex is 1, so load-more asks for page 2; on
                    // success pageIndex becomes 2 and lastSerialId moves to the new last item.
                    pageIndex = pageIndex + 1;
                    reducePriceList.addAll(bean.getList());
                    if (!CollectionUtils.isEmpty((Collection) reducePriceList)) {
                        lastSerialId = reducePriceList.get(reducePriceList.size() - 1).getSerialId() + "";
                    }
                    refreshAdapter();
                } else {
                    // An empty page still advances pageIndex and marks no more data, which blocks
                    // further load-more until a refresh resets it.
                    pageIndex = pageIndex + 1;
                    mBPRefreshLayout.finishLoadmoreWithNoMoreData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Four bad outcomes end here: content that is not an HttpResult, a non-success status, data
     * that is not the bean, and an empty list. Each one shows the empty overlay and a zero count
     * only when needRefresh is false. That means no disk-cached list was shown during this
     * request, so cached rows stay visible when the network answer is bad.
     */
    private void handleRefreshResult(Object object) {
        mBPRefreshLayout.finishRefresh();
        CacheResult cacheResult = (CacheResult) object;
        ResultFrom resultFrom = cacheResult.getResultFrom();
        Object content = cacheResult.getData();
        if (content != null && content instanceof HttpResult) {
            HttpResult result = (HttpResult) content;
            if (HttpResult.SUCC_STATE != result.status) {
                if (!((ReducePricePresenter) presenter).isNeedRefresh()) {
                    mBPRefreshLayout.setEnableLoadmore(false);
                    loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                    updateCount(0);
                }
                return;
            }
            Object data = result.data;
            if (!(data instanceof CarReducePriceSearchBean)) {
                if (!((ReducePricePresenter) presenter).isNeedRefresh()) {
                    mBPRefreshLayout.setEnableLoadmore(false);
                    loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
                    updateCount(0);
                }
                return;
            }
            CarReducePriceSearchBean bean = (CarReducePriceSearchBean) data;
            if (bean.getList() == null || bean.getList().isEmpty()) {
                if (!((ReducePricePresenter) presenter).isNeedRefresh()) {
                    mBPRefreshLayout.setEnableLoadmore(false);
                    loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
                    updateCount(0);
                }
            } else {
                // A disk hit sets needRefresh and shows the rows without a count. A remote answer
                // sets the count from bean.getCount() and replaces the rows. Any other source is
                // ignored.
                switch (resultFrom) {
                    case Disk:
                        ((ReducePricePresenter) presenter).setNeedRefresh(true);
                        showList(bean.getList());
                        break;
                    case Remote:
                        updateCount(bean.getCount());
                        showList(bean.getList());
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (!((ReducePricePresenter) presenter).isNeedRefresh()) {
                mBPRefreshLayout.setEnableLoadmore(false);
                loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                updateCount(0);
            }
        }
    }

    /**
     * The null check lets this run after the views are unbound. A count of 0 hides the label, and
     * any other count shows it with the formatted text.
     */
    private void updateCount(int count) {
        if (mTvCount != null) {
            mTvCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            mTvCount.setText(String.format("共%d车型", count));
        }
    }

    /**
     * Replaces the whole list with this first page, sets pageIndex to 1 and scrolls to the top, so
     * a later load-more asks for page 2.
     */
    private void showList(List<CarReducePriceSearchBean.ListBean> list) {
        if (list != null && !list.isEmpty()) {
            pageIndex = 1;
            mBPRefreshLayout.setEnableLoadmore(true);
            reducePriceList.clear();
            reducePriceList.addAll(list);
            mRecyclerView.scrollToPosition(0);
            if (!CollectionUtils.isEmpty((Collection) reducePriceList)) {
                lastSerialId = reducePriceList.get(reducePriceList.size() - 1).getSerialId() + "";
            }
            refreshAdapter();
        } else {
            loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
        }
    }

    /**
     * When no cached list was shown, a first-page failure disables both gestures, so only reload
     * from the error overlay can request again. A load-more failure only stops the spinner;
     * pageIndex is unchanged, so the next attempt asks for the same page.
     */
    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case TAG_REFRESH_INIT:
                if (!((ReducePricePresenter) presenter).isNeedRefresh()) {
                    mBPRefreshLayout.finishRefresh();
                    mBPRefreshLayout.setEnableLoadmore(false);
                    mBPRefreshLayout.setEnableRefresh(false);
                    updateCount(0);
                    loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                }
                break;
            case TAG_LOAD_MORE:
                mBPRefreshLayout.finishLoadmore();
                ToastUtils.show("已无更多");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, then the views are unbound.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The first call creates the adapter around reducePriceList. Later calls pass the same list
     * again and redraw the whole set.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new RankReducePriceAdapter(getContext(), reducePriceList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(reducePriceList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // This reuses the stored filters rather than reading the activity again, and still sends
        // the current lastSerialId.
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        ((ReducePricePresenter) presenter).loadReducePrice(TAG_REFRESH_INIT, carLevelId, carBrandId, carSeriesId
                , carSpecId, carSaleStateId, "" + pageSize, "" + (pageIndex + 1), true,
                lastSerialId);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((ReducePricePresenter) presenter).loadReducePrice(TAG_LOAD_MORE, carLevelId, carBrandId, carSeriesId
                , carSpecId, carSaleStateId, "" + pageSize, "" + (pageIndex + 1), false,
                lastSerialId);
    }

    @Override
    public void reload(Loading.Status status) {
        // Re-enables the gestures that onRequestFail may have disabled, then shows START on the
        // overlay while page one is requested again.
        mBPRefreshLayout.setEnableLoadmore(true);
        mBPRefreshLayout.setEnableRefresh(true);
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        loading.setStatus(Loading.Status.START);
        ((ReducePricePresenter) presenter).loadReducePrice(TAG_REFRESH_INIT, carLevelId, carBrandId, carSeriesId
                , carSpecId, carSaleStateId, "" + pageSize, "" + (pageIndex + 1), true,
                lastSerialId);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These lifecycle overrides only wrap the superclass calls with instrumentation session
        // calls, in a fixed before-and-after order.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.RankReducePriceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.RankReducePriceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.RankReducePriceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.RankReducePriceFragment");
    }

}
