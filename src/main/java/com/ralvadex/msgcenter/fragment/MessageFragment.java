/*
 * Shows a paged list of user messages for one message group, with pull-to-refresh, load-more and
 * an overlay for loading, empty and error states. onActivityCreated builds the list, adapter and
 * overlay, registers the refresh listener and then auto-refreshes, which calls onRefresh and the
 * UserMessagesPresenter's refresh. The presenter answers through showList, showEmpty,
 * setLoadingMore, showNetError, showLoading and hideLoading. Most of these do nothing once the
 * fragment is detached. After each list update, and each time scrolling stops, the visible item
 * range is passed to EventPointHelper.
 */
package com.ralvadex.msgcenter.fragment;

import presenter.BasePresenter;
import presenter.UserMessagesPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.msgcenter.R;
import com.ralvadex.msgcenter.R2;
import com.ralvadex.msgcenter.adapter.MessageAdapter;
import com.ralvadex.msgcenter.fragment.b.MsgBaseListFragment;
import com.ralvadex.msgcenter.model.UserMessagesModel;
import com.ralvadex.msgcenter.utils.EventPointHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.IntentParam;

import java.util.List;

@NBSInstrumented
public class MessageFragment extends MsgBaseListFragment implements MessageAdapter.MessageReplyListener, OnRefreshLoadmoreListener {

    public static MessageFragment newInstance(int msgGroup) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("msgGroup", msgGroup);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.msgcenter.fragment.MessageFragment", container);
        // The base class builds the view; the session calls only bracket it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.msgcenter.fragment.MessageFragment");
        return view;
    }

    @BindView(R2.id.ptr_container)
    BPRefreshLayout ptrContainer;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.root_layout)
    FrameLayout mRootLayout;
    /**
     * The presenter reads whatever value this field holds when createUserMessagesPresenter runs.
     */
    @IntentParam(name = "msgGroup")
    int msgGroup;

    private Loading loading;
    private MessageAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_fragment_msg_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return createUserMessagesPresenter();
    }

    public UserMessagesPresenter createUserMessagesPresenter() {
        return new UserMessagesPresenter(this, msgGroup);
    }

    /**
     * Ends only the load-more animation; the refresh animation is ended in showLoading.
     */
    @Override
    public void hideLoading() {
        if (ptrContainer != null) {
            ptrContainer.finishLoadmore();
        }
    }

    @Override
    public void showLoading() {
        // Presenter callbacks can arrive after the fragment is detached, so the check skips view
        // work then.
        if (isAdded()) {
            if (ptrContainer != null) {
                ptrContainer.finishRefresh();
            }
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
        }
    }

    @Override
    public void showList(List list, boolean isFresh) {
        if (isAdded()) {
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            // The list must be non-null. A batch under 20 items closes load-more and 20 or more
            // turns it back on: 12 items leads to finishLoadmoreWithNoMoreData, 20 to
            // setEnableLoadmore(true).
            if (list.size() < 20) {
                if (ptrContainer != null) {
                    ptrContainer.finishLoadmoreWithNoMoreData();
                }
            } else {
                if (ptrContainer != null) {
                    ptrContainer.setEnableLoadmore(true);
                }
            }
            adapter.updateData(isFresh, list);
            //statistic
            startStatisticUiTime(ApiStatus.API_SUCCESS);
            reportExposure();
        }
    }

    @Override
    public void showEmpty() {
        if (isAdded()) {
            if (loading != null) {
                loading.setStatus(Loading.Status.EMPTY, "暂无消息", "");
            }
            // An empty result ends the refresh and turns load-more off, so no page can follow it.
            if (ptrContainer != null) {
                ptrContainer.finishRefresh();
                ptrContainer.setEnableLoadmore(false);
            }
        }

    }

    /**
     * onLoadmore passes true when the adapter has no last position, which only closes load-more.
     * false also shows the empty overlay and records success timing.
     */
    @Override
    public void setLoadingMore(boolean isLoadingMore) {
        if (isAdded()) {
            if (ptrContainer != null) {
                ptrContainer.finishLoadmoreWithNoMoreData();
            }
            if (loading != null && !isLoadingMore) {
                loading.setStatus(Loading.Status.EMPTY, "暂无消息", "");
            }
            if(!isLoadingMore){
                //statistic
                startStatisticUiTime(ApiStatus.API_SUCCESS);
            }
        }
    }

    @Override
    public void showNetError() {
        if (isAdded()) {
            // The error overlay is shown only when there are no rows, so rows already loaded stay
            // visible; the timing is recorded as an error either way.
            if (loading != null && (adapter == null || adapter.getItemCount() < 1)) {
                loading.setStatus(Loading.Status.ERROR);
            }
            startStatisticUiTime(ApiStatus.API_ERROR);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh layout is initialised before any of its options are set.
        ptrContainer.init();
        layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        rvContent.setAdapter(adapter);
        ((UserMessagesPresenter) presenter).onStart();
        // No load-more while content is shorter than the screen, and no overscroll bounce or drag.
        ptrContainer.setEnableLoadmoreWhenContentNotFull(false);
        ptrContainer.setEnableOverScrollBounce(false);
        ptrContainer.setEnableOverScrollDrag(false);
        adapter.setReplyListener(this);
        loading = Loading.create(getContext(), mRootLayout);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if(isAdded()){
                    if (loading != null) {
                        loading.setStatus(Loading.Status.START);
                    }
                    ((UserMessagesPresenter) presenter).refresh();
                }
            }
        });
        // The listener is registered before autoRefresh so the automatic refresh reaches
        // onRefresh.
        ptrContainer.setOnRefreshLoadmoreListener(this);
        // Starts a refresh with zero delay, which runs onRefresh and the first load.
        ptrContainer.autoRefresh(0);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Exposure is reported only when scrolling settles, not for each scrolled pixel.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    reportExposure();
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if(isAdded()){
            // The adapter's last position is passed to loadMore; -1 sends no request and only
            // closes load-more through setLoadingMore(true).
            int id =  adapter.getLastPosition();
            if (id == -1) {
                setLoadingMore(true);
            } else {
                ((UserMessagesPresenter) presenter).loadMore(id);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((UserMessagesPresenter) presenter).refresh();
    }

    public void reportExposure(){
        // Skipped until onActivityCreated has built the layout manager and adapter.
        if(layoutManager != null && adapter!=null){
            int[] pair = findVisiblePositions(layoutManager);
            if(pair == null){
                return;
            }
            // With no laid-out rows both positions are RecyclerView.NO_POSITION (-1), and the
            // range is passed on as it is.
            EventPointHelper.trackGroupMessages(adapter.getData(),pair[0],pair[1]);
        }
    }

    // first and last visible item positions of the list
    private int[] findVisiblePositions(LinearLayoutManager lm) {
        // Returns null only when the layout manager or adapter is missing, which reportExposure
        // has already checked.
        if(lm == null || adapter == null){
            return null;
        }
        int[] pair = new int[2];
        int start = lm.findFirstVisibleItemPosition();
        int end = lm.findLastVisibleItemPosition();
        pair[0] = start;
        pair[1] = end;
        return pair;
    }

    /**
     * Needs the views to exist, since ptrContainer and rvContent are used without null checks.
     */
    public void refreshAndScrollToTop(){
        ptrContainer.autoRefresh(0);
        rvContent.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
       // The adapter is released before the base class tears down the view.
       if(adapter!=null){
           adapter.release();
       }
        super.onDestroyView();
    }

    @Override
    public void onReplyClick(UserMessagesModel model, int position) {
        // Sets unReply to 1 on the tapped model and redraws only that row.
        model.unReply = 1;
        adapter.notifyItemChanged(position);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the end mark follows it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Passes current visibility so the pause is recorded with that state.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end marks bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.msgcenter.fragment.MessageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.msgcenter.fragment.MessageFragment");
    }

    @Override
    public void onStart() {
        // The session start mark comes before super.onStart and the end mark after it.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.msgcenter.fragment.MessageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.msgcenter.fragment.MessageFragment");
    }
}
