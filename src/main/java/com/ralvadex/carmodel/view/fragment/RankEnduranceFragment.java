/*
 * Shows a paged ranking list of car entries filtered by four keys read from the hosting
 * RankListActivity, with pull-to-refresh, load-more and a loading/empty/error overlay. A
 * first-page request (TAG_INIT) is sent by lazyLoad when the keys change, by a pull-down refresh
 * or by the overlay's retry, and its answer is a cache result that may come from disk before the
 * remote copy. Later pages are requested with TAG_LOAD_MORE, using pageIndex and the serial id of
 * the last shown item. The presenter's requesting flag is shared state: it is set once cached rows
 * are shown, so a failing remote request does not replace them with an error screen. Views are
 * bound in onCreateView and released in onDestroyView, and every view call in between relies on
 * that binding.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.RankEndurancePresenter;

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
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.RankEnduranceAdapter;
import com.ralvadex.carmodel.bean.CarEnduranceSearchBean;
import com.ralvadex.carmodel.bean.CarEnduranceSearchBean.EnduranceRankBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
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
public class RankEnduranceFragment extends BaseLazyFragment implements Loading.LoadingListener, OnRefreshLoadmoreListener {

    /**
     * Request tags passed to the presenter and echoed back in the callbacks, so each answer is
     * routed to the first-page or next-page handling.
     */
    public static final String TAG_LOAD_MORE = "S_TAG_LOAD_MORE";
    public static final String TAG_INIT = "S_TAG_INIT";
    /**
     * Bound views are assigned by the generated binding in onCreateView and set to null by unbind
     * in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R2.id.carmodel_endurance_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_endurance_container_smart)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.carmodel_endurance_fl_listcontent)
    FrameLayout mFlListcontent;
    @BindView(R2.id.carmodel_endurance_iv_sale_tip)
    ImageView mIvSaleTip;
    @BindView(R2.id.carmodel_tv_count)
    TextView mTvCount;

    private Unbinder unbinder;
    private Loading loadingView;
    private RankEnduranceAdapter adapter;
    /**
     * Next page number to ask for: a first-page request sends 1, showRankList then sets it to 2,
     * and each load-more answer adds one.
     */
    private int pageIndex;

    /**
     * Backing list of all rows shown so far; the adapter is built on this same list and told to
     * redraw after each change.
     */
    private List<EnduranceRankBean> rankList = new ArrayList<>();
    /**
     * Becomes true after the first lazyLoad has run.
     */
    public boolean dataLoaded2;

    /**
     * Last filter keys sent to the server; they start as the text "null", so the first lazyLoad
     * differs from the activity's keys and issues a request unless the activity returns that same
     * text.
     */
    private String condition1 = "null";
    private String condition3 = "null";
    private String condition2 = "null";
    private String condition4 = "null";
    private int pageSize = 20;
    /**
     * Serial id of the last shown row, sent with load-more requests as the paging cursor;
     * first-page requests send an empty string instead.
     */
    String lastSerialId = "";

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }
    public  RankEnduranceFragment() {
        super();
        // The page title is looked up by the class's simple name.
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
    }

    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankEnduranceFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_rank_endurance, container, false);
        // The returned binder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankEnduranceFragment");
        return view;
    }

    /**
     * Sets up the refresh layout, list and loading overlay; it must run before any request
     * callback, since those use loadingView.
     */
    @Override
    public void fetchData() {
        initViews();
    }

    @Override
    public void onViewReady() {

    }

    /**
     * Requests data only if the activity's filter keys changed since the last request, so
     * returning to this page with the same filters keeps the current list.
     */
    @Override
    public void lazyLoad() {
        reloadIfParamsChanged();
        dataLoaded2 = true;
    }

    public RankEndurancePresenter newPresenter() {
        return new RankEndurancePresenter(this);
    }

    // Reloads the first page only when the filter selection of the activity has changed.
    public void reloadIfParamsChanged() {
        // Assumes the host is a RankListActivity; any other host makes this cast throw.
        RankListActivity act = (RankListActivity) getActivity();
        if (act == null) {
            return;
        }
        // Only when all four stored keys equal the activity's current ones is the request skipped;
        // a null stored key always counts as changed.
        if (condition1 != null && condition1.equals(act.getSelectedMonthKey())
                && condition2 != null && condition2.equals(act.getSelectedLevelKey())
                && condition3 != null && condition3.equals(act.getSelectedManuKey())
                && condition4 != null && condition4.equals(act.getEnergyTypeKey())
                ) {
            return;
        }
        // Old rows are cleared at once so results for the previous filters are not shown while the
        // new request runs.
        if (adapter != null) {
            adapter.clear();
        }
        condition1 = act.getSelectedMonthKey();
        condition2 = act.getSelectedLevelKey();
        condition3 = act.getSelectedManuKey();
        condition4 = act.getEnergyTypeKey();
        // A new filter starts from page 1 and re-enables load-more, which an earlier empty or
        // failed result may have turned off.
        pageIndex = 1;
        mBPRefreshLayout.resetNoMoreData();
        mBPRefreshLayout.setEnableLoadmore(true);
        ((RankEndurancePresenter) presenter).loadEnduranceRank(getParentActivity(), TAG_INIT, condition1, condition2, condition3, condition4, pageSize + "", pageIndex + "", "");
    }

    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            case TAG_INIT:
                ((RankEndurancePresenter) presenter).setRequesting(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // The overlay is cleared on any success, including answers that handleResult then turns
        // back into an empty state.
        loadingView.setStatus(Loading.Status.SUCCESS);
        switch (tag) {
            case TAG_INIT:
                handleResult(data);
                break;
            case TAG_LOAD_MORE:
                mBPRefreshLayout.finishLoadmore();
                CarEnduranceSearchBean enduranceSearchBean = (CarEnduranceSearchBean) data;
                // An empty or missing page ends paging: the layout shows its no-more-data state
                // and stops further load-more requests.
                if (enduranceSearchBean == null || enduranceSearchBean.list == null || enduranceSearchBean.list.size() == 0) {
                    ++pageIndex;
                    mBPRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    ++pageIndex;
                    rankList.addAll(enduranceSearchBean.list);
                    if (!CollectionUtils.isEmpty(rankList)) {
                        // The cursor moves to the last row, e.g. after appending 20 rows to 20 it
                        // becomes the serial id of the 40th row.
                        lastSerialId = rankList.get(rankList.size() - 1).getSerialId() + "";
                    }
                    refreshAdapter();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles a first-page answer wrapped in a CacheResult; missing or non-HttpResult data and a
     * non-success status both end in the empty state with a retry label, but only when no cached
     * rows are on screen.
     */
    private void handleResult(Object data) {
        mBPRefreshLayout.finishRefresh();
        CacheResult result = (CacheResult) data;
        ResultFrom from = result.getFrom();
        Object resultData = result.getData();
        if (resultData == null || !(resultData instanceof HttpResult)) {
            if (!((RankEndurancePresenter) presenter).isRequesting()) {
                mBPRefreshLayout.setEnableLoadmore(false);
                loadingView.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                showCount(0);
            }
            return;
        }
        HttpResult httpResult = (HttpResult) resultData;
        if (httpResult.status != HttpResult.SUCC_STATE) {
            if (!((RankEndurancePresenter) presenter).isRequesting()) {
                mBPRefreshLayout.setEnableLoadmore(false);
                loadingView.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                showCount(0);
            }
            return;
        }
        if ((httpResult.data instanceof CarEnduranceSearchBean)) {
            CarEnduranceSearchBean recordData = (CarEnduranceSearchBean) httpResult.data;
            // An empty remote or cached list shows the no-results state, turns off load-more and
            // hides the count.
            if (recordData.list == null || recordData.list.isEmpty()) {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
                mBPRefreshLayout.setEnableLoadmore(false);
                showCount(0);
                return;
            }
            // Disk results only fill the list, while Remote results also set the total count
            // label; any other source is ignored.
            switch (from) {
                case Disk:
                    // cached data is on screen, so a later failure keeps it instead of showing an error
                    ((RankEndurancePresenter) presenter).setRequesting(true);
                    showRankList(recordData.list);
                    break;
                case Remote:
                    showCount(recordData.count);
                    showRankList(recordData.list);
                    break;
                default:
                    break;
            }
            return;
        }
        loadingView.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
        mBPRefreshLayout.setEnableLoadmore(false);
        showCount(0);
    }

    /**
     * Replaces the shown rows with a fresh first page and scrolls to the top.
     */
    private void showRankList(ArrayList<EnduranceRankBean> list) {
        if (list == null || list.isEmpty()) {
            loadingView.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
            return;
        }
        // Page 1 is now on screen, so the next load-more asks for page 2.
        pageIndex = 2;
        mBPRefreshLayout.setEnableLoadmore(true);
        rankList.clear();
        rankList.addAll(list);
        refreshAdapter();
        mRecyclerView.scrollToPosition(0);
        if (!CollectionUtils.isEmpty(rankList)) {
            lastSerialId = rankList.get(rankList.size() - 1).getSerialId() + "";
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case TAG_INIT:
                if (!((RankEndurancePresenter) presenter).isRequesting()) {
                    mBPRefreshLayout.setEnableLoadmore(false);
                    // Refresh is disabled too, so the overlay's retry, which calls reload, is the
                    // way back; reload turns both gestures on again.
                    mBPRefreshLayout.setEnableRefresh(false);
                    showCount(0);
                    loadingView.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                    mBPRefreshLayout.finishRefresh();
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

    /**
     * Wires the refresh layout to this fragment's listeners and creates the loading overlay inside
     * the list's frame, with this fragment as its retry listener.
     */
    private void initViews() {
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Lets load-more fire even when the first page does not fill the screen.
        mBPRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingView = Loading.create(getContext(), mFlListcontent);
        loadingView.setLoadingListener(this);
        mIvSaleTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the help screen, passing 4 to createIntent, and records a click event.
                startActivity(QActivity.createIntent(activity, 4));
                EventTracker.track("wenhao");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed; callbacks arriving later must
        // not touch them.
        unbinder.unbind();
    }

    /**
     * Asks for the page in pageIndex using the current filter keys and the lastSerialId cursor.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((RankEndurancePresenter) presenter).loadEnduranceRank(getParentActivity(), TAG_LOAD_MORE, condition1, condition2, condition3, condition4, pageSize + "", pageIndex + "", lastSerialId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down refresh restarts from page 1 with the stored keys and an empty cursor, and
        // clears any earlier no-more-data state.
        pageIndex = 1;
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.resetNoMoreData();
        }
        ((RankEndurancePresenter) presenter).loadEnduranceRank(getParentActivity(), TAG_INIT, condition1, condition2, condition3, condition4, pageSize + "", pageIndex + "", "");
    }

    /**
     * Retry from the loading overlay: turns refresh and load-more back on, shows the loading state
     * and requests page 1 again.
     */
    @Override
    public void reload(Loading.Status status) {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.setEnableLoadmore(true);
            mBPRefreshLayout.setEnableRefresh(true);
            mBPRefreshLayout.resetNoMoreData();
        }
        pageIndex = 1;
        loadingView.setStatus(Loading.Status.START);
        ((RankEndurancePresenter) presenter).loadEnduranceRank(getParentActivity(), TAG_INIT, condition1, condition2, condition3, condition4, pageSize + "", pageIndex + "", "");
    }

    /**
     * Hides the count label when the count is zero and otherwise formats the number into it; it
     * does nothing once the view is unbound.
     */
    private void showCount(int count) {
        if (mTvCount != null) {
            mTvCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            mTvCount.setText(String.format("共%d车型", count));
        }
    }

    /**
     * The adapter is created on first use with rankList, then later calls pass the list again and
     * redraw all rows.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new RankEnduranceAdapter(getContext(), rankList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setRankBeans(rankList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before the base class's onCreate and ends after it, so the whole call is
        // measured; the other lifecycle overrides wrap their base calls the same way.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ralvadex.carmodel.view.fragment.RankEnduranceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.RankEnduranceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankEnduranceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankEnduranceFragment");
    }
}
