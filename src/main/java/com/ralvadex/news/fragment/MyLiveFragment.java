/*
 * Shows a paged list of live items in a RecyclerView, with pull-to-refresh and load-more.
 * onCreateView inflates and binds the views, and onActivityCreated then calls initView, which
 * wires the list, creates a VideoListPresenter and requests the first page. The presenter reports
 * back through the MyLiveView callbacks (showVideos, hideLoading, setRefreshing, showError). The
 * page field feeds buildRequestParams, so each request asks for the page the fragment currently
 * tracks. The lifecycle overrides wrap their super calls in NBS session calls.
 */
package com.ralvadex.news.fragment;

import presenter.FootprintApi;
import presenter.MyLiveContract;
import presenter.NewsListContract2;
import presenter.VideoListPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.MyLiveAdapter;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.MyLiveModel;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

@NBSInstrumented
public class MyLiveFragment extends BaseNewsFragment implements MyLiveContract.MyLiveView, OnRefreshLoadmoreListener {
    /**
     * Trace unit field for the NBS instrumentation; this class only declares it.
     */
    public NBSTraceUnit _nbs_trace;

    public MyLiveFragment() {
    }

    /*
     * @return A new instance of fragment MyLiveFragment.
     */

    public static MyLiveFragment newInstance() {
        return new MyLiveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end calls bracket inflation, so the NBS session can time view creation for
        // this class.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.news.fragment.MyLiveFragment", container);
        View view = this.inflateAndBind(R.layout.news_comm_fragment_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.news.fragment.MyLiveFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run after inflateAndBind has bound mLayout, mRecyclerView and
        // mBPRefreshLayout, because it uses all three.
        this.initData();
        this.initView();
    }

    @BindView(R2.id.ll_fragment_news)
    FrameLayout mLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ptr_layout)
    BPRefreshLayout mBPRefreshLayout;
    /**
     * Page number sent as "page", starting at 1. onRefresh resets it to 1, and setRefreshing(true)
     * advances it.
     */
    private int page = 1;
    private RecyclerView.LayoutManager layoutManager;
    private NewsListContract2.NewsListPresenter presenter;
    /**
     * Last hasMore flag passed to showVideos. onLoadmore reads it to choose between reloading page
     * 1 and presenter.loadMore.
     */
    private boolean hasMore;
    private MyLiveAdapter adapter;
    protected Loading loading;

    private void initView() {
        loading = Loading.create(getParentActivity(), mLayout);
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        mBPRefreshLayout.setOnLoadmoreListener(this);
        adapter = new MyLiveAdapter(getParentActivity());
        mRecyclerView.setAdapter(adapter);
        // The presenter is created after the adapter, so the showVideos callback always finds an
        // adapter to fill.
        presenter = new VideoListPresenter(new FootprintApi(), this);
        presenter.refresh(buildRequestParams());
        loading.setStatus(Loading.Status.START);
        // The retry action on the loading overlay puts it back to START and re-requests with the
        // current page value, which is not reset here.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loading.setStatus(Loading.Status.START);
                presenter.refresh(buildRequestParams());
            }
        });
    }

    private void reloadData() {
        // checkNetwork only toasts and ends the indicators. The refresh request below is sent
        // whatever the check found.
        checkNetwork();
        // Halts any fling in progress before new data is requested.
        mRecyclerView.stopScroll();
        presenter.refresh(buildRequestParams());
    }

    private void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show("没有网络连接");
            showError();
        }
    }

    @Override
    public void showLoading() {
        PageStateHelper.showEmpty(loading);
    }

    @Override
    public void showEmpty() {
        PageStateHelper.showError(loading);
    }

    @Override
    public boolean hasMore() {
        return adapter == null || CollectionUtils.isEmpty(adapter.getItems());
    }

    @Override
    public void showError() {
        // Ends both the load-more and refresh animations, so neither indicator keeps spinning
        // after a failed request. The null checks cover the case where the layout is not bound.
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showVideos(List<MyLiveModel.VideosBean> newsDataList, boolean hasMore, boolean next) {
        this.hasMore = hasMore;
        // Replaces the whole adapter list with this page rather than appending to it.
        adapter.setItems(newsDataList);
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is attached to its activity.
        return this.isAdded();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        reloadData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (hasMore) {
            page = 1;
            reloadData();
        } else {
            checkNetwork();
            mRecyclerView.stopScroll();
            // Sends the current page value, which setRefreshing(true) has already advanced.
            presenter.loadMore(buildRequestParams());
        }

    }

    @Override
    public void setRefreshing(boolean running) {
        // running == true moves to the next page and re-enables load-more. For example, after page
        // 1 arrives, page becomes 2, and the next buildRequestParams asks for page 2. running ==
        // false marks load-more finished, so the footer stops offering more.
        if (running) {
            page++;
            mBPRefreshLayout.setLoadmoreFinished(false);
        } else {
            mBPRefreshLayout.setLoadmoreFinished(true);
        }

    }


    /**
     * Fixed page size of 20. With page == 3, the request carries page=3 and length=20.
     */
    protected ParamsBuilder buildRequestParams() {
        ParamsBuilder pBuilder = new ParamsBuilder();
        pBuilder.put("page", page);
        pBuilder.put("length", 20);
        return pBuilder;
    }

    private void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation falls inside the trace.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is recorded together with the current visibility before the framework pauses
        // the fragment.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.news.fragment.MyLiveFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.MyLiveFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.news.fragment.MyLiveFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.news.fragment.MyLiveFragment");
    }
}
