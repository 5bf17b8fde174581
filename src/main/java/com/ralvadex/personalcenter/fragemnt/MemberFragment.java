/*
 * Shows a pull-to-refresh, load-more list of members for the id given to newInstance. The id
 * travels through the fragment arguments and is read in onActivityCreated before initViews builds
 * the adapter, the Loading overlay and a MemberListPresenter2 bound to this fragment. The
 * presenter then drives the screen through the View2 callbacks: showMembers replaces the list,
 * appendMembers extends it, setHasMore toggles paging, and hideLoading and showEmpty stop the
 * refresh or load-more animation. EventBus IntRange2 events can also trigger a reload and a
 * follow-state update.
 */
package com.ralvadex.personalcenter.fragemnt;

import presenter.IntRange2;
import presenter.FriendApi;
import presenter.MemberContract2;
import presenter.MemberListPresenter2;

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
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.MemberAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.MemberModel;
import com.ralvadex.personalcenter.widgets.FixedLinearLayoutManager;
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
public class MemberFragment extends BasePersonCenterFragment implements MemberContract2.View2, OnRefreshLoadmoreListener {

    public NBSTraceUnit traceUnit;
    /**
     * These fields are injected by ButterKnife, and initViews dereferences them, so binding must
     * have happened by the time onActivityCreated runs.
     */
    @BindView(2131492953)
    RecyclerView mRecyclerView;
    @BindView(2131492954)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(2131493315)
    FrameLayout mLayout;
    private Loading loading;
    private MemberListPresenter2 presenter;
    private MemberAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * This stays 0 when the fragment was created without arguments, and that 0 is then passed to
     * the presenter.
     */
    private int memberId;

    /**
     * The id goes into the arguments Bundle under "id" rather than a field, so the framework
     * restores it when it recreates the fragment.
     */
    public static Fragment newInstance(int id) {
        MemberFragment fragment = new MemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The NBS begin and end calls bracket inflation so that the tracer measures only the
        // layout inflation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.MemberFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_comm_fragment_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.MemberFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // readArguments must run first because initViews hands memberId to the presenter's
        // constructor.
        readArguments();
        initViews();
    }

    private void readArguments() {
        if (getArguments() != null) {
            memberId = getArguments().getInt("id");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so IntRange2 events are
        // received for the fragment's whole lifetime, not just while it is visible.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initViews() {
        // The Loading overlay is attached to mLayout and later moved between START and SUCCESS by
        // this class.
        loading = Loading.create(getParentActivity(), mLayout);
        adapter = new MemberAdapter();
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        // With auto load-more enabled, scrolling to the bottom calls onLoadmore without an
        // explicit pull.
        mBPRefreshLayout.setEnableAutoLoadmore(true);
        mRecyclerView.setAdapter(adapter);
        // The presenter holds this fragment as its view, and refresh asks it for the first batch
        // for memberId.
        presenter = new MemberListPresenter2(this, new FriendApi(), memberId);
        presenter.refresh();
        loading.setStatus(Loading.Status.START);
        // On a reload request the overlay goes back to START and the first page is requested
        // again.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loading.setStatus(Loading.Status.START);
                presenter.refresh();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMembers(List<MemberModel.MemberList> list) {
        // The overlay switches to SUCCESS only here, so an appended page alone does not change its
        // status.
        loading.setStatus(Loading.Status.SUCCESS);
        adapter.setMembers(list);
    }

    /**
     * Any non-null IntRange2 reloads the list. onFocusChangeEvent subscribes to the same type, so
     * each posted IntRange2 reaches both handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(IntRange2 rangeEvent) {
        if (presenter != null && rangeEvent != null) {
            presenter.refresh();
        }
    }

    @Override
    public void hideLoading() {
        // The null check guards calls that arrive after the bound view field has been cleared.
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showEmpty() {
        if (mBPRefreshLayout != null) {
            // This ends the load-more animation, not the pull-to-refresh one.
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void appendMembers(List<MemberModel.MemberList> list) {
        adapter.addMembers(list);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Passing false turns load-more off, so the bottom gesture no longer calls onLoadmore.
        mBPRefreshLayout.setEnableLoadmore(hasMore);
    }

    @Override
    public int getPageIndex() {
        // The result is the count of items already shown, not a page number; for example, after
        // two batches of 20 it returns 40.
        return adapter.getItemCount();
    }

    @Override
    public boolean isActive() {
        // The presenter can call this to skip callbacks once the fragment is no longer attached.
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The load-more gesture calls presenter.onRefresh, while the pull gesture below calls
        // refresh.
        presenter.onRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(IntRange2 rangeEvent) {
        if (rangeEvent == null) {
            return;
        }
        // The event's step value goes first and its start value second into the adapter's follow
        // update.
        adapter.updateFollow(rangeEvent.step, rangeEvent.start);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.MemberFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.MemberFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.MemberFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.MemberFragment");
    }
}
