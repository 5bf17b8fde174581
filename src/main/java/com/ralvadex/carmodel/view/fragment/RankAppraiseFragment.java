/*
 * Paged list of car appraisal rankings inside RankListActivity, requested through
 * RankAppraisePresenter with four filter keys read from that activity. A first-page request
 * (TAG_INIT) is sent when the filters change, on pull-to-refresh and on retry, and its answer
 * comes back wrapped in a CacheResult from disk or from the network. Load-more requests (TAG_MORE)
 * append further pages. pageIndex, lastSerialId and rankList are shared by both paths, and every
 * request asks for page pageIndex + 1. initViews must run before any answer arrives, because the
 * callbacks use the refresh layout and Loading view it sets up.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.RankAppraisePresenter;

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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.RankAppraiseAdapter;
import com.ralvadex.carmodel.bean.CarAppraiseSearchBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.QActivity;
import com.ralvadex.carmodel.view.activity.RankListActivity;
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

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RankAppraiseFragment extends BaseLazyFragment implements Loading.LoadingListener, OnRefreshLoadmoreListener {
    /**
     * The callbacks get these tags back and use them to tell a first-page answer from a load-more
     * answer.
     */
    public static final String TAG_INIT = "S_TAG_CAR_POPULAR_SEARCH_INIT";
    public static final String TAG_MORE = "S_TAG_CAR_POPULAR_SEARCH_MORE";
    @BindView(R2.id.carmodel_appraise_container_smart)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.carmodel_appraise_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_appraise_fl_listcontent)
    LinearLayout mFlListcontent;
    @BindView(R2.id.carmodel_tv_count)
    TextView mTvCount;
    /**
     * serialId of the last row in rankList, sent with each load-more request next to the page
     * number.
     */
    String lastSerialId = "";
    private Loading loading;
    private RankAppraiseAdapter adapter;
    /**
     * Number of pages already in rankList. Because requests send pageIndex + 1 as text, a value of
     * 0 asks for page "1".
     */
    private int pageIndex;
    private int pageSize = 20;
    private List<CarAppraiseSearchBean.AppraiseRankBean> rankList = new ArrayList<>();
    private Unbinder unbinder;
    public boolean hasLoaded;

    /**
     * These hold the keys used by the last first-page request. They start as the text "null"
     * rather than a Java null, so the first refreshOnParamChange loads unless every key from the
     * activity equals that text.
     */
    private String filterOne = "null";
    private String filterFour = "null";
    private String filterTwo = "null";
    private String filterThree = "null";
    public NBSTraceUnit _nbs_trace;

    public RankAppraiseFragment() {
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()) );
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    public RankAppraisePresenter newPresenter() {
        return new RankAppraisePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankAppraiseFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_rank_appraise, container, false);
        // unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankAppraiseFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void fetchData() {
        initViews();
    }

    @Override
    public void lazyLoad() {
        // Loads only if the filters differ from the ones last requested, then marks the fragment
        // as loaded.
        refreshOnParamChange();
        hasLoaded = true;
    }

    /**
     * Sets up the refresh layout, the list and the Loading view, and registers this fragment for
     * refresh, load-more and retry callbacks.
     */
    private void initViews() {
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loading = Loading.create(getContext(), mFlListcontent);
        loading.setLoadingListener(this);
    }

    public void refreshOnParamChange() {
        // The host must be a RankListActivity, or the cast throws. While the fragment is detached,
        // nothing is requested.
        RankListActivity rankListActivity = (RankListActivity) getActivity();
        if (rankListActivity == null) {
            return;
        }
        /* 判断数据改变后需要刷新数据*/
        if (filterOne != null && filterOne.equals(rankListActivity.getSelectedPriceKey())
                && filterTwo != null && filterTwo.equals(rankListActivity.getSelectedLevelKey())
                && filterThree != null && filterThree.equals(rankListActivity.getEnergyLevelKey())
                && filterFour != null && filterFour.equals(rankListActivity.getSelectedManuKey())
                ) {
            // This return is reached only when all four stored keys equal the activity's current
            // ones. A null key on either side counts as a change.
            return;
        }
        if (adapter != null)
            adapter.clearRanks();
        filterOne = rankListActivity.getSelectedPriceKey();
        filterTwo = rankListActivity.getSelectedLevelKey();
        filterThree = rankListActivity.getEnergyLevelKey();
        filterFour = rankListActivity.getSelectedManuKey();
        // Resets the paging and the no-more-data state. For example, with pageIndex 0 and pageSize
        // 20 the presenter receives "20" and "1".
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        mBPRefreshLayout.setEnableLoadmore(true);
        ((RankAppraisePresenter) presenter).loadPopularSearchInit(TAG_INIT,
                filterOne, filterTwo, filterThree, filterFour, pageSize + "", pageIndex + 1 + "");
    }

    @Override
    public void onRequestStart(String tag) {
        // Each first-page request sets the presenter's flag to false, and a disk-cached page sets
        // it to true. The error branches change the view only while isLoading() is false, so a
        // cached page stays on screen if the network answer then fails.
        if (TAG_INIT.equalsIgnoreCase(tag)) {
            ((RankAppraisePresenter) presenter).setLoading(false);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        loading.setStatus(Loading.Status.SUCCESS);
        switch (tag) {
            case TAG_INIT:
                handleInitResponse(obj);
                break;
            // A load-more answer arrives as the bean itself, not wrapped in a CacheResult. Any
            // other type only stops the spinner.
            case TAG_MORE:
                mBPRefreshLayout.finishLoadmore();
                if (obj instanceof CarAppraiseSearchBean) {
                    CarAppraiseSearchBean searchCarBean = (CarAppraiseSearchBean) obj;
                    ArrayList<CarAppraiseSearchBean.AppraiseRankBean> newRanks = searchCarBean.list;
                    // pageIndex advances in both branches. An empty page ends loading and leaves
                    // the rows as they are. Otherwise the rows are appended: after page "2"
                    // arrives, pageIndex goes from 1 to 2, so the next request asks for "3".
                    if (newRanks == null || newRanks.isEmpty()) {
                        pageIndex++;
                        mBPRefreshLayout.finishLoadmoreWithNoMoreData();
                        break;
                    } else {
                        pageIndex++;
                    }
                    rankList.addAll(newRanks);
                    if (!CollectionUtils.isEmpty(rankList))
                        lastSerialId = rankList.get(rankList.size() - 1).serialId + "";
                    setupAdapter();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The response must be a CacheResult, or the cast throws. The refresh spinner stops first in
     * every case.
     */
    private void handleInitResponse(Object response) {
        mBPRefreshLayout.finishRefresh();
        CacheResult cacheResult = (CacheResult) response;
        ResultFrom from = cacheResult.getFrom();
        Object res = cacheResult.getData();
        // Missing data, or data that is not an HttpResult, turns off load-more, hides the count
        // and shows the retry view, unless isLoading() is true.
        if (res == null || !(res instanceof HttpResult)) {
            if (!((RankAppraisePresenter) presenter).isLoading()) {
                mBPRefreshLayout.setEnableLoadmore(false);
                loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                showCount(0);
            }
            return;
        }
        HttpResult httpResult = (HttpResult) res;
        // A status other than SUCC_STATE is handled the same way as missing data.
        if (HttpResult.SUCC_STATE != httpResult.status) {
            if (!((RankAppraisePresenter) presenter).isLoading()) {
                mBPRefreshLayout.setEnableLoadmore(false);
                loading.setStatus(Loading.Status.EMPTY, "网络错误", "重试");
                showCount(0);
            }
            return;
        }
        Object data = httpResult.data; //json_bean
        if (data != null && data instanceof CarAppraiseSearchBean) {
            // A disk page is shown without a count and sets the presenter flag. A network page
            // also shows the total count. Any other source leaves the view unchanged.
            switch (from) {
                case Disk:
                    ((RankAppraisePresenter) presenter).setLoading(true);
                    showRankList(((CarAppraiseSearchBean) data).list);
                    break;
                case Remote:
                    CarAppraiseSearchBean bean = (CarAppraiseSearchBean) data;
                    showCount(bean.count);
                    showRankList(bean.list);
                    break;
            }
        } else {
            // If the answer succeeds but its data is not a CarAppraiseSearchBean, the empty view
            // is shown with no retry label.
            loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
            mBPRefreshLayout.setEnableLoadmore(false);
            showCount(0);
        }
    }

    /**
     * mTvCount is null after unbind, so an answer that arrives after onDestroyView skips the
     * label. A count of 0 hides it.
     */
    private void showCount(int count) {
        if (mTvCount != null) {
            mTvCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            mTvCount.setText(String.format("共%d车型", count));
        }
    }

    /**
     * A non-empty first page replaces the whole list, turns load-more back on and sets pageIndex
     * to 1, so the next load-more asks for page 2. An empty one disables load-more and shows the
     * empty view.
     */
    private void showRankList(ArrayList<CarAppraiseSearchBean.AppraiseRankBean> ranks){
        if (ranks != null && !ranks.isEmpty()) {
            pageIndex = 1;
            mBPRefreshLayout.setEnableLoadmore(true);
            rankList.clear();
            rankList.addAll(ranks);
            mRecyclerView.scrollToPosition(0);
            if (!CollectionUtils.isEmpty(rankList))
                lastSerialId = rankList.get(rankList.size() - 1).serialId + "";
            setupAdapter();
        } else {
            mBPRefreshLayout.setEnableLoadmore(false);
            loading.setStatus(Loading.Status.EMPTY, "暂无相关车型", "");
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        switch (tag) {
            case TAG_INIT:
                // A failed first page disables both refresh and load-more, and reload turns them
                // back on.
                if (!((RankAppraisePresenter) presenter).isLoading()) {
                    mBPRefreshLayout.finishRefresh();
                    mBPRefreshLayout.setEnableLoadmore(false);
                    mBPRefreshLayout.setEnableRefresh(false);
                    showCount(0);
                    loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                }
                break;
            // A failed load-more leaves pageIndex unchanged, so the next attempt asks for the same
            // page again.
            case TAG_MORE:
                mBPRefreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }


    /**
     * The first call creates the adapter on rankList and attaches it. Later calls hand it rankList
     * again and redraw every row.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new RankAppraiseAdapter(getContext(), rankList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setRanks(rankList);
            adapter.notifyDataSetChanged();
        }
    }

    private void setupListeners() {
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The old rows stay on screen until showRankList replaces them with the new page.
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        ((RankAppraisePresenter) presenter).loadPopularSearchInit(TAG_INIT,
                filterOne, filterTwo, filterThree, filterFour, pageSize + "", pageIndex + 1 + "");
    }

    /**
     * Asks for the page after the last one shown and passes lastSerialId along with it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ((RankAppraisePresenter) presenter).loadPopularSearch(TAG_MORE,
                filterOne, filterTwo, filterThree, filterFour, pageSize + "", pageIndex + 1 + "", lastSerialId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Retry from the Loading view: it undoes what a failed first page disabled, resets paging and
     * shows the loading state before asking for page "1".
     */
    @Override
    public void reload(Loading.Status status) {
        mBPRefreshLayout.setEnableLoadmore(true);
        mBPRefreshLayout.setEnableRefresh(true);
        pageIndex = 0;
        mBPRefreshLayout.resetNoMoreData();
        loading.setStatus(Loading.Status.START);
        ((RankAppraisePresenter) presenter).loadPopularSearchInit(TAG_INIT,
                filterOne, filterTwo, filterThree, filterFour, pageSize + "", pageIndex + 1 + "");
    }

    /**
     * Starts the intent that QActivity.createIntent builds with argument 2, then sends a click
     * event for this page.
     */
    @OnClick(R2.id.carmodel_appraise_iv_tip)
    public void onViewClicked(View view) {
        startActivity(QActivity.createIntent(getContext(), 2));
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                .setAction("wenhao").setPage("dianpingbang").build()
                .send();
    }

    /**
     * Tracing starts before super.onCreate so the base class's work is included. The start and
     * resume hooks below bracket their super calls in the same way.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankAppraiseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.RankAppraiseFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankAppraiseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankAppraiseFragment");
    }
}
