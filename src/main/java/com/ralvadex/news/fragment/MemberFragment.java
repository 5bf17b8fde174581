/*
 * Lists the members for one member id passed in the arguments, with pull-to-refresh, load more and
 * a loading overlay. Views are bound in onCreateView. onActivityCreated then reads the id and
 * builds the adapter, refresh layout and MemberListPresenter, which calls back through the
 * MemberView2 methods to fill or extend the list. Refresh, retry from the overlay and a
 * FocusRefreshMemberEvent all restart loading with onAction, while load more calls loadMembers.
 * The fragment is on the event bus from onCreate to onDestroy, and tracing session calls surround
 * its lifecycle callbacks.
 */
package com.ralvadex.news.fragment;

import presenter.MemberContract;
import presenter.MemberListPresenter;
import presenter.MemberListRepository;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.MemberAdapter;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.MemberModel;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MemberFragment extends BaseNewsFragment implements MemberContract.MemberView2, OnRefreshLoadmoreListener {

    @BindView(R2.id.recyclerview_list)
    RecyclerView       mRecyclerView;
    @BindView(R2.id.smartRefreshLayout)
    BPRefreshLayout    mBPRefreshLayout;
    @BindView(R2.id.loading_layout)
    FrameLayout        mLayout;

    /**
     * Stays zero when no arguments were given, since readMemberId then leaves it unset.
     */
    private int memberId;

    private MemberListPresenter presenter;

    private MemberAdapter      adapter;

    private LinearLayoutManager layoutManager;

    private Loading loadingView;


    /**
     * The id is stored under "id", where readMemberId reads it back.
     */
    public static Fragment newInstance(int memberId) {
        Fragment fragment = new MemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated from the shared list layout. The calls around it open and close a
        // tracing session step for onCreateView.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.news.fragment.MemberFragment", container);
        View view = inflateAndBind(R.layout.news_comm_fragment_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.news.fragment.MemberFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The id must be read before initView, because the presenter is created there with
        // memberId and loading starts at once.
        super.onActivityCreated(savedInstanceState);
        readMemberId();
        initView();
    }

    private void readMemberId() {
        if (getArguments() != null) {
            memberId = getArguments().getInt("id");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the overlay, adapter and refresh layout, then creates the presenter with memberId and
     * starts the first load. The overlay's reload listener sets START again and repeats onAction.
     */
    private void initView() {
        loadingView = Loading.create(getParentActivity(), mLayout);
        adapter = new MemberAdapter();
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        mBPRefreshLayout.setEnableAutoLoadmore(true);
        mRecyclerView.setAdapter(adapter);
        presenter = new MemberListPresenter(this, new MemberListRepository(), memberId);
        presenter.onAction();

        loadingView.setStatus(Loading.Status.START);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loadingView.setStatus(Loading.Status.START);
                presenter.onAction();
            }
        });
    }

    /**
     * Results from the first load or a refresh replace the list and switch the overlay to SUCCESS.
     */
    @Override
    public void showMembers(List<MemberModel.MemberList> memberLists) {
        loadingView.setStatus(Loading.Status.SUCCESS);
        adapter.setMembers(memberLists);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(FocusEvent.FocusRefreshMemberEvent event) {
        // Ignored until initView has created the presenter.
        if (presenter == null || event == null)
            return;
        presenter.onAction();
    }

    /**
     * Ends only the refresh animation and leaves the list as it is.
     */
    @Override
    public void showEmpty() {
        if (mBPRefreshLayout != null)
            mBPRefreshLayout.finishRefresh();
    }

    @Override
    public void hideLoading() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Load-more results are appended to the end of the list.
     */
    @Override
    public void showMoreMembers(List<MemberModel.MemberList> memberLists) {
        adapter.addMembers(memberLists);
    }

    /**
     * The flag turns load more on or off and leaves pull-to-refresh untouched.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        mBPRefreshLayout.setEnableLoadmore(refreshing);
    }

    /**
     * Counts the rows now held by the adapter.
     */
    @Override
    public int getMemberCount() {
        return adapter.getItemCount();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
         presenter.loadMembers();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.onAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event){
        // Updates only the focus state of the row at the event's position.
        if(event==null) return;
        adapter.updateFocusState(event.position,event.state);
    }

    public NBSTraceUnit traceUnit17;

    /**
     * These lifecycle overrides only add tracing session calls around the base implementation.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.news.fragment.MemberFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.MemberFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.news.fragment.MemberFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.news.fragment.MemberFragment");
    }
}
