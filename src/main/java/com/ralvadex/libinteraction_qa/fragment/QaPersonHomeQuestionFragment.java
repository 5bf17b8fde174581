/*
 * Shows one user's answered questions as a paged list, with a loading, empty or error overlay on
 * top of it. It also records exposure and click events, and it opens answer screens whose results
 * either reload the list or remove one row. onViewCreated builds the presenter first and then
 * calls initContent, which sets up the overlay, the load-more-only refresh layout and the adapter
 * before sending the first request with type 101. Results come back through showReplyList and
 * showCount. Type 1 or 101 replaces the list, any other type appends to it, and the last answer id
 * of each non-empty page becomes the cursor for the next load-more. updateUserAndItem and
 * switchUser send nothing until initContent has created loading, while resetAndLoad has no such
 * check.
 */
package com.ralvadex.libinteraction_qa.fragment;

import presenter.InteractionContract;
import presenter.InteractionReplayPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.activity.QaAllListActivity;
import com.ralvadex.libinteraction_qa.activity.RepleyQaDetailActivity;
import com.ralvadex.libinteraction_qa.activity.SaveAnswerActivity;
import com.ralvadex.libinteraction_qa.adapter.InteractionRepleyAdapter;
import com.ralvadex.libinteraction_qa.event.QaEventReporter;
import com.ralvadex.libinteraction_qa.model.InteractionReplayBean;
import com.ralvadex.libinteraction_qa.model.InteractionRepleyDetailBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class QaPersonHomeQuestionFragment extends BaseInteractionFragment<InteractionReplayPresenter> implements InteractionContract.ReplyListView, InteractionRepleyAdapter.OnAnswerActionListener, OnLoadmoreListener {

    /**
     * Bundle key for the item value; newInstance writes it and onCreate reads it back into itemId.
     */
    private static final String ARG_ITEM = "item";
    private InteractionRepleyAdapter adapter;
    @BindView(R.id.bp_refresh)
    BPRefreshLayout mYcRefreshLayout;
    @BindView(R.id.rl_ask)
    RecyclerView mRlReplay;
    @BindView(R.id.interaction_qa_loading_view)
    NestedScrollView loadingView;
    private Loading loading;
    private int itemId;

    private static final String ARG_USER_ID = "userid";

    /**
     * Both values travel through the fragment arguments, so onCreate can restore them when the
     * fragment is recreated from its arguments.
     */
    public static QaPersonHomeQuestionFragment newInstance(int userId, int item) {
        QaPersonHomeQuestionFragment fragment = new QaPersonHomeQuestionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        args.putInt(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, userId and itemId keep their default of 0.
        if (getArguments() != null) {
            userId = getArguments().getInt(ARG_USER_ID);
            itemId = getArguments().getInt(ARG_ITEM);
        }
    }

    public void updateUserAndItem(int userId, int item) {
        this.itemId = item;
        this.userId = userId;
        // loading is non-null only after initContent has run. Before that, the new ids are just
        // stored, and the first request in initContent uses them.
        if (loading != null) {
            mYcRefreshLayout.setEnableLoadmore(true);
            presenter.likeItem(userId, 1);
        }

    }

    /**
     * Id of the user whose answers are listed. It is sent with every request and with every
     * tracking event.
     */
    private int userId;
    /**
     * Cursor for paging: the answerId of the last reply in the most recent non-empty page. It
     * stays null until such a page arrives.
     */
    private String lastAnswerId;

    public void switchUser(int userId) {
        if (loading != null) {
            this.userId = userId;
            mYcRefreshLayout.setEnableLoadmore(true);
            // If rows are already showing, the reload keeps them visible without the START
            // overlay. Only an empty list shows the loading state while the new user's data loads.
            if (adapter.getReplyCount() > 0) {
                presenter.likeItem(userId, 1);
            } else {
                loading.setStatus(Loading.Status.START);
                presenter.likeItem(userId, 1);
            }
        }
    }

    /**
     * Runs without the loading check. It tells the optional callback to reset to position 0, then
     * requests type 1, which showReplyList treats as a list replacement.
     */
    public void resetAndLoad(int userId) {
        if (callback != null) {
            callback.resetPosition(0);
        }
        presenter.likeItem(userId, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_repley_comment_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // clearSelection assigns the presenter. It must run before initContent, because
        // initContent calls presenter.likeItem straight away.
        clearSelection();
        initContent();
    }

    private void initRefresh() {
        mYcRefreshLayout.init();
        // Pull-to-refresh is turned off, so the only gesture this layout handles is load-more,
        // which is routed to onLoadmore.
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    private void initLoading() {
        loading = Loading.create(getParentActivity(), loadingView);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retry from the error overlay shows START again and requests type 1. Tapping the
                // empty overlay re-applies the empty state with its action label and opens
                // QaAllListActivity.
                if (status == Loading.Status.ERROR) {
                    if (presenter != null && loading != null) {
                        loading.setStatus(Loading.Status.START);
                        presenter.likeItem(userId, 1);
                    }
                } else if (status == Loading.Status.EMPTY) {
                    if (loading != null && getParentActivity() != null) {
                        loading.setStatus(Loading.Status.EMPTY, "", "去回答");
                        QaAllListActivity.start(getParentActivity());
                    }
                }
            }
        });
    }

    /**
     * The state codes are 1 for success, 2 for failure and 3 for empty. A failure only shows the
     * error overlay when the list has no rows, so rows that are already loaded stay visible after
     * a failed load-more.
     */
    public void showState(int state) {
        if (loading != null) {
            if (state == 1) {
                loading.setStatus(Loading.Status.SUCCESS);
            } else if (state == 2) {
                if (adapter.getReplyCount() <= 0) {
                    loading.setStatus(Loading.Status.ERROR);
                }
            } else if (state == 3) {
                if (adapter != null) {
                    adapter.clearReplies();
                    adapter.notifyDataSetChanged();
                }
                // The owner sees an empty state with an action label that leads to answering.
                // Other users see only a message. Load-more is turned off either way, because
                // there is nothing to page from.
                if (ModuleRouter.isCurrentUser(userId)) {
                    loading.setStatus(Loading.Status.EMPTY, "", "去回答");
                } else {
                    loading.setStatus(Loading.Status.EMPTY, "暂无回答", "");
                }
                mYcRefreshLayout.setEnableLoadmore(false);
            }

        }
    }

    private void initContent() {
        initLoading();
        initRefresh();
        adapter = new InteractionRepleyAdapter(getParentActivity());
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getParentActivity());
        mRlReplay.setLayoutManager(layoutManager);
        mRlReplay.setAdapter(adapter);
        // The START overlay covers the list until the first showReplyList or showCount call
        // changes the state.
        loading.setStatus(Loading.Status.START);
        // Type 101 marks the initial load. showReplyList clears the list for it and, under the
        // visibility flags, reports exposure afterwards.
        presenter.likeItem(userId, 101);
        mRlReplay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }
        });
    }

    private LinearLayoutManager layoutManager;

    /**
     * Reports the replies from the first to the last visible adapter position, inclusive. With no
     * rows, LinearLayoutManager returns RecyclerView.NO_POSITION (-1) for both ends, and those
     * values are passed on unchanged.
     */
    public void reportExposure() {
        if (layoutManager == null || adapter == null) return;
        int[] visibleRange = getVisibleRange(layoutManager);
        if (visibleRange == null) {
            return;
        }
        QaEventReporter.reportAnswerExposure(adapter.getReplies(), visibleRange[0], visibleRange[1], "" + userId);
    }

    private int[] getVisibleRange(LinearLayoutManager layoutManager) {
        // Returns null only before initContent has created the layout manager and adapter, for
        // example when setUserVisibleHint arrives before the view exists.
        if (layoutManager == null || adapter == null) return null;
        int[] visibleRange = new int[2];
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        visibleRange[0] = first;
        visibleRange[1] = last;
        return visibleRange;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showReplyList(InteractionReplayBean interactionReplayBean, int page, int type) {
        // Any delivered page first clears the overlay to SUCCESS and stops the load-more
        // animation, even when the page turns out to be empty.
        showState(1);
        mYcRefreshLayout.finishLoadmore();
        if (type == 1 || type == 101) {
            adapter.clearReplies();
        }
        if (interactionReplayBean != null && interactionReplayBean.list != null && interactionReplayBean.list.size() > 0) {
            // The cursor comes only from the last element. If that element has no answer info,
            // lastAnswerId keeps its previous value. For example, a page ending in answerId "A"
            // makes the next onLoadmore call loadReplies(userId, "A").
            InteractionRepleyDetailBean interactionRepleyDetailBean = interactionReplayBean.list.get(interactionReplayBean.list.size() - 1);
            if (interactionRepleyDetailBean != null && interactionRepleyDetailBean.answer != null && interactionRepleyDetailBean.answer.info != null) {
                lastAnswerId = interactionRepleyDetailBean.answer.info.answerId;
            }
        }
        //当前列表有数据
        if (interactionReplayBean != null && interactionReplayBean.list != null && interactionReplayBean.list.size() >= 1) {
            adapter.addReplies(interactionReplayBean.list);
            mYcRefreshLayout.setLoadmoreFinished(false);
        } else {
            if (interactionReplayBean != null) {
                adapter.addReplies(interactionReplayBean.list);
            }
            mYcRefreshLayout.setLoadmoreFinished(true);
        }
        // Only the initial load reports exposure here, and only when the page is visible and the
        // host asked for it. Posting the call defers it to a later main-thread turn, after the
        // rows added above have been handed to the list.
        if (type == 101 && isPageVisible && mRlReplay != null && needLoadOnVisible) {
            mRlReplay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportExposure();
                }
            }, 0);
        }
    }

    @Override
    public void showCount(int count) {
        // Maps the count onto showState. 3 means empty and 2 means failure; any other value is
        // treated as success.
        if (count == 3) {
            showState(3);
        } else if (count == 2) {
            showState(2);
        } else {
            showState(1);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showEmpty() {
        // Only stops the refresh and load-more animations. The list and the overlay are left as
        // they are.
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishRefresh();
            mYcRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Does the same work as showState(3), but without the loading null check, so it expects the
     * view to be set up already.
     */
    @Override
    public void showLoadMore() {
        if (adapter != null) {
            adapter.clearReplies();
            adapter.notifyDataSetChanged();
        }
        if (ModuleRouter.isCurrentUser(userId)) {
            loading.setStatus(Loading.Status.EMPTY, "", "去回答");
        } else {
            loading.setStatus(Loading.Status.EMPTY, "暂无回答", "");
        }
        mYcRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public boolean hasSelection() {
        // True only while the host activity exists, is not finishing and the fragment is attached.
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        presenter = new InteractionReplayPresenter(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the page after lastAnswerId. Before any non-empty page has arrived, that cursor
        // is null.
        presenter.loadReplies(userId, lastAnswerId);
    }

    /**
     * Last value passed to setUserVisibleHint. showReplyList checks it before reporting exposure
     * for the initial load.
     */
    private boolean isPageVisible = false;
    /**
     * Set by the host. When false, neither becoming visible nor the initial load reports exposure.
     */
    private boolean needLoadOnVisible = false;

    public void setNeedLoadOnVisible(boolean needLoadOnVisible) {
        this.needLoadOnVisible = needLoadOnVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isPageVisible = isVisibleToUser;
        // Becoming visible reports whatever is on screen. reportExposure returns early when the
        // view has not been set up yet.
        if (isVisibleToUser && needLoadOnVisible) {
            reportExposure();
        }
    }

    @Override
    public void onContentClick(String answerId, String itemId, int position) {
        // Positions in the event are 1-based: adapter position 0 is reported as "1".
        new EventTracker.EventBuilder()
                .setContentId(itemId)
                .setPage("gerenwenda")
                .setPosition("" + (position + 1))
                .setUserId("" + userId)
                .setSource("yichehao")
                .setType("answer")
                .build().track();
        Intent intent = new Intent(getParentActivity(), SaveAnswerActivity.class);
        // The "answerId" extra carries the itemId argument.
        intent.putExtra("answerId", itemId);
        Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
        // A null observable means nothing is subscribed, so the screen's result is never handled.
        if (observable != null) {
            observable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Intent resultIntent) {
                    handleResult(resultIntent);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

                private void handleResult(Intent resultIntent) {
                    // Any non-null result intent triggers a full reload. Errors and a null result
                    // leave the list unchanged.
                    if (resultIntent != null && presenter != null) {
                        resetAndLoad(userId);
                    }
                }

            });

        }
    }

    @Override
    public void onAnswerItemClick(String itemId, int position, InteractionRepleyDetailBean interactionRepleyDetailBean) {
        new EventTracker.EventBuilder().setContentId(itemId).setPage("gerenwenda").setPosition("" + (position + 1)).setUserId("" + userId).setSource("yichehao").setType("answer").build().track();
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(RepleyQaDetailActivity.ANSWER_ID_KEY, itemId);
        bundle.putInt("keyrepleyflag", 0);
        // Flags for RepleyQaDetailActivity. The detail bean is passed as a Serializable, so the
        // bean type must be serializable for the put to succeed.
        bundle.putInt("keyformpagerepleactivity", 101);
        bundle.putSerializable("keyrepleydetailbean", interactionRepleyDetailBean);
        intent.putExtras(bundle);
        intent.setClass(getParentActivity(), RepleyQaDetailActivity.class);
        Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
        if (observable != null) {
            observable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Intent resultIntent) {
                    handleResult(resultIntent);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }

                private void handleResult(Intent resultIntent) {
                    if (resultIntent != null && presenter != null) {
                        // Result type 2 removes only the clicked row, at the position captured
                        // when it was clicked. Type 1 reloads the whole list. Any other value,
                        // including a missing extra (0), does nothing.
                        int type = resultIntent.getIntExtra("keyfinishrepleyactivity", 0);
                        if (type == 2) {
                            removeAnswer(position);
                        } else if (type == 1) {
                            resetAndLoad(userId);
                        }
                    }
                }

            });

        }
    }


    /**
     * Removing the last remaining row switches to the empty state, which also turns off load-more.
     */
    public void removeAnswer(int pos) {
        adapter.removeReply(pos);
        if (adapter.getReplyCount() == 0) {
            showState(3);
        }
    }

    /**
     * Optional host hook. resetAndLoad notifies it before reloading.
     */
    private PageCallback callback;

    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    public interface PageCallback {
        /**
         * resetAndLoad calls it with 0 before requesting the first page again.
         */
        void resetPosition(int count);
    }
}
