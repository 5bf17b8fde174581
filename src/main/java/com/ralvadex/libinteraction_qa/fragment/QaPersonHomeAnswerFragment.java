/*
 * Shows a user's questions in a RecyclerView inside a refresh layout that only loads more, with a
 * Loading overlay for start, error and empty states. onViewCreated builds the refresh layout, the
 * overlay, a fresh InteractionAskPresenter and the adapter, and then requests the first page. The
 * AskListView callbacks (showAskList, showCount, showRetry and others) fill or clear the adapter
 * and set the overlay. Loading more passes the id of the last question received as a cursor.
 * Screens opened through ActivityLauncher report back through observables, whose results trigger a
 * reload or the removal of a row. Exposure of visible rows is reported when scrolling stops, and
 * also on visibility or the first load when needLoadOnVisible is set.
 */
package com.ralvadex.libinteraction_qa.fragment;

import io.reactivex.functions.Consumer;

import presenter.InteractionAskPresenter;
import presenter.InteractionContract;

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
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;
import com.ralvadex.libinteraction_qa.activity.SaveQuestionActivity;
import com.ralvadex.libinteraction_qa.adapter.InteractionAskAdapter;
import com.ralvadex.libinteraction_qa.event.QaEventReporter;
import com.ralvadex.libinteraction_qa.model.InteractionAskBean;
import com.ralvadex.libinteraction_qa.model.Question;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class QaPersonHomeAnswerFragment extends BaseInteractionFragment<InteractionAskPresenter> implements InteractionContract.AskListView, InteractionAskAdapter.OnAskActionListener, OnLoadmoreListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_ITEM = "item";
    /**
     * Non-null only after initLoading has run in onViewCreated. Several public methods use it as a
     * check that the view has been built.
     */
    private Loading loadingHelper;

    private InteractionAskAdapter adapter;
    @BindView(R2.id.rl_ask)
    RecyclerView mRlAsk;
    /**
     * Used for every load request, for the empty-state choice (own profile or not) and as the user
     * id string in event reports.
     */
    private int userId;
    private int itemId;
    /**
     * Load-more cursor, taken from the last question of the latest non-empty page. An empty page
     * leaves the previous value in place, and it stays null until a page with rows has arrived.
     */
    private String lastQuestionId;
    @BindView(R2.id.bp_refresh)
    BPRefreshLayout mYcRefreshLayout;
    @BindView(R2.id.interaction_qa_loading_view)
    NestedScrollView loadingView;

    private OnTabSelectListener callback;
    //current tab visibility to the user
    private boolean isUserVisible = false;
    private LinearLayoutManager layoutManager;
    /**
     * Stays false until setNeedLoadOnVisible(true). It gates the reports made on becoming visible
     * and after the first load, but not the report made when scrolling stops.
     */
    private boolean needLoadOnVisible = false;

    public static QaPersonHomeAnswerFragment newInstance(int userId, int item) {
        QaPersonHomeAnswerFragment fragment = new QaPersonHomeAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USER_ID, userId);
        bundle.putInt(KEY_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Before the view exists this only stores the ids. If it is called before onCreate, the
     * argument values read there overwrite them. Once the view exists, it re-enables load more and
     * requests page type 1, which replaces the list in showAskList.
     */
    public void setIds(int userId, int itemId) {
        this.userId = userId;
        this.itemId = itemId;
        if (loadingHelper != null) {
            mYcRefreshLayout.setEnableLoadmore(true);
            presenter.loadAsks(userId, 1);
        }
    }

    /**
     * Does nothing until the view is built. The START overlay is shown only when the list is
     * empty, so rows that are already loaded stay visible while the first page reloads.
     */
    public void requestFirstPage(int userId) {
        if (loadingHelper != null) {
            this.userId = userId;
            mYcRefreshLayout.setEnableLoadmore(true);
            if (adapter.getQuestionCount() > 0) {
                presenter.loadAsks(userId, 1);
            } else {
                loadingHelper.setStatus(Loading.Status.START);
                presenter.loadAsks(userId, 1);
            }
        }
    }

    /**
     * Tells the callback to select position 1 before reloading the first page. It needs the
     * presenter, which exists only after onViewCreated, and the callers shown check for it first.
     */
    public void refreshAfterChange(int userId) {
        if (callback != null) {
            callback.onPositionSelected(1);
        }
        presenter.loadAsks(userId, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getInt(KEY_USER_ID);
            itemId = getArguments().getInt(KEY_ITEM);
        }
    }

    /**
     * Pull-to-refresh and overscroll are turned off, so load more, routed to onLoadmore, is the
     * only gesture this layout handles.
     */
    private void initRefresh() {
        mYcRefreshLayout.init();
        mYcRefreshLayout.setEnableRefresh(false);//去除刷新
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);//禁止回弹
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_repley_comment_fragment;
    }

    private void initLoading() {
        loadingHelper = Loading.create(getParentActivity(), loadingView);
        // On ERROR the first page is requested again. On EMPTY the question editor is opened, and
        // a non-null result reloads through requestFirstPage. A null result is ignored, and an
        // error is only printed.
        loadingHelper.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    if (presenter != null && loadingHelper != null) {
                        loadingHelper.setStatus(Loading.Status.START);
                        presenter.loadAsks(userId, 1);
                    }
                } else if (status == Loading.Status.EMPTY) {
                    if (getParentActivity() != null) {
                        if (loadingHelper != null) {
                            loadingHelper.setStatus(Loading.Status.EMPTY, "", "去提问");
                            Intent intent = new Intent(getParentActivity(), SaveQuestionActivity.class);
                            Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
                            if (observable != null) {
                                observable.subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        handleResult((Intent) o);
                                    }

                                    public void handleResult(Intent data) throws Exception {
                                        if (data != null) {
                                            requestFirstPage(userId);
                                        }
                                    }
                                }, new Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        handleError((Throwable) o);
                                    }

                                    public void handleError(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefresh();
        initLoading();
        // The order matters: initAdapter uses both loadingHelper from initLoading and the
        // presenter created in clearSelection, and would fail on null if it ran earlier.
        clearSelection();
        initAdapter();
    }

    public void setNeedLoadOnVisible(boolean needLoadOnVisible) {
        this.needLoadOnVisible = needLoadOnVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // This can be called before the view exists. reportExposure then returns early, because
        // layoutManager and adapter are still null.
        if (isVisibleToUser && needLoadOnVisible) {
            reportExposure();
        }
    }

    private void initAdapter() {
        adapter = new InteractionAskAdapter(getParentActivity());
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getParentActivity());
        mRlAsk.setLayoutManager(layoutManager);
        mRlAsk.setAdapter(adapter);
        loadingHelper.setStatus(Loading.Status.START);
        // Type 101 replaces the list just as type 1 does, but it also triggers the deferred
        // exposure report in showAskList. That is how the first load is told apart from later
        // reloads.
        presenter.loadAsks(userId, 101);
        mRlAsk.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A report is made only when scrolling comes to rest, so flings do not report
                // every row that passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }
        });
    }

    /**
     * Sends the questions list, the first and last visible adapter positions and userId as a
     * string. Nothing is sent while the list is empty.
     */
    public void reportExposure() {
        if (layoutManager == null || adapter == null) return;
        int[] visiblePositions = getVisiblePositions(layoutManager);
        if (visiblePositions == null) return;
        if (adapter != null && adapter.getQuestions() != null && adapter.getQuestions().size() > 0) {
            QaEventReporter.reportQuestionExposure(adapter.getQuestions(), visiblePositions[0], visiblePositions[1], userId + "");
        }
    }

    private int[] getVisiblePositions(LinearLayoutManager layoutManager) {
        if (layoutManager == null || adapter == null) return null;
        int[] visiblePositions = new int[2];
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Index 0 holds the first visible position and index 1 the last. reportExposure
        // passes them on in that order.
        visiblePositions[0] = first;
        visiblePositions[1] = last;
        return visiblePositions;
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

    /**
     * Codes: 1 shows SUCCESS. 2 shows ERROR only when no rows are loaded, so with 5 rows the list
     * stays as it is. 3 clears the list and shows the empty state. Any other value does nothing.
     * Nothing happens before initLoading.
     */
    public void updateLoadingState(int count) {
        if (loadingHelper != null) {
            if (count == 1) {
                loadingHelper.setStatus(Loading.Status.SUCCESS);
            } else if (count == 2) {
                if (adapter.getQuestionCount() <= 0) {
                    loadingHelper.setStatus(Loading.Status.ERROR);
                }
            } else if (count == 3) {
                if (adapter != null) {
                    adapter.clearQuestions();
                    adapter.notifyDataSetChanged();
                }
                // On the user's own profile the empty state carries an action label, which makes
                // reload with EMPTY open the question editor. For other users it shows a message
                // instead.
                if (ModuleRouter.isCurrentUser(userId)) {
                    loadingHelper.setStatus(Loading.Status.EMPTY, "", "去提问");
                } else {
                    loadingHelper.setStatus(Loading.Status.EMPTY, "暂无提问", "");
                }
                // Load more is switched off for an empty list. The load-more paths turn it back on
                // with setEnableLoadmore(true).
                mYcRefreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void showAskList(InteractionAskBean askList, int lastCount, int type) {
        mYcRefreshLayout.finishLoadmore();
        updateLoadingState(1);
        // Types 1 and 101 replace the list, and any other type appends to it. For example, a first
        // page of 10 questions replaces the rows, stores the 10th question's id as the cursor, and
        // leaves load more open.
        if (type == 1 || type == 101) {
            adapter.clearQuestions();
        }
        if (askList != null && askList.list != null && askList.list.size() > 0) {
            Question question = askList.list.get(askList.list.size() - 1);
            if (question != null && question.info != null) {
                lastQuestionId = question.info.questionId;
            }
        }
        if (askList != null && askList.list != null && askList.list.size() >= 1) {
            adapter.addQuestions(askList.list);
            mYcRefreshLayout.setLoadmoreFinished(false);
        } else {
            if (askList != null && askList.list != null) {
                adapter.addQuestions(askList.list);
            }
            // A null or empty page marks load more as finished, so the footer stops asking for
            // more until a later non-empty page reopens it.
            mYcRefreshLayout.setLoadmoreFinished(true);
        }
        if (type == 101) {
            if (isUserVisible && mRlAsk != null && needLoadOnVisible) {
                // Posted rather than run directly, so the report runs on a later turn of the main
                // message queue, after this callback has returned and the new rows have been
                // handed to the adapter.
                mRlAsk.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reportExposure();
                    }
                }, 0);
            }
        }
    }

    @Override
    public void showCount(int count) {
        // The router is notified before the overlay is updated. Every count other than 2 and 3 is
        // treated as success.
        ModuleRouter.onPersonalRefreshComplete("interactionqaask");
        if (count == 2) {
            updateLoadingState(2);
        } else if (count == 3) {
            updateLoadingState(3);
        } else {
            updateLoadingState(1);
        }
    }

    /**
     * Despite its name, this clears the list and shows the same empty state as
     * updateLoadingState(3), not the ERROR state.
     */
    @Override
    public void showRetry() {
        if (adapter != null) {
            adapter.clearQuestions();
            adapter.notifyDataSetChanged();
        }
        if (loadingHelper != null && mYcRefreshLayout != null) {
            if (ModuleRouter.isCurrentUser(userId)) {
                loadingHelper.setStatus(Loading.Status.EMPTY, "", "去提问");
            } else {
                loadingHelper.setStatus(Loading.Status.EMPTY, "暂无提问", "");
            }
            mYcRefreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * position is an adapter index. Removing the last remaining row switches to the empty state
     * and turns off load more.
     */
    public void removeAnswer(int position) {
        adapter.removeQuestion(position);
        if (adapter.getQuestionCount() == 0) {
            updateLoadingState(3);
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * True only while the parent activity is alive and not finishing and the fragment is attached.
     */
    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        // Builds a new presenter on each call. It is called once per onViewCreated, so a recreated
        // view gets a fresh presenter.
        presenter = new InteractionAskPresenter(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When offline, the load-more animation is stopped and the overlay is set to SUCCESS so
        // the existing rows stay shown. No request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            mYcRefreshLayout.finishLoadmore();
            if (loadingHelper != null) {
                loadingHelper.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else {
            if (presenter != null) {
                // Pages by the lastQuestionId cursor instead of a page number, which may still be
                // null if no non-empty page has come back yet.
                presenter.loadReplies(userId, lastQuestionId);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishRefresh();
            mYcRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Only stops the load-more animation. The empty overlay is set elsewhere, in
     * updateLoadingState(3) and showRetry.
     */
    @Override
    public void showEmpty() {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
            // The flag is inverted: refreshing true reopens load more, and false marks that there
            // is no more data.
            mYcRefreshLayout.setLoadmoreFinished(!refreshing);
        }
    }

    @Override
    public void onTitleClick(String id, int position) {
        Intent intent = new Intent(getParentActivity(), SaveQuestionActivity.class);
        intent.putExtra("questionId", id);
        // Opens the question editor for the given id. A non-null result reloads the first page
        // through refreshAfterChange.
        Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
        if (observable != null) {
            observable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent data) {
                    handleResult(data);
                }

                public void handleResult(Intent data) {
                    if (data != null && presenter != null) {
                        refreshAfterChange(userId);
                    }

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
            // The event is reported only when the launch returned an observable. Positions are
            // one-based, so position 0 is reported as "1".
            new EventTracker.Builder().setContentId(id).setPageName("gerenwenda").setPosition("" + (position + 1))
                    .setUserId("" + userId).setChannel("creatorhub").setContentType("answer").build().report();
        }
    }

    @Override
    public void onItemClick(String id, int position, Question item) {
        // This reads item.info.questionId, so item and item.info must be non-null. The report is
        // sent before the activity launch is attempted.
        new EventTracker.Builder().setContentId(item.info.questionId).setPageName("gerenwenda").setPosition("" + (position + 1))
                .setUserId("" + userId).setChannel("creatorhub").setContentType("answer").build().report();
        if (getParentActivity() != null) {
            Intent intent = new Intent(getParentActivity(), QuestionDetailActivity.class);
            intent.putExtra("keyPageFromQuestionDetailQuestion", item);
            intent.putExtra("questionId", id);
            intent.putExtra("questionFrom", 2);
            Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
            if (observable != null) {
                observable.subscribe(new Observer<Intent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Intent data) {

                        handleResult(data);
                    }

                    // If the detail screen deleted the question, the row at the position captured
                    // at click time is removed. An added answer (count above 0) or an edit reloads
                    // the first page instead. A result with none of these extras changes nothing.
                    public void handleResult(Intent data) {
                        if (data != null && presenter != null) {
                            if (data.getBooleanExtra("questionDel", false)) {
                                removeAnswer(position);
                            } else {
                                if (data.getIntExtra("questionAddAnswer", 0) > 0) {
                                    if (presenter != null) {
                                        refreshAfterChange(userId);
                                    }
                                } else if (data.getBooleanExtra("questionEdit", false)) {
                                    if (presenter != null) {
                                        refreshAfterChange(userId);
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    public void setCallback(OnTabSelectListener callback) {
        this.callback = callback;
    }

    /**
     * Lets the host switch tabs. refreshAfterChange always selects position 1 before it reloads.
     */
    public interface OnTabSelectListener {
        void onPositionSelected(int position);
    }


}
