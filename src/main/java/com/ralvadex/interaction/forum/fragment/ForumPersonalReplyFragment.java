/*
 * Shows a paged list of a user's forum replies in a RecyclerView. An AnswerListPresenter fills it
 * through the AnswerContract.AnswerView callbacks. Loading is lazy: both setUserVisibleHint and
 * onViewCreated go through requestData. That method fetches the first page once, and after that
 * re-requests only when the list is empty and was not reported empty. When the "from" argument is
 * 1, a header with two sort tabs (all replies / unreplied) is added, and tabPosition goes with
 * every request so the presenter can filter. List results and errors come back into showAnswerList
 * and showErrorCode, which update the Loading overlay, the adapter and the load-more state, and
 * keep lastPid as the cursor for the next page.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.AnswerContract;
import presenter.AnswerListPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.activity.PublicReplyPostActivity;
import com.ralvadex.interaction.forum.adapter.InteractionForumAskAdapter;
import com.ralvadex.interaction.forum.model.ForumPersonlAnswerItemBean;
import com.ralvadex.interaction.forum.model.IgnoreReceiveReply;
import com.ralvadex.interaction.forum.views.ReplyTabStyler;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the adapter's action, item-click and load-more listener,
 * so every list event ends up in this class.
 */
@NBSInstrumented
public class ForumPersonalReplyFragment extends BaseInteractionFragment<AnswerListPresenter>
        implements AnswerContract.AnswerView, InteractionForumAskAdapter.AskActionListener, ItemClickListener, OnLoadmoreListener {
    /**
     * Tag prefix for ignore requests. onIgnoreConfirm appends the item position and
     * showIgnoreResult parses it back, e.g. position 3 travels as "ignoreReceiveReply3".
     */
    private static final String IGNORE_REPLY_PREFIX = "ignoreReceiveReply";
    public NBSTraceUnit traceUnit;
    /**
     * User whose replies are listed. It is sent with every presenter request and can change
     * through reloadForUser or setUserId.
     */
    private int       userId;
    /**
     * Value of the "from" argument, 0 when absent. Only 1 turns on the sort tabs, the adapter's
     * ignore mode and the top-margin empty state.
     */
    private int       fromType;
    /**
     * True once an empty result has been shown. reloadIfEmpty checks it so that an empty list is
     * not re-requested each time the fragment becomes visible.
     */
    private boolean                  isEmptyList;
    private InteractionForumAskAdapter askAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until initLoading runs, so several methods use its null check to tell whether the
     * view has been set up.
     */
    private Loading             loading;
    /**
     * pId of the last item in the adapter. onLoadmore sends it as the paging cursor, and it is
     * reset to 0 on an empty result in tab mode.
     */
    private long lastPid;
    @BindView(R2.id.loading_view)
    NestedScrollView     loadingView;
    @BindView(R2.id.rl_question)
    RecyclerView         mRlAsk;
    @BindView(R2.id.yc_refresh_layout)
    BPRefreshLayout      mYcRefreshLayout;
    private TabLayout sortTabLayout;
    private View sortHeaderView;
    /**
     * 0 for the "all" tab, 1 for the "unreplied" tab. It is set back to 0 each time the tabs are
     * rebuilt.
     */
    private int tabPosition;
    /**
     * Unreplied total last received from the server, decremented locally when an item leaves the
     * unreplied tab so the tab title stays in step.
     */
    private int unrepliedCount;
    /**
     * These three flags coordinate lazy loading between the visibility hint and the view
     * lifecycle.
     */
    protected boolean userVisible;
    protected boolean viewCreated;
    protected boolean dataRequested;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            // A visible hint that arrives before the view exists does nothing here. onViewCreated
            // later sees userVisible and requests the data.
            tryLoad();
        } else {
            userVisible = false;
            onUserHidden();
        }
    }

    protected void tryLoad() {
        // Requests only after onViewCreated. onDestroyView clears the flag again.
        if (viewCreated) requestData();
    }

    protected void markViewCreated() {
        viewCreated = true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.interaction.forum.fragment.ForumPersonalReplyFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.interaction.forum.fragment.ForumPersonalReplyFragment");
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without arguments, userId and fromType keep their default of 0.
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
            fromType = getArguments().getInt("from", 0);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters here. The presenter (clearSelection) and the adapter and Loading
        // (initList) must exist before requestData, which needs both.
        markViewCreated();
        // Replaces the presenter with a fresh one bound to this fragment each time a view is
        // created.
        clearSelection();
        initList();
        if (userVisible) {
            requestData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_personal_answer_fragmemt;
    }

    private void initSortTabs() {
        // The header view is inflated once and reused when the view is recreated.
        if (sortHeaderView == null) {
            sortHeaderView = LayoutInflater.from(getParentActivity()).inflate(R.layout.interaction_forum_receive_reply_sort, mRlAsk, false);
        }
        // A view can belong to only one parent, so the header is detached from any previous list
        // before it is added to the new adapter.
        if (sortHeaderView.getParent() != null) {
            ((ViewGroup) sortHeaderView.getParent()).removeView(sortHeaderView);
        }
        askAdapter.addHeaderView(sortHeaderView);
        sortTabLayout = (TabLayout) sortHeaderView.findViewById(R.id.forum_receive_tl);
        // Clearing the listeners and tabs first keeps a rebuild from stacking duplicate tabs or
        // listeners.
        sortTabLayout.clearOnTabSelectedListeners();
        sortTabLayout.removeAllTabs();

        TabLayout.Tab allTab = sortTabLayout.newTab();
        ReplyTabStyler.initTab(allTab, "全部回复");
        TabLayout.Tab unrepliedTab = sortTabLayout.newTab();
        ReplyTabStyler.initTab(unrepliedTab, "未回复");

        sortTabLayout.addTab(allTab);
        sortTabLayout.addTab(unrepliedTab);

        // Styles the initial state by hand so it matches tabPosition 0 below.
        ReplyTabStyler.selectTab(allTab);
        ReplyTabStyler.deselectTab(unrepliedTab);

        tabPosition = 0;

        sortTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ReplyTabStyler.selectTab(tab);
                // Switching tabs reloads page 1 with the new filter. Because showAnswerList treats
                // type 1 as a replacing load, the old tab's rows are cleared.
                tabPosition = tab.getPosition() == 0 ? 0 : 1;
                if (presenter != null) {
                    presenter.requestList(userId, 1, fromType, tabPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ReplyTabStyler.deselectTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Stores the user id and source type as arguments, which onCreate reads back.
     */
    public static ForumPersonalReplyFragment newInstance(int id, int from) {
        ForumPersonalReplyFragment fragment = new ForumPersonalReplyFragment();
        Bundle args = new Bundle();
        args.putInt("userId", id);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until the view has been set up (loading non-null). It turns load-more back on,
     * since an earlier empty result may have turned it off.
     */
    public void reloadForUser(int targetUserId) {
        userId = targetUserId;
        if (loading != null) {
            mYcRefreshLayout.setEnableLoadmore(true);
            presenter.requestList(targetUserId, 1, fromType, tabPosition);
        }
    }

    /**
     * Pull-to-refresh is off, so the layout serves only for loading more at the bottom.
     */
    private void initRefreshLayout() {
        mYcRefreshLayout.init();
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    private void initLoading() {
        loading = Loading.create(getParentActivity(), loadingView);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status type) {
                // Retrying after an error shows the spinner again and reloads page 1 with the
                // current tab.
                if (type == Loading.Status.ERROR) {
                    if (presenter != null && loading != null) {
                        loading.setStatus(Loading.Status.START);
                        presenter.requestList(userId, 1, fromType, tabPosition);
                    }
                } else if (type == Loading.Status.EMPTY) {
                    if(getParentActivity() == null) {
                        return;
                    }
                    if (loading != null) {
                        // The EMPTY reload case shows the empty state again and marks the list as
                        // known-empty.
                        loading.setStatus(Loading.Status.EMPTY, "暂无回帖", "");
                        isEmptyList = true;
                    }
                }
            }
        });
    }

    public void initList() {
        initRefreshLayout();
        initLoading();
        isEmptyList = false;
        // A new adapter is made for each view, so rows loaded earlier are dropped and isEmptyList
        // is reset with it.
        askAdapter = new InteractionForumAskAdapter(getParentActivity(), new ArrayList<>());
        askAdapter.setMode(fromType);
        if (fromType == 1) {
            askAdapter.setIgnoreMode(tabPosition);
        }
        askAdapter.setListener(this);
        layoutManager = new LinearLayoutManager(getParentActivity());
        mRlAsk.setLayoutManager(layoutManager);
        // The tabs are added as an adapter header, so this must run after the adapter exists and
        // before it is attached to the list.
        if (fromType == 1) {
            initSortTabs();
        }
        mRlAsk.setAdapter(askAdapter);
        askAdapter.setOnItemClickListener(this);
    }

    private void requestData() {
        // The first call loads page 1. Later calls, such as after the view is recreated or on a
        // new visible hint, reload only an empty list.
        if (dataRequested) {
            reloadIfEmpty();
        } else {
            dataRequested = true;
            loadFirstPage();
        }
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private void reloadIfEmpty() {
        // Re-requests only when the adapter shows nothing and no empty result is on record.
        if (askAdapter != null && askAdapter.getItemCount() <= 0 && !isEmptyList) {
            if (presenter != null) {
                requestPage(true);
            }
        }
    }

    private void loadFirstPage() {
        if (loading != null) {
            if (presenter != null) {
                requestPage(true);
            }
        }
    }

    /**
     * Both branches send request type 101, which showAnswerList treats as replacing the list.
     * tryshow only decides whether the spinner is shown first.
     */
    public void requestPage(boolean tryshow) {
        if (tryshow) {
            loading.setStatus(Loading.Status.START);
            presenter.requestList(userId, 101, fromType, tabPosition);
        } else {
            presenter.requestList(userId, 101, fromType, tabPosition);
        }
    }

    /**
     * type 1 means success and type 2 means error, but an error still shows content if the adapter
     * holds rows. type 3 means an empty result. Nothing happens before the view is set up.
     */
    public void updateLoadState(int type) {
        if (loading != null) {
            if (type == 1) {
                loading.setStatus(Loading.Status.SUCCESS);
                isEmptyList = false;
            } else if (type == 2) {
                if (askAdapter.getDataCount2() > 0) {
                    loading.setStatus(Loading.Status.SUCCESS);
                } else {
                    loading.setStatus(Loading.Status.ERROR);
                }
                isEmptyList = false;
            } else if (type == 3) {
                // In tab mode the empty state pushes the loading view down by the y44 dimension,
                // clears the rows and resets the paging cursor.
                if (fromType == 1) {
                    if (askAdapter != null) {
                        isEmptyList = true;
                        loading.setStatus(Loading.Status.EMPTY, "暂无回帖", "");
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
                        params.topMargin = DensityUtils2.getDimensionPixelSize(R.dimen.y44);
                        askAdapter.clear();
                        askAdapter.notifyDataSetChanged();
                    }
                    lastPid = 0;
                } else {
                    // In other modes an empty result keeps rows that are already shown and shows
                    // the empty state only when the adapter has none.
                    if (askAdapter != null && !CollectionUtils.isEmpty(askAdapter.getData())) {
                        loading.setStatus(Loading.Status.SUCCESS);
                        isEmptyList = false;
                    } else {
                        isEmptyList = true;
                        loading.setStatus(Loading.Status.EMPTY, "暂无回帖", "");
                    }
                }
                // Load-more is turned off for every empty result. reloadForUser or a later list
                // result turns it back on.
                mYcRefreshLayout.setEnableLoadmore(false);
            }
        }
    }

    // AnswerView 接口
    @Override
    public void showAnswerList(List<ForumPersonlAnswerItemBean> array, int size, int type, int count, int forceto) {
        // Each result ends the load-more animation and re-enables load-more before the rows are
        // applied.
        mYcRefreshLayout.finishLoadmore();
        mYcRefreshLayout.setEnableLoadmore(true);
        updateLoadState(1);
        if (fromType == 1) {
            askAdapter.setIgnoreMode(tabPosition);
        }

        // Types 1 and 101 are first-page loads that replace the rows. Any other type is appended
        // as a further page.
        if (type == 1 || type == 101) {
            askAdapter.clear();
        }

        // A page shorter than PAGE_SIZE is taken as the last one, so load-more is marked finished.
        // A full page leaves it open.
        if (array.size() < AnswerListPresenter.PAGE_SIZE) {
            askAdapter.addData(array);
            mYcRefreshLayout.setLoadmoreFinished(true);
        } else {
            askAdapter.addData(array);
            mYcRefreshLayout.setLoadmoreFinished(false);
        }
        List<ForumPersonlAnswerItemBean> data = askAdapter.getData();
        // The last row's pId after appending becomes the cursor for the next load-more.
        lastPid = data.get(data.size() - 1).pId;

        // Only when forceto is 1 does count update the unreplied tab title and the local counter.
        if (sortTabLayout != null && forceto == 1) {
            TabLayout.Tab unrepliedTab = sortTabLayout.getTabAt(1);
            ReplyTabStyler.setTabText(unrepliedTab, buildUnrepliedTitle(count));
            unrepliedCount = count;
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        EventTracker.logEvent("interactionqaask");

        // Error codes 2 and 3 map to error and empty. Any other code is shown as success with the
        // current rows.
        if (errorCode == 2) {
            updateLoadState(2);
        } else if (errorCode == 3) {
            updateLoadState(3);
        } else {
            updateLoadState(1);
        }
    }

    @Override
    public void showIgnoreResult(String tag, IgnoreReceiveReply ignoreReceiveReply) {
        // Acts only while the unreplied tab is open. The position is parsed back from the tag's
        // suffix.
        if (tag != null && tag.contains(IGNORE_REPLY_PREFIX) && tabPosition == 1) {
            int position = CommonUtils.parseIntSafe(tag.substring(IGNORE_REPLY_PREFIX.length()));
            if (askAdapter != null && askAdapter.getHeaderCount() >= 1 && !CollectionUtils.isEmpty(askAdapter.getData())) {
                askAdapter.getData().remove(position);
                // Adapter positions include the headers: with one header, data index 2 is adapter
                // position 3.
                askAdapter.notifyItemRemoved(position + askAdapter.getHeaderCount());
                askAdapter.notifyItemRangeChanged(position + askAdapter.getHeaderCount(), askAdapter.getItemCount());

                if (sortTabLayout != null && tabPosition == 1) {
                    // The title is updated from the local counter, e.g. from "未回复(5)" to "未回复(4)".
                    unrepliedCount--;
                    TabLayout.Tab unrepliedTab = sortTabLayout.getTabAt(1);
                    ReplyTabStyler.setTabText(unrepliedTab, buildUnrepliedTitle(unrepliedCount));
                }
            }
        }
    }

    /**
     * A positive count is shown in brackets, e.g. 5 gives "未回复(5)". Zero or less shows the bare
     * label.
     */
    private String buildUnrepliedTitle(int count) {
        if (count > 0) {
            return "未回复(" + count + ")";
        }
        return "未回复";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Reports true whenever the fragment is attached to an activity.
     */
    @Override
    public boolean hasSelection() {
        return isAdded();
    }

    @Override
    public void clearSelection() {
        this.presenter = new AnswerListPresenter(this);
    }

    // OnLoadmoreListener 上拉加载更多回调
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With no network, the load-more animation is stopped and the overlay shows success, so
        // the current rows stay visible.
        if (!NetworkUtils.isNetworkAvailable()) {
            mYcRefreshLayout.finishLoadmore();
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
        } else if (presenter != null) {
            // Asks for the page after lastPid with the same user, source type and tab filter.
            presenter.loadMoreAnswers(userId, fromType, tabPosition, lastPid);
        }
    }

    @Override
    public void showRefreshDone() {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showNoMoreData() {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishLoadmore();
            // Marking load-more finished is the inverse of enable, so false stops further pages.
            mYcRefreshLayout.setLoadmoreFinished(!enable);
        }
    }

    @Override
    public void onReplyClick(ForumPersonlAnswerItemBean answerBean) {
        // 跳转用户主页
        if (answerBean.replyPostType == 0) {
            if (answerBean.user != null) {
                ModuleRouter.openPersonalHomepage(getParentActivity(), 1, answerBean.user.uid);
            }
        } else if (answerBean.replyPostType == 1) {
            if (answerBean.replyTo != null && answerBean.replyTo.replyPoster != null) {
                ModuleRouter.openPersonalHomepage(getParentActivity(), 1, answerBean.replyTo.replyPoster.uid);
            }
        }
    }

    // 列表点击事件
    @Override
    public void onItemClick(ForumPersonlAnswerItemBean item, int position) {
        // 跳转帖子详情
        if (item.replyPostType == 0) {
            // A type 0 item opens its post with no floor. A type 1 item opens at replyTo.rpFloor,
            // but only when verifyStatus is not -1.
            startActivity(PostDetailActivity.buildDetailIntentWithFloor(getParentActivity(), CommonUtils.parseIntSafe(String.valueOf(item.forumId)),
                    item.tid + "", item.postType, item.daily ? 1 : 0, false, 0, null, null));
        } else if (item.replyPostType == 1 && item.replyTo != null && item.verifyStatus != -1) {
            startActivity(PostDetailActivity.buildDetailIntentWithFloor(getParentActivity(), CommonUtils.parseIntSafe(String.valueOf(item.forumId)),
                    item.tid + "", item.postType, item.daily ? 1 : 0, false, 0, null, item.replyTo.rpFloor + ""));
        }
    }

    // 列表点击事件
    @Override
    public void onIgnoreClick(ForumPersonlAnswerItemBean item) {
        // 跳转用户主页
        if (item.replyUser != null) {
            // Opens the profile of replyUser when it is present.
            ModuleRouter.openPersonalHomepage(getParentActivity(), 1, item.replyUser.uid);
        }
    }

    // 列表点击事件
    @Override
    public void onReplyButtonClick(ForumPersonlAnswerItemBean item, int position, int tabType) {
        // 打点 - 回复按钮
        new EventTracker.EventBuilder()
                .setEventName("huifuanniu")
                .setPageId("gerentiezitab_shoudaodehuifu_quanbutab")
                .setContentId(item.tid + "")
                .setPosition((position + 1) + "")
                .setContentType("post")
                .build()
                .send();

        // Opens the reply editor for a result. The subscription's onNext marks the item as replied
        // once the editor returns.
        Intent intent = PublicReplyPostActivity.createPostIntent(getParentActivity(), item.tid + "", CommonUtils.parseIntSafe(String.valueOf(item.forumId)), item.pId);
        Observable<Intent> activityLauncher = ActivityLauncher.startForResult(getParentActivity(), intent);
        if (activityLauncher != null) {
            activityLauncher.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent intent) {
                    if (askAdapter != null) {
                        item.replyStatus = 1;
                        // The row changes only if the click's tab is still the current one. In the
                        // all tab the row is redrawn with a payload; in the unreplied tab it is
                        // removed and the count goes down.
                        if (tabType == 0 && tabType == tabPosition) {
                            askAdapter.notifyItemChanged(position + askAdapter.getHeaderCount(), InteractionForumAskAdapter.PAYLOAD_REPLY_LIST);
                        } else if (tabType == 1 && tabType == tabPosition) {
                            if (askAdapter.getHeaderCount() >= 1 && !CollectionUtils.isEmpty(askAdapter.getData())) {
                                askAdapter.getData().remove(position);
                                askAdapter.notifyItemRemoved(position + askAdapter.getHeaderCount());
                                askAdapter.notifyItemRangeChanged(position + askAdapter.getHeaderCount(), askAdapter.getItemCount());

                                if (sortTabLayout != null && tabPosition == 1) {
                                    unrepliedCount--;
                                    TabLayout.Tab unrepliedTab = sortTabLayout.getTabAt(1);
                                    ReplyTabStyler.setTabText(unrepliedTab, buildUnrepliedTitle(unrepliedCount));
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

    @Override
    public void onIgnoreConfirm(ForumPersonlAnswerItemBean item, int position) {
        if (presenter != null) {
            // The ignore result arrives later in showIgnoreResult, which uses this tag to find the
            // row.
            presenter.requestById(IGNORE_REPLY_PREFIX + position, item.pId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dataRequested stays true, so the next onViewCreated goes through reloadIfEmpty, which
        // reloads into the new, empty adapter.
        viewCreated = false;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as the data index. The post opens at the item's pFloor, and
        // the click is tracked even when verifyStatus is -1.
        if (askAdapter != null && !CollectionUtils.isEmpty(askAdapter.getData()) && askAdapter.getData().get(position) != null) {
            ForumPersonlAnswerItemBean item = askAdapter.getData().get(position);
            if (item != null && item.verifyStatus != -1) {
                startActivity(PostDetailActivity.buildDetailIntentWithFloor(getParentActivity(), CommonUtils.parseIntSafe(String.valueOf(item.forumId)), item.tid + "",
                        item.postType, item.daily ? 1 : 0, false, 0, null, item.pFloor + ""));
            }
            // 列表点击打点
            new EventTracker.EventBuilder().setTargetId(item.tid + "").setPageId("gerentiezitab_shoudaodehuifu_quanbutab").setPosition((position + 1) + "").setContentType("post").build()
                    .send();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Long clicks are not consumed.
        return false;
    }

    /**
     * Empty hook run when the fragment becomes hidden. Subclasses can override it.
     */
    protected void onUserHidden() {
    }

    @Override
    public void onPause() {
        // Tracing instrumentation calls wrap the lifecycle callbacks and do not change what the
        // fragment does.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.interaction.forum.fragment.ForumPersonalReplyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.interaction.forum.fragment.ForumPersonalReplyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.ralvadex.interaction.forum.fragment.ForumPersonalReplyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.interaction.forum.fragment.ForumPersonalReplyFragment");
    }

}
