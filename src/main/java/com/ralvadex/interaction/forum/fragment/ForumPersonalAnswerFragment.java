/*
 * Shows a paged list of answer items for a user id, with a Loading overlay for start, error and
 * empty states. onViewCreated reads the ids that newInstance stored in the arguments. It then sets
 * up the load-more layout, the overlay, an AnswerPresenter and the RecyclerView, and the
 * RecyclerView setup sends the first request. Results come back through onAnswersLoaded, which
 * replaces or extends the adapter's list and decides whether paging may continue. onFilterChanged
 * and removeAnswer drive the overlay through updateLoadingState. Later loads come from the parent
 * through reloadWithIds, reloadForUser or loadAnswers, or from the load-more gesture.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.AnswerContract;
import presenter.AnswerPresenter;
import core.LoginGate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.InteractionForumAskAdapter;
import com.ralvadex.interaction.forum.model.ForumPersonlAnswerBean;
import com.ralvadex.interaction.forum.model.ForumPersonlAnswerItemBean;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

/**
 * Acts as the presenter's view, the adapter's listener and the load-more listener at once. loading
 * stays null until onViewCreated, so the public reload methods treat loading != null as proof that
 * the views, adapter and presenter exist.
 */
@NBSInstrumented
public class ForumPersonalAnswerFragment extends BaseInteractionFragment<AnswerPresenter> implements AnswerContract.AnswerView, InteractionForumAskAdapter.AskAdapterListener, OnLoadmoreListener {

    /**
     * newInstance writes these argument keys and onViewCreated reads them; if only one side
     * changes, the ids are read as 0.
     */
    private static final String KEY_ITEM = "item";
    private static final String KEY_USER_ID = "userid";
    @BindView(R2.id.rl_ask)
    RecyclerView mRlAsk;
    @BindView(R2.id.bp_refresh)
    BPRefreshLayout mYcRefreshLayout;
    private InteractionForumAskAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R2.id.interaction_forum_loading_view)
    NestedScrollView loadingView;
    private int userId;
    private int itemId;
    private Loading loading;
    /**
     * Mirrors the last setUserVisibleHint value. Together with pendingLoad, which only
     * setPendingLoad sets, it is checked after the first (type 101) result.
     */
    private boolean userVisible = false;
    private boolean pendingLoad = false;
    private StateListener listener;

    public ForumPersonalAnswerFragment() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracing calls bracket the base inflation, and the view returned is the one super
        // produced.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.interaction.forum.fragment.ForumPersonalAnswerFragment", container);
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.interaction.forum.fragment.ForumPersonalAnswerFragment");
        return onCreateView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // When arguments exist they overwrite any ids set earlier through reloadWithIds; without
        // them the fields keep their current values, 0 by default.
        if (getArguments() != null) {
            userId = getArguments().getInt(KEY_USER_ID);
            itemId = getArguments().getInt(KEY_ITEM);
        }
        // Order matters: initRecycler sets the loading status and calls the presenter, so
        // initLoading and createPresenter must run before it.
        initRefresh();
        initLoading();
        createPresenter();
        initRecycler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_personal_answer_fragmemt;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public static ForumPersonalAnswerFragment newInstance(int id, int item) {
        ForumPersonalAnswerFragment fragment = new ForumPersonalAnswerFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_USER_ID, id);
        args.putInt(KEY_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The ids are stored even before the view exists, but a request goes out only after setup.
     * Load-more is re-enabled because state 3 (empty or fully removed list) turns it off.
     */
    public void reloadWithIds(int userId, int itemId) {
        this.userId = userId;
        this.itemId = itemId;
        if (loading != null) {
            mYcRefreshLayout.setEnableLoadmore(true);
            presenter.loadPage(userId, 1);
        }
    }

    /**
     * Unlike reloadWithIds, this drops the new id if setup has not run. The START spinner appears
     * only for an empty list, so existing answers stay visible while loadPage runs.
     */
    public void reloadForUser(int userId) {
        if (loading != null) {
            this.userId = userId;
            mYcRefreshLayout.setEnableLoadmore(true);
            if (adapter.getDataCount() > 0) {                                                                    //已有数据
                presenter.loadPage(userId, 1);
            } else {
                loading.setStatus(Loading.Status.START);
                presenter.loadPage(userId, 1);
            }
        }
    }

    /**
     * Notifies the listener with code 1, then calls loadPage with 1, the same value
     * onAnswersLoaded checks before clearing the list.
     */
    public void loadAnswers(int userId) {
        if (listener != null) {
            listener.onStateChange(1);
        }
        presenter.loadPage(userId, 1);
    }

    /**
     * Only load-more is used: pull-to-refresh and both overscroll effects are off, so onLoadmore
     * is the only gesture that fetches data.
     */
    private void initRefresh() {
        mYcRefreshLayout.init();
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    /**
     * If the overlay asks to reload from ERROR, it returns to START and repeats the loadPage call.
     * From EMPTY it only sets the empty message again and sends no request.
     */
    private void initLoading() {
        loading = Loading.create(getParentActivity(), loadingView);
        loading.setLoadingListener(new Loading.ReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    if (presenter != null && loading != null) {
                        loading.setStatus(Loading.Status.START);
                        presenter.loadPage(userId, 1);
                    }
                } else if (status == Loading.Status.EMPTY) {
                    if (getParentActivity() != null && loading != null) {
                        loading.setStatus(Loading.Status.EMPTY, "还没有回复帖子", "");
                    }
                }
            }
        });
    }


    public void setPendingLoad(boolean pendingload) {

        this.pendingLoad = pendingload;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && pendingLoad) {

        }
    }

    /**
     * The first request passes 101 rather than 1. onAnswersLoaded clears the list for both values,
     * but runs its extra visibility check only for 101.
     */
    private void initRecycler() {

        adapter = new InteractionForumAskAdapter(getParentActivity());
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(activity);
        mRlAsk.setLayoutManager(layoutManager);
        mRlAsk.setAdapter(adapter);
        loading.setStatus(Loading.Status.START);
        presenter.loadPage(userId, 101);
        mRlAsk.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    public void checkListState() {

        if (layoutManager != null && adapter != null) {
            int[] lastAndTopVisibleIndex = getVisiblePositions(layoutManager);
            int[] arrayForScroll = lastAndTopVisibleIndex;
            if (arrayForScroll == null || adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {

            } else {

            }
        }
    }

    /**
     * Returns null if the layout manager or adapter is null. Otherwise it returns a two-slot array
     * holding the result of O0000oO in slot 0 and of O0000oOo in slot 1.
     */
    private int[] getVisiblePositions(LinearLayoutManager layoutManager) {
        int[] visiblePositions = null;
        if (layoutManager != null && adapter != null) {
            visiblePositions = new int[2];
            int firstVisibleItem = ((LinearLayoutManager) layoutManager).O0000oO();
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).O0000oOo();
            visiblePositions[0] = firstVisibleItem;
            visiblePositions[1] = lastVisibleItem;
        }
        return visiblePositions;
    }

    @Override
    public void onItemsUpdated() {

    }

    /**
     * State codes: 1 always shows the list. 2 shows the list if it has items, otherwise ERROR,
     * whose reload retries. 3 shows EMPTY or the list and turns load-more off. Any other code
     * changes nothing. Example: state 2 with 0 items gives ERROR.
     */
    public void updateLoadingState(int state) {
        if (loading != null) {

            if (state == 1) {
                loading.setStatus(Loading.Status.SUCCESS);

            } else if (state == 2) {

                if (adapter.getDataCount() > 0) {
                    loading.setStatus(Loading.Status.SUCCESS);
                } else {
                    loading.setStatus(Loading.Status.ERROR);
                }
            } else if (state == 3) {
                if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
                    loading.setStatus(Loading.Status.EMPTY, "还没有回复帖子", "");
                } else {
                    loading.setStatus(Loading.Status.SUCCESS);
                }
                // This runs for both outcomes of state 3, so no further page is requested until
                // reloadWithIds or reloadForUser turns load-more back on.
                mYcRefreshLayout.setEnableLoadmore(false);
            }
        }
    }


    /**
     * Every result first stops the load-more spinner and sets SUCCESS, even when the list is
     * empty; only updateLoadingState(3) shows the EMPTY view.
     */
    @Override
    public void onAnswersLoaded(List<ForumPersonlAnswerItemBean> data, int type, int requestType) {
        mYcRefreshLayout.finishLoadmore();
        updateLoadingState(1);
        if (requestType == 1 || requestType == 101) {
            adapter.clearData();
        }
        // A short page ends paging. With exactly PAGE_SIZE items load-more stays open; with fewer,
        // even 0, it is marked finished.
        if (data.size() < AnswerPresenter.PAGE_SIZE) {
            adapter.addData(data);
            mYcRefreshLayout.setLoadmoreFinished(true);
        } else {
            adapter.addData(data);
            mYcRefreshLayout.setLoadmoreFinished(false);
        }
        if (101 == requestType) {
            if (userVisible && mRlAsk != null) {
                if (pendingLoad) {
                    mRlAsk.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, 0);
                }
            }
        }
    }

    @Override
    public void onAnswerUpdated(String content, int position, ForumPersonlAnswerBean answerUpdated) {

    }

    @Override
    public void onAnswerAction(String s, int position) {

    }


    /**
     * Reports the interactionqaask event through LoginGate, then maps type 2 to state 2, type 3 to
     * state 3 and any other type to state 1.
     */
    @Override
    public void onFilterChanged(int type) {
        LoginGate.reportEvent("interactionqaask");
        if (type == 2) {
            updateLoadingState(2);
        } else if (type == 3) {
            updateLoadingState(3);
        } else {
            updateLoadingState(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removing the last item shows the empty view and disables load-more through state 3.
     */
    public void removeAnswer(int position) {
        adapter.removeData(position);
        if (adapter.getDataCount() == 0) {
            updateLoadingState(3);
        }
    }


    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Runs on every onViewCreated, so a recreated view gets a new presenter that replaces the old
     * one.
     */
    @Override
    public void createPresenter() {
        presenter = new AnswerPresenter(this);

    }

    /**
     * Offline, no request is sent: the spinner stops and SUCCESS is kept so the overlay does not
     * cover the list. Online, paging continues through loadMore for the current userId.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isNetworkAvailable()) {
            mYcRefreshLayout.finishLoadmore();
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
        } else {
            if (presenter != null) {
                presenter.loadMore(userId);
            }
        }

    }

    @Override
    public void onRefreshComplete() {
        // The binding's unbind sets the view fields to null, so these callbacks check before
        // touching the layout.
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onLoadMoreComplete() {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
        }

    }

    @Override
    public void setLoadMoreFinished(boolean lmf) {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
            mYcRefreshLayout.setLoadmoreFinished(!lmf);
        }
    }

    /**
     * Callback for a parent; in this class the only code sent is 1, from loadAnswers.
     */
    public interface StateListener {
        void onStateChange(int code);
    }

    /**
     * Each lifecycle override below wraps or precedes its super call with NBS tracing hooks and
     * adds no other behaviour.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.interaction.forum.fragment.ForumPersonalAnswerFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralvadex.interaction.forum.fragment.ForumPersonalAnswerFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.interaction.forum.fragment.ForumPersonalAnswerFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.interaction.forum.fragment.ForumPersonalAnswerFragment");
    }

    public NBSTraceUnit traceUnit;
}
