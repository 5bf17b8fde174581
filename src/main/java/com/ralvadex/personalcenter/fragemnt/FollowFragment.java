/*
 * Shows a paged list of follow entries for the id given to newInstance. onActivityCreated builds a
 * FollowListPresenter and then wires the views. From then on, the first load, pull-to-refresh,
 * load-more, the Loading widget's retry and posted IntRange2 events all lead to presenter.refresh
 * or presenter.onLoadMore. The presenter answers through the FollowContract2.View2 callbacks,
 * which replace or append adapter rows, switch the Loading widget's state and end the refresh or
 * load-more animation. EventBus registration lasts from onCreate to onDestroy, and
 * NBSFragmentSession calls surround the lifecycle steps.
 */
package com.ralvadex.personalcenter.fragemnt;

import presenter.FollowContract2;
import presenter.FollowListPresenter;
import presenter.FriendApi;
import presenter.IntRange2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.MyFollowAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.FansAndFollow;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.widgets.FixedLinearLayoutManager;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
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

/**
 * Follow list screen. The presenter pushes list data and paging state back through the
 * FollowContract2.View2 callbacks, and pull-to-refresh and load-more are forwarded to the
 * presenter.
 */
@NBSInstrumented
public class FollowFragment extends BasePersonCenterFragment implements FollowContract2.View2, OnRefreshLoadmoreListener {

    /**
     * Public trace handle for the NBS instrumentation; nothing in this class reads or writes it.
     */
    public NBSTraceUnit traceUnit;
    /**
     * Views bound by Butter Knife through the R2 ids: the refresh wrapper, the list and the
     * container that the Loading widget covers.
     */
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.list_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ll_content)
    FrameLayout mLayout;
    private MyFollowAdapter adapter;
    private Loading loading;
    private LinearLayoutManager layoutManager;
    private FollowListPresenter presenter;
    /**
     * Optional click handler supplied from outside. It is read only once, in bindAdapterListener
     * during initViews, so it must be set before onActivityCreated runs to take effect.
     */
    private ItemClickListener itemClickListener;

    /**
     * Id read from the arguments bundle, or 0 when no arguments were set; it is handed to the
     * presenter.
     */
    private int fragmentId;

    /**
     * Stores the id under the key "id", which initPresenter reads back; because it is kept as
     * arguments, it is restored when Android re-creates the fragment.
     */
    public static FollowFragment newInstance(int id) {
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.FollowFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_comm_fragment_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.FollowFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initPresenter must run first, because initViews calls presenter.refresh and the reload
        // listener uses the presenter.
        initPresenter();
        initViews();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onFocusChanged receives IntRange2
        // events for the whole created lifetime.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Any posted IntRange2 triggers presenter.refresh on the main thread; the event's content is
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChanged(IntRange2 intRange2) {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initPresenter() {
        // Without arguments, fragmentId keeps its default of 0.
        if (getArguments() != null) {
            fragmentId = getArguments().getInt("id");
        }
        presenter = new FollowListPresenter(this, new FriendApi(), fragmentId);
    }

    private void initViews() {
        loading = Loading.create(getParentActivity(), mLayout);
        adapter = new MyFollowAdapter(getParentActivity());
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // This fragment is set as the listener, so pulls reach onRefresh and reaching the end
        // reaches onLoadmore; auto load-more fires without the user pulling up.
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        mBPRefreshLayout.setEnableAutoLoadmore(true);
        mRecyclerView.setAdapter(adapter);
        bindAdapterListener();
        // With no network, no request is made and the Loading widget shows its error state; the
        // reload listener below is the only way to retry from that state.
        if (NetworkUtils.isNetworkAvailable()) {
            presenter.refresh();
            loading.setStatus(Loading.Status.START);
        } else {
            loading.setStatus(Loading.Status.ERROR);
        }
        // Retry puts the widget back to START before refreshing, the same as the first-load path.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loading.setStatus(Loading.Status.START);
                presenter.refresh();
            }
        });
    }

    private void bindAdapterListener() {
        if (itemClickListener != null) {
            adapter.setOnItemClickListener(itemClickListener);
        } else {
            // Default handler used when no listener was supplied before initViews.
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int pos, int rowNum) {
                    // rowNum indexes the adapter's data list directly, and the row is cast to
                    // FansAndFollow before its userId is used.
                    FansAndFollow data = (FansAndFollow) adapter.getData().get(rowNum);
                    AppRouter.openPersonalCenter(getActivity(), 0, data.userId);
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces all rows and marks loading as done, while appendList adds rows after the existing
     * ones.
     */
    @Override
    public void showList(List<FansAndFollow> list) {
        adapter.setData(list);
        loading.setStatus(Loading.Status.SUCCESS);
    }

    /**
     * Puts the Loading widget in its EMPTY state with a fixed message and blank button text.
     */
    @Override
    public void showLoading() {
        loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
    }

    /**
     * Puts the widget in its ERROR state with the network error tip and the retry label; tapping
     * retry goes through the reload listener set in initViews.
     */
    @Override
    public void hideLoading() {
        loading.setStatus(Loading.Status.ERROR, DensityUtils2.getString(R.string.common_net_error_tip), DensityUtils2.getString(R.string.common_error_btn_retry));
    }

    /**
     * Only ends the pull-to-refresh animation; the null check skips the call when the layout field
     * is not bound.
     */
    @Override
    public void showError() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    /**
     * Only ends the load-more animation, with the same null guard.
     */
    @Override
    public void showEmpty() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void appendList(List<FansAndFollow> list) {
        adapter.addData(list);
    }

    /**
     * Marks that no more data exists, which stops load-more until onRefresh5 clears the flag.
     */
    @Override
    public void stopRefresh() {
        mBPRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    /**
     * The current row count serves as the page index. For example, it returns 20 once 20 rows are
     * shown, and it grows after each appendList.
     */
    @Override
    public int getPageIndex() {
        return adapter.getItemCount();
    }

    /**
     * Clears the finished state set by stopRefresh so that load-more can fire again.
     */
    @Override
    public void onRefresh5() {
        mBPRefreshLayout.setLoadmoreFinished(false);
    }

    /**
     * Returns isAdded, which is true only while the fragment is attached to an activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout RefreshLayout) {
        presenter.onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout RefreshLayout) {
        presenter.refresh();
    }

    /**
     * Each lifecycle override below places NBSFragmentSession begin and end calls around the super
     * call, keyed by the class name.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FollowFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.FollowFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FollowFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FollowFragment");

    }

}
