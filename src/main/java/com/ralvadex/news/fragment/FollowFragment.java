/*
 * Shows a pull-to-refresh, paginated list of FansAndFollow entries for a target user id passed in
 * the arguments. onActivityCreated first builds a FollowPresenter with a FansModel and that id. It
 * then wires the RecyclerView, refresh layout and Loading overlay, and starts the first refresh if
 * the network is up. The presenter answers through the FollowContract.View callbacks, which fill
 * or extend the adapter, switch the overlay state and end the refresh or load-more animations.
 * EventBus events, received from onCreate to onDestroy, patch a row's follow state or force a full
 * refresh.
 */
package com.ralvadex.news.fragment;

import mvp.FansModel;
import presenter.FollowContract;
import mvp.FollowPresenter;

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

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.MyFollowAdapter;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.FansAndFollow;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.comm.ItemFollowView;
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
public class FollowFragment extends BaseNewsFragment implements FollowContract.View, ItemFollowView.OnFollowListener, OnRefreshLoadmoreListener {
    @BindView(R2.id.container_rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.container_smart)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.root)
    FrameLayout mLayout;
    public NBSTraceUnit _nbs_trace;

    private FollowPresenter presenter;
    private LinearLayoutManager layoutManager;
    private MyFollowAdapter adapter;
    private Loading loadingView;

    /**
     * Stays 0 when the fragment was created without arguments; it is handed to the presenter in
     * initPresenter.
     */
    private int targetId = 0;

    /**
     * The "id" key written here must match the one read in initPresenter, so newInstance(42) makes
     * the presenter load for user 42.
     */
    public static Fragment newInstance(int targetUserId) {
        FollowFragment followFragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", targetUserId);
        followFragment.setArguments(bundle);
        return followFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.FollowFragment", container);
        View $LayoutView = inflateLayout(R.layout.news_comm_fragment_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.FollowFragment");
        return  $LayoutView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView calls presenter.refresh, so the presenter must exist first.
        initPresenter();
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view exists, so the event
        // handlers check for a null adapter or presenter.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initPresenter() {
        if (null != getArguments()) {
            targetId = getArguments().getInt("id");
        }
        presenter = new FollowPresenter(this, new FansModel(), targetId);
    }

    private void initView() {
        loadingView = Loading.create(getParentActivity(), mLayout);
        adapter = new MyFollowAdapter(getParentActivity());
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        mBPRefreshLayout.setEnableAutoLoadmore(true);
        mRecyclerView.setAdapter(adapter);
        // With a network, loading starts at once and the overlay shows START. Without one, it
        // shows ERROR and waits for the reload listener below.
        if (NetworkUtils.isNetworkAvailable()) {
            presenter.refresh();
            loadingView.setStatus(Loading.Status.START);
        } else {
            loadingView.setStatus(Loading.Status.ERROR);
        }
        loadingView.setLoadingListener(new Loading.OnReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retry does not recheck the network: it always shows START and asks the presenter
                // to refresh.
                loadingView.setStatus(Loading.Status.START);
                presenter.refresh();
            }
        });
    }

    @Override
    public void showFollowList(List<FansAndFollow> followList) {
        // Replaces the adapter's rows with the fresh list and only then marks the overlay as
        // SUCCESS.
        adapter.setFollows(followList);
        loadingView.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showEmpty() {
        // Shows the empty state with the text 暂无数据 ("no data yet") and an empty second string.
        loadingView.setStatus(Loading.Status.EMPTY, "暂无数据", "");
    }

    @Override
    public void onEmptyAction() {

    }

    @Override
    public void stopRefresh() {
        // The binding's unbind sets this field to null, so a presenter callback arriving after the
        // view is gone is ignored instead of throwing.
        if (null != mBPRefreshLayout) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void stopLoadmore() {
        if (null != mBPRefreshLayout) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void appendFollowList(List<FansAndFollow> followList) {
        // Adds a load-more page after the existing rows without touching the overlay.
        adapter.addFollows(followList);
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        mBPRefreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public int getFollowCount() {
        // Counts the rows currently held by the adapter, not a total from the server.
        return adapter.getItemCount();
    }

    @Override
    public boolean isAttached() {
        // Reports whether the fragment is added to an activity; the view contract exposes this to
        // the presenter.
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void updateFollowState(boolean isFollowHer, int updatePos, int updateType) {
        adapter.updateFollowStatus(isFollowHer,updatePos, updateType);
    }

    @Subscribe
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        int userId = event.userId;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getFollows())) {
            return;
        }
        List<FansAndFollow> fansAndFollows = adapter.getFollows();
        int size = fansAndFollows.size();
        for (int i = 0; i < size; i++) {
            FansAndFollow follow = fansAndFollows.get(i);
            if (follow instanceof FansAndFollow) {
                if (userId == ((FansAndFollow) follow).userId) {
                    adapter.updateAttentionType(i, event.state);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(FocusEvent.FocusRefreshFocusEvent event) {
        if (presenter != null && event != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.FollowFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralvadex.news.fragment.FollowFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.FollowFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.FollowFragment");
    }
}
