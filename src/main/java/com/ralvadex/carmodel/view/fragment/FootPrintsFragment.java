/*
 * Shows a paged list of car series entries in a RecyclerView, with pull-to-refresh, load-more and
 * a Loading overlay for the start, empty and error states. Every request goes through
 * FootPrintsPresenter with one of two tags. The success and failure callbacks route on that tag
 * into handleResult and appendItems, which unwrap a CacheResult and then either replace or extend
 * the footPrints list that the adapter shows. pageIndex and lastSerialId carry paging state from
 * each applied page into the next request. Exposure events are sent for the visible rows when
 * scrolling stops and when the fragment becomes visible, and a row click sends a click event and
 * opens the car model introduction screen.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.FootPrintsPresenter;
import presenter.ParamKeys3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.FootPrintsAdapter;
import com.ralvadex.carmodel.bean.FootPrintsBean;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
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
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class FootPrintsFragment extends BaseCarModelFragment implements FootPrintsAdapter.OnFootPrintClickListener, Loading.LoadingListener, OnRefreshLoadmoreListener {

    private static final int PAGE_SIZE = 20;
    /**
     * The presenter echoes these tags back in onRequestSuccess and onRequestFail, so a response
     * can be told apart as a first page or refresh versus a load-more page.
     */
    private static final String FOOT_LIST_TAG = "S_TAG_FOOT_LIST";
    private static final String FOOT_LIST_LOADMORE_TAG = "S_TAG_FOOT_LIST_LOADMORE";

    public NBSTraceUnit traceUnit;

    @BindView(2131492907)
    BPRefreshLayout mRefreshLayout;

    @BindView(R2.id.RecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.carmodel_llcontent)
    ViewGroup mLlContent;

    private Loading loading;

    /**
     * Holds the 1-based page number for the next request. Refresh and reload reset it to 1, and
     * appendItems advances it after each non-empty page.
     */
    private int pageIndex = 1;

    /**
     * Holds the serial id of the last item of the latest non-empty page and is sent with every
     * request. It is null until a first page has been applied.
     */
    private String lastSerialId;
    /**
     * This list is handed to the adapter, and reportExposure indexes into it by RecyclerView
     * position, so it must stay in the order the rows are shown.
     */
    private List<FootPrintsBean.FootPrintsItemBean> footPrints = new ArrayList<>();

    private FootPrintsAdapter adapter;
    private Unbinder unbinder;

    /**
     * Registers the page-level tracking parameters with Eventor as soon as the fragment is
     * constructed, before any view exists: the user id, a reference type and the page title key.
     */
    public FootPrintsFragment(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("refid",ModuleRouter.getUserId());
        params.put("reftype", "yichehao");
        params.put(ParamKeys3.PARAM_PTITLE,"zujichexingye");
        Eventor.putPageParams(params);
    }

    @Override
    public FootPrintsPresenter createPresenter() {
        return new FootPrintsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.FootPrintsFragment", container);
        View view = inflateView(inflater,R.layout.carmodel_fragment_foot_print,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.FootPrintsFragment");
        return view;
    }

    protected View inflateView(LayoutInflater inflater, int layoutResId, @Nullable ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(layoutResId,container,attachToRoot);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overlay is placed in mLlContent, and a retry tap on it comes back to reload().
        loading = Loading.create(getParentActivity(), mLlContent);
        loading.setLoadingListener(this);
        // requestFirstPage uses both mRefreshLayout and loading, so it has to run after the
        // overlay above is created.
        requestFirstPage();
        setupRecyclerView();
    }

    /**
     * The scroll listener reports exposure only once scrolling settles at SCROLL_STATE_IDLE, so
     * the rows are reported where the list stops.
     */
    private void setupRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // The listener can still fire after the views are unbound, and at that point
                    // the bound field is null.
                    if(mRecyclerView == null){
                        return;
                    }

                    LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
                    if(layoutManager == null){
                        return;
                    }
                    //第一个可见的item在数据集总的位置
                    int firstVisibleItemPosition=layoutManager.findFirstVisibleItemPosition();
                    //最后一个可见的item在数据集的位置
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    reportExposure(firstVisibleItemPosition,lastVisibleItemPosition);
                }
            }
        });

        setupRefreshLayout();
    }
    /**
     * Prepares the refresh layout and routes both the pull-to-refresh gesture and the load-more
     * gesture to this fragment.
     */
    private void setupRefreshLayout() {
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    /**
     * Both gestures are turned off while the first page loads, so a second request cannot start
     * alongside it. onRequestSuccess and onRequestFail turn them back on.
     */
    private void requestFirstPage() {
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        loading.setStatus(Loading.Status.START);
        ((FootPrintsPresenter) presenter).loadFootData(FOOT_LIST_TAG,pageIndex,PAGE_SIZE,lastSerialId,true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reports exposure for the rows already on screen when the fragment becomes visible.
        // Before the view is bound mRecyclerView is null, and nothing is sent.
        if(isVisibleToUser && mRecyclerView != null){
            LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
            if(layoutManager == null){
                return;
            }
            //第一个可见的item在数据集总的位置
            int firstVisibleItemPosition=layoutManager.findFirstVisibleItemPosition();
            //最后一个可见的item在数据集的位置
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            reportExposure(firstVisibleItemPosition,lastVisibleItemPosition);
        }
    }

    /**
     * 埋点 曝光
     */
    private void reportExposure(int firstVisibleItemPosition, int lastVisibleItemPosition) {

        // The visible positions are RecyclerView.NO_POSITION (-1) when nothing is shown, and the
        // list may have changed since layout. Any such range is dropped whole rather than in part.
        // For example, first=0 and last=4 with only 3 items sends nothing, because 4 > 2.
        if(footPrints == null)
            return;

        if(firstVisibleItemPosition < 0
                || firstVisibleItemPosition > lastVisibleItemPosition
                || lastVisibleItemPosition > footPrints.size() - 1){
            return;
        }

        // Sends one exposure event per visible row, with a 1-based position. For example, first=2
        // and last=4 sends positions 3, 4 and 5. Null entries are skipped.
        for (;firstVisibleItemPosition <= lastVisibleItemPosition; firstVisibleItemPosition++) {
            FootPrintsBean.FootPrintsItemBean footPrintsItemBean = footPrints.get(firstVisibleItemPosition);
            if(footPrintsItemBean == null)
                continue;

            EventTracker.trackExposure("zujichexingye",footPrintsItemBean.getSerialId(),
                    "car_model","zuji",firstVisibleItemPosition+1
                    , ModuleRouter.getUserId(),"yichehao");
        }
    }

    @Override
    public void onRequestSuccess(String tag,Object result) {
        // On success, both gestures are re-enabled and any running refresh or load-more animation
        // is stopped before the result is handled.
        loading.setStatus(Loading.Status.SUCCESS);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        // Unknown tags are ignored. A first-page or refresh result replaces the list, and a
        // load-more result is appended to it.
        switch (tag) {
            default:break;
            case FOOT_LIST_TAG:
                handleResult(result, false);
                break;
            case FOOT_LIST_LOADMORE_TAG:
                handleResult(result,true);
                break;
        }

    }

    @Override
    public void onRequestFail(String tag,Throwable throwable) {
        // The overlay is first set to SUCCESS. It switches to ERROR only when a first-page request
        // fails while the presenter's loading-more flag is clear. handleResult sets that flag when
        // it applies a disk-cached page, so a cached list stays on screen when the network request
        // fails. A failed load-more leaves both the list and the overlay as they are.
        loading.setStatus(Loading.Status.SUCCESS);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        switch (tag){
            default:break;
            case FOOT_LIST_TAG:
                if(!((FootPrintsPresenter) presenter).isLoadingMore()){
                    loading.setStatus(Loading.Status.ERROR);
                }
                break;
        }
    }

    /**
     * Unwraps the CacheResult. Data that is not an HttpResult shows the error state, and an
     * HttpResult whose status is not SUCC_STATE changes nothing. An exception while reading the
     * bean or applying its items inside the try also shows the error state.
     */
    private void handleResult(Object object, boolean isLoadMore){
        CacheResult result = (CacheResult) object;
        ResultFrom from = result.getFrom();
        Object obj = result.getData();

        if (obj instanceof HttpResult) {

            HttpResult httpResult = (HttpResult) obj;
            if (HttpResult.SUCC_STATE == httpResult.status) {
                try {
                    FootPrintsBean footPrints = (FootPrintsBean) httpResult.data;
                    List<FootPrintsBean.FootPrintsItemBean> items = footPrints.getList();
                    // A disk-cache result sets the presenter's loading-more flag before its items
                    // are applied, which onRequestFail relies on. A remote result is applied
                    // directly. When both arrive for a first page, the later one replaces the
                    // earlier, because appendItems clears the list when isLoadMore is false.
                    switch (from){
                        case Disk:
                            ((FootPrintsPresenter) presenter).setLoadingMore(true);
                            appendItems(items, isLoadMore);
                            break;
                        case Remote:
                            appendItems(items, isLoadMore);
                            break;
                        default:break;
                    }

                } catch (Exception e) {
                    loading.setStatus(Loading.Status.ERROR);
                }
            }
        } else {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    private void appendItems(List<FootPrintsBean.FootPrintsItemBean> items, boolean isLoadMore) {

        // An empty first page shows the empty state. An empty load-more page leaves the list as it
        // is and marks that no more data remains.
        if (items == null || items.isEmpty()) {
            if (!isLoadMore)
                loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
            else
                mRefreshLayout.finishLoadmoreWithNoMoreData();
            return;
        }

        // A first-page or refresh result replaces the list and counts pages from 1 again; a
        // load-more result appends to it.
        if (!isLoadMore) {
            footPrints.clear();
            pageIndex = 1;
        }

        footPrints.addAll(items);
        if (!CollectionUtils.isEmpty(items)) {
            // pageIndex ends one past the page just applied. A first page resets it to 1 and then
            // moves it to 2, so the next load-more asks for page 2, then page 3, and so on.
            pageIndex++;
            mRefreshLayout.setEnableLoadmore(true);
            // getSerialId returns an int, as onItemClick shows, so appending "" turns it into the
            // string sent with the next request. For example, 1234 becomes "1234".
            lastSerialId = items.get(items.size() - 1).getSerialId() + "";
        } else {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }

        // The adapter is created once, with this fragment as its click listener. Later results
        // pass it the same list and redraw every row.
        if (adapter == null) {
            adapter = new FootPrintsAdapter(activity, footPrints);
            adapter.setClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(footPrints);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends a click event with the 1-based row position, then opens the car model introduction
     * screen using the item's serial id as a string and its serial name.
     */
    @Override
    public void onItemClick(View view, int position, FootPrintsBean.FootPrintsItemBean item) {
        int serialId = item.getSerialId();
        EventTracker.trackClick("zujichexingye", String.valueOf(serialId), "car_model", "zuji", position + 1);
        Intent intent = CarModelIntroduceActivity.buildIntent(getParentActivity(), String.valueOf(serialId), item.getSerialName());
        activity.startActivity(intent);
    }

    @Override
    public void reload(Loading.Status status) {
        // Handles a retry from the overlay. It restarts at page 1, clears the no-more-data state
        // left by an empty load-more page, and disables both gestures until the response arrives.
        // lastSerialId is sent as it stands.
        pageIndex = 1;
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.resetNoMoreData();
        ((FootPrintsPresenter) presenter).loadFootData(FOOT_LIST_TAG,pageIndex,PAGE_SIZE,lastSerialId,true);
        loading.setStatus(Loading.Status.START);
    }

    @Override
    public boolean canReceive() {
        // Returns true only while the fragment is added to an activity that is not finishing.
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    /**
     * Requests page pageIndex with the load-more tag and false as the last argument, where
     * first-page requests pass true. appendItems adds the response to the end of the list.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ((FootPrintsPresenter) presenter).loadFootData(FOOT_LIST_LOADMORE_TAG,pageIndex,PAGE_SIZE,lastSerialId,false);
    }

    /**
     * Pull-to-refresh restarts at page 1 and clears the no-more-data state. The response carries
     * the first-page tag, so it replaces the list. Unlike reload, it leaves the gestures enabled
     * and does not touch the overlay.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        mRefreshLayout.resetNoMoreData();
        ((FootPrintsPresenter) presenter).loadFootData(FOOT_LIST_TAG,pageIndex,PAGE_SIZE,lastSerialId,true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran. After unbind the bound view fields are null,
        // and the null checks in the scroll listener and setUserVisibleHint allow for that.
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call with NBS begin and end calls, so the
        // monitoring agent can time that step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * Nothing happens at request start, because requestFirstPage and reload already set the
     * overlay to START.
     */
    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.FootPrintsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.FootPrintsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.FootPrintsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.FootPrintsFragment");
    }
}
