/*
 * Shows a paged list of fans for the user id passed in the arguments, acting as the view for
 * FansListPresenter. onActivityCreated builds the presenter first and then the views. setupViews
 * starts the first refresh when the network is available; otherwise it shows the error state,
 * whose reload handler refreshes. Pull to refresh and load more from the refresh layout go to
 * presenter.refresh and presenter.onLoadMore, and the presenter reports back through the View2
 * callbacks, which fill the adapter and update the loading and refresh states. The fragment is
 * registered with EventBus from onCreate to onDestroy, and each IntRange2 event triggers a
 * refresh.
 */
package com.ralvadex.personalcenter.fragemnt;

import presenter.FansListContract;
import presenter.FansListPresenter;
import presenter.IntRange2;
import presenter.FriendApi;

import android.content.Context;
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
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.MyFansAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.FansLDataBean;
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

@NBSInstrumented
public class FansFragment extends BasePersonCenterFragment implements FansListContract.View2, OnRefreshLoadmoreListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rv_comm_fragment_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R.id.fl_comm_view_loading_layout)
    FrameLayout mLayout;
    private Loading loadingView;
    /**
     * The user whose fans are listed. It stays 0 when there are no arguments.
     */
    private int targetId;
    private MyFansAdapter adapter;
    private LinearLayoutManager layoutManager;
    private FansListPresenter presenter;

    /**
     * The id is stored under "id", which initPresenter reads back.
     */
    public static Fragment newInstance(int id) {
        FansFragment fansFragment = new FansFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fansFragment.setArguments(args);
        return fansFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FansFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_comm_fragment_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FansFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before setupViews, which may call presenter.refresh straight
        // away and from the reload listener.
        initPresenter();
        setupViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration here is matched by unregister in onDestroy, which keeps the bus from
        // holding this fragment after it is destroyed.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Any posted IntRange2 reloads the list from the first page,
     * whatever its values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChanged(IntRange2 range2) {
        presenter.refresh();
    }

    private void initPresenter() {
        if (getArguments() != null) {
            targetId = getArguments().getInt("id");
        }
        // The presenter is given this fragment as its view, plus the target id read above.
        presenter = new FansListPresenter(this, new FriendApi(), targetId);
    }

    private void setupViews() {
        // The loading overlay sits in mLayout, and its status switches between the start, error,
        // success and empty screens.
        loadingView = Loading.create(getParentActivity(), mLayout);
        adapter = new MyFansAdapter(getContext());
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        // With auto load more on, reaching the bottom calls onLoadmore without a manual pull.
        mBPRefreshLayout.setEnableAutoLoadmore(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int variableId, int position) {
                // position indexes the adapter's data directly, and the tapped fan's userId opens
                // that user's personal center.
                FansLDataBean.ListBean bean = adapter.getData().get(position);
                AppRouter.openPersonalCenter((Context) getActivity(), 0, bean.userId);
            }
        });
        // When offline, no request is sent and the error state is shown. The reload listener below
        // is the retry path.
        if (!NetworkUtils.isNetworkAvailable()) {
            loadingView.setStatus(Loading.Status.ERROR);
        } else {
            presenter.refresh();
            loadingView.setStatus(Loading.Status.START);
        }
        // Reload ignores the status it is given: it always shows the start state and refreshes
        // from the first page.
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loadingView.setStatus(Loading.Status.START);
                presenter.refresh();
            }
        });
    }

    @Override
    public void showFans(List<FansLDataBean.ListBean> data) {
        // setData replaces the whole list, which suits a first page or a pull to refresh.
        adapter.setData(data);
        loadingView.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showLoading() {
        // Despite the method name, this sets the EMPTY status with the text 暂无数据 and an empty
        // second string.
        loadingView.setStatus(Loading.Status.EMPTY, "暂无数据", "");
    }

    @Override
    public void hideLoading() {
        // Guarded because clearing the bindings sets bound fields like this one to null.
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showError() {
        // Ends a pending load more; the loading status itself is left unchanged.
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void appendFans(List<FansLDataBean.ListBean> data) {
        // addData appends a further page after the items already shown.
        adapter.addData(data);
    }

    @Override
    public void showEmpty() {
        // Marks the list as having no more data, so later pulls at the bottom do not request
        // another page.
        mBPRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    /**
     * Returns the count of items already shown, so with 40 loaded it returns 40.
     */
    @Override
    public int getPageIndex() {
        return adapter.getItemCount();
    }

    /**
     * Switches the overlay to ERROR, which offers the reload action set up in setupViews.
     */
    @Override
    public void onRefresh4() {
        loadingView.setStatus(Loading.Status.ERROR);
    }

    /**
     * True only when the adapter's data is empty.
     */
    @Override
    public boolean isLoadMore() {
        return CollectionUtils.isEmpty(adapter.getData());
    }

    @Override
    public void onComplete() {
        // Clears the load more finished flag so that further pages can be requested.
        mBPRefreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load more gestures from the refresh layout are handed to the presenter.
        presenter.onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }


    @Override
    public void onPause() {
        // These lifecycle overrides report the fragment name to the NBS session around each super
        // call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FansFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.FansFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FansFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FansFragment");
    }
}
