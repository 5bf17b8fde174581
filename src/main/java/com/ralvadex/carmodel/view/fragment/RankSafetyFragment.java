/*
 * Shows a pull-to-refresh, paged list of vehicle safety search results, fetched through
 * SafetySearchPresenter with filter keys read from the host RankListActivity. loadData, onRefresh
 * and reload request the first page under SEARCH_INIT_TAG, and its reply arrives as a CacheResult
 * from disk or from the network. onLoadmore requests the next page under SEARCH_MORE_TAG, and the
 * reply's rows are appended. pageIndex, lastSerialId and dataList carry the paging state between
 * these calls. initView must run before any reply arrives, because every callback uses loading and
 * mBPRefreshLayout.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.SafetySearchPresenter;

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
import com.ralvadex.carmodel.adapter.RankSafetyAdapter;
import com.ralvadex.carmodel.bean.CarSafetySearchBean;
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
import java.util.List;

@NBSInstrumented
public class RankSafetyFragment extends BaseLazyFragment<SafetySearchPresenter> implements Loading.LoadingListener, OnRefreshLoadmoreListener {

    /**
     * Each request is tagged with one of these keys, and the presenter callbacks switch on that
     * tag to tell a first-page load from an appended page.
     */
    public static final String SEARCH_INIT_TAG = "S_TAG_CAR_SAFETY_SEARCH_INIT";
    public static final String SEARCH_MORE_TAG = "S_TAG_CAR_SAFETY_SEARCH_MORE";

    public boolean isLoaded;

    public NBSTraceUnit traceUnit;

    /**
     * Serial id of the last row in dataList, sent with every request; it is updated whenever rows
     * are shown or appended.
     */
    String lastSerialId = "";

    /**
     * Pages already shown. Each request asks for page pageIndex + 1, so a reset to 0 requests page
     * 1, and after the first page (set to 1 in showList) load-more requests page 2.
     */
    private int pageIndex;
    private RankSafetyAdapter adapter;
    private Loading loading;
    private Unbinder unbinder;
    @BindView(R2.id.bRefreshLayout)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.fl_listcontent)
    LinearLayout mFlListcontent;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    /**
     * Sent unchanged with every request; nothing in this class changes it.
     */
    private String searchType = "101";

    private int pageSize = 20;

    /**
     * Starts as the literal text "null", not a null reference. The first loadData therefore skips
     * its request only if all four activity keys equal that text.
     */
    private String priceRange = "null";

    private String energyType = "null";

    private String brandId = "null";

    private String levelId = "null";

    private List<CarSafetySearchBean.ListBean> dataList = new ArrayList<>();

    public SafetySearchPresenter newPresenter() {
        return new SafetySearchPresenter(this);
    }

    /**
     * The page title is looked up in FragmentEvent by this class's simple name.
     */
    public RankSafetyFragment() {
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The tracing begin and end calls bracket the inflate and bind, so the measured span
        // covers view creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSafetyFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_rank_safety,
                container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSafetyFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void lazyLoad() {
        loadData();
        isLoaded = true;
    }

    @Override
    public void fetchData() {
        initView();
    }


    /**
     * Must run before any request reply, since the success and failure callbacks call loading and
     * the refresh layout without null checks.
     */
    private void initView() {

        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Lets load-more trigger even when the first page does not fill the screen.
        mBPRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The Loading overlay covers the list container; its retry action calls back into reload.
        loading = Loading.create(getContext(), mFlListcontent);
        loading.setLoadingListener(this);
    }

    @Override
    public void onViewReady() {

    }

    /**
     * Reads the four filter keys from the host activity and sends a first-page request only if at
     * least one differs from the values last sent.
     */
    public void loadData() {
        RankListActivity activity = (RankListActivity) getActivity();
        if (activity == null) {
            return;
        }
        // filters unchanged since the last request: nothing to reload
        if (priceRange != null && priceRange.equals(activity.getSelectedPriceKey())&&
                brandId != null && brandId.equals(activity.getSelectedLevelKey())&&
                levelId != null && levelId.equals(activity.getEnergyLevelKey())&&
                energyType != null && energyType.equals(activity.getSelectedManuKey())){
            return;
        }

        // Clears the adapter's old rows before the new filter's results arrive.
        if (adapter != null){
            adapter.reset();
        }
        // The fields are overwritten using the same getter pairing as the comparison above, so the
        // next call compares against exactly these values.
        priceRange = activity.getSelectedPriceKey();
        brandId = activity.getSelectedLevelKey();
        levelId = activity.getEnergyLevelKey();
        energyType = activity.getSelectedManuKey();

        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        presenter.requestSafetyList(SEARCH_INIT_TAG, searchType, priceRange, brandId, levelId, energyType, pageSize + "", (pageIndex + 1) + "", true,lastSerialId);
    }

    @Override
    public void onRequestStart(String tag) {
        // The cache-shown flag is reset only for first-page requests, so a reply for this request
        // starts from "nothing shown yet".
        if (SEARCH_INIT_TAG.equalsIgnoreCase(tag)) {
            presenter.setCacheShown(false);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // Set before the tag is checked; the empty and error branches below may then replace it.
        loading.setStatus(Loading.Status.SUCCESS);
        switch (tag) {
            case SEARCH_INIT_TAG:
                mBPRefreshLayout.finishRefresh();

                // First-page replies come wrapped in a CacheResult, whose source decides below
                // whether the total count is shown.
                CacheResult cacheResult = (CacheResult) data;
                ResultFrom resultFrom = cacheResult.getFrom();
                Object result = cacheResult.getData();

                if (result instanceof HttpResult) {
                    HttpResult httpResult = (HttpResult) result;
                    int status = httpResult.status;
                    // Only status 1 is treated as usable data; any other status takes the
                    // network-error path.
                    if (1 == status) {
                        Object responseData = httpResult.data;
                        if (!(responseData instanceof CarSafetySearchBean)) {
                            loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
                            updateCount(0);
                            return;
                        }
                        CarSafetySearchBean carSearchBean = (CarSafetySearchBean) responseData;
                        if (carSearchBean.getList() == null || carSearchBean.getList().isEmpty()) {
                            loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
                            updateCount(0);
                            return;
                        }
                        // A network result updates the count label. A disk result only marks the
                        // cache as shown, so a later failed network reply does not replace the
                        // cached list with an error screen. Any other source shows nothing.
                        switch (resultFrom) {
                            case Remote:
                                updateCount(carSearchBean.getCount());
                                showList(carSearchBean.getList());
                                break;
                            case Disk:
                                presenter.setCacheShown(true);
                                showList(carSearchBean.getList());
                                break;
                        }
                    } else {
                        // When cached rows are already on screen, a failed status is ignored so
                        // they stay visible.
                        if (!presenter.isCacheShown()) {
                            mBPRefreshLayout.setEnableLoadmore(false);
                            updateCount(0);
                            loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                        }
                    }
                } else {
                    if (!presenter.isCacheShown()) {
                        mBPRefreshLayout.setEnableLoadmore(false);
                        updateCount(0);
                        loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                    }
                }
                break;
            case SEARCH_MORE_TAG:
                mBPRefreshLayout.finishLoadmore();
                // Load-more replies are cast straight to the bean, not unwrapped from a
                // CacheResult as first-page replies are.
                CarSafetySearchBean morePage = (CarSafetySearchBean) data;
                if (morePage == null || morePage.getList() == null || morePage.getList().isEmpty()) {
                    // pageIndex still advances on an empty page, and the layout is told no more
                    // data exists until the next reset.
                    pageIndex++;
                    mBPRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageIndex++;
                    dataList.addAll(morePage.getList());
                    if (!CollectionUtils.isEmpty(dataList)) {
                        // Read from the whole merged list, so it always names the last row now
                        // shown.
                        lastSerialId = dataList.get(dataList.size() - 1).getSerialId() + "";
                    }
                    refreshAdapter();
                }
                break;
        }
    }

    /**
     * Zero hides the label; otherwise, for example with 35, it shows the count formatted into the
     * label text. The null check covers replies that arrive when the view is not bound.
     */
    private void updateCount(int count) {
        if (mTvCount != null) {
            mTvCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            mTvCount.setText(String.format("共%d车型", count));
        }
    }

    private void showList(List<CarSafetySearchBean.ListBean> list) {
        if (list == null || list.isEmpty()) {
            loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
            return;
        }

        // Replaces the list instead of appending and sets pageIndex to 1, so the next load-more
        // asks for page 2.
        dataList.clear();
        pageIndex = 1;
        dataList.addAll(list);
        if (!CollectionUtils.isEmpty(dataList)) {
            lastSerialId = dataList.get(dataList.size() - 1).getSerialId() + "";
        }
        // Jumps to the top so a new first page is not shown at the old scroll offset.
        mRecyclerView.scrollToPosition(0);
        refreshAdapter();
    }

    private void refreshAdapter() {
        // The adapter is built once, on dataList; later calls pass the same list again and redraw.
        if (adapter == null) {
            adapter = new RankSafetyAdapter(getContext(), dataList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRequestFail(String tag, Throwable error) {
        switch (tag) {
            case SEARCH_INIT_TAG:
                // With cached rows on screen the failure is ignored. Otherwise both refresh and
                // load-more are turned off until reload turns them back on.
                if (!presenter.isCacheShown()) {
                    mBPRefreshLayout.finishRefresh();
                    mBPRefreshLayout.setEnableLoadmore(false);
                    mBPRefreshLayout.setEnableRefresh(false);
                    updateCount(0);
                    loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                }
                break;
            case SEARCH_MORE_TAG:
                mBPRefreshLayout.finishLoadmore();
                // A failed load-more keeps the current rows and pageIndex, so the next swipe asks
                // for the same page again.
                ToastUtils.show("已无更多");
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resends the first page with the stored filters, not fresh ones from the activity, and
        // sends lastSerialId as it stands from the current list.
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        presenter.requestSafetyList(SEARCH_INIT_TAG, searchType, priceRange, brandId, levelId, energyType, pageSize + "", (pageIndex + 1) + "", true,lastSerialId);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // No reset here: it asks for the page after pageIndex, with the current lastSerialId.
        presenter.requestSafetyList(SEARCH_MORE_TAG, searchType, priceRange, brandId, levelId, energyType, pageSize + "", (pageIndex + 1) + "", false,lastSerialId);
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    @Override
    public SafetySearchPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; ButterKnife's unbind releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void reload(Loading.Status status) {
        mBPRefreshLayout.setEnableLoadmore(true);
        mBPRefreshLayout.setEnableRefresh(true);

        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        loading.setStatus(Loading.Status.START);
        presenter.requestSafetyList(SEARCH_INIT_TAG, searchType, priceRange, brandId, levelId, energyType, pageSize + "", (pageIndex + 1) + "", true,lastSerialId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing hooks wrap each lifecycle call: the start or begin call comes before super
        // and the end call after it.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSafetyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.RankSafetyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSafetyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankSafetyFragment");
    }
}
