/*
 * Shows a paged list of posts for one tag id and keeps it in step with a presenter. Each load
 * request carries a tag string, and the results come back to showEssenceDaily, showEssenceError or
 * setEssenceState with that same tag. The tag decides whether the rows are replaced, appended or
 * left alone. The page counter and startTime are shared between the requests and the result
 * handlers. Tapping a row opens the post detail for a result, and that result patches, removes or
 * updates the row. The scroll listener reports scroll direction to the parent fragment, reports
 * nearBottom to the callback, and logs exposure of the visible rows when scrolling stops.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.DataCallback2;
import presenter.EssenceDailyContract;
import presenter.EssenceDailyPresenter;
import presenter.ForumPostView;
import presenter.TagFragmentFactory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.adapter.DailyEssenceAdapter;
import com.ralvadex.interaction.forum.model.EssenceDailyModel;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ListStateHelper;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日精华
 */
@NBSInstrumented
public class DailyEssenceFragment extends BaseDailyEssenceFragment<EssenceDailyPresenter>
        implements EssenceDailyContract.EssenceDailyView, ForumPostView, View.OnClickListener,
        Loading.LoadingListener, OnLoadmoreListener, OnRefreshListener {
    /**
     * Every load request asks for this many posts. initViews also uses it to judge whether more
     * pages may exist.
     */
    private static final int pageSize = 20;
    /**
     * Results that carry this tag are appended to the current rows instead of replacing them.
     */
    private static final String moreDataTag = "getMoreDataTag";
    private LinearLayoutManager layoutManager;
    /**
     * Tag为“getDataTag”获取第一页数据
     * Tag为“getDataRefreshTag”刷新数据
     * Tag为“getMoreDataTag”时候加载更多数据
     */
    public static final String dataTag = "getDataTag";
    /**
     * Handled like dataTag, but silently: an empty result clears the list without showing the
     * empty-state view.
     */
    public static final String onlyCacheTag = "getDataOnlyCacheTag";
    /**
     * Used by reload and refresh, and always sent with page 1.
     */
    public static final String refreshTag = "getDataRefreshTag";
    /**
     * Set through setCallback and told on every scroll event whether nearBottom is set.
     */
    private DataCallback2 presenter3;
    /**
     * Next page number to request. It starts at 1 and is reset to 1 by onRefresh, reload and
     * refresh. appendList advances it after a non-empty batch, and handleResult advances it when
     * the presenter reports page 0.
     */
    private int page = 1;
    private DailyEssenceAdapter adapter;
    /**
     * Set in initViews by casting the parent fragment, so a parent of any other type throws
     * ClassCastException.
     */
    private ForumChoiceFragment parentFragment;
    /**
     * Returned by canPost and recomputed on every scroll event.
     */
    private boolean nearBottom = false;
    /**
     * Mirrors setUserVisibleHint; scroll direction is sent to the parent only while it is true.
     */
    private boolean userVisible;
    /**
     * Created in initViews inside mLoadingNsv, and reused while it is still attached there.
     */
    private Loading loading;
    /**
     * These views are assigned by the view binding class and set back to null by unbind, which is
     * why the handlers null-check mRefreshView and mRvDaily.
     */
    @BindView(R.id.interaction_forum_rv_daily)
    RecyclerView mRvDaily;
    @BindView(R.id.forum_bp_refresh)
    BPRefreshLayout mRefreshView;
    @BindView(R.id.forum_fl_essence_root)
    FrameLayout mRootFl;
    @BindView(R.id.forum_loading_view)
    NestedScrollView mLoadingNsv;
    /**
     * Taken from the last model whose findStartTime is non-empty, and sent only with load-more
     * requests.
     */
    private String startTime;
    /**
     * Read from the arguments by initArguments; without arguments they stay 0 and false. tagId
     * selects the list and forms the "channel_" tracking value.
     */
    private int from, tagId;
    private boolean forumIsCache;
    /**
     * Kept so setScrollListener can remove the previous listener before adding a new one, since
     * initViews can run again from onPageEnd.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Stores the values under the keys initArguments reads back; topicId is saved as "tagId".
     */
    public static DailyEssenceFragment newInstance(int from, int topicId, boolean forumIsCache) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putInt("tagId", topicId);
        args.putBoolean("forumIsCache", forumIsCache);
        DailyEssenceFragment fragment = new DailyEssenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_daily_essence_fragment;
    }

    /**
     * The arguments are read first, and then clearSelection creates the presenter that every later
     * load call goes through.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
        clearSelection();
        int itemWidth = DensityUtils2.dp2px(112.0F);
        int spanCount = DensityUtils2.getScreenWidth() / itemWidth;
    }

    private void initArguments() {
        if (getArguments() != null) {
            this.from = getArguments().getInt("from");
            this.tagId = getArguments().getInt("tagId");
            this.forumIsCache = getArguments().getBoolean("forumIsCache", false);
        }
    }

    /**
     * Requests the current page with dataTag and empty cursor values, so the result replaces the
     * list.
     */
    @Override
    protected void fetchData() {
        if (presenter != null) {
            ((EssenceDailyPresenter) presenter).loadDailyListByTag(tagId, page, pageSize, dataTag, "", "");
        }
    }

    /**
     * Loads only when the adapter exists and is empty, so a filled list is not reloaded. Before
     * initViews has created the adapter, this does nothing.
     */
    @Override
    protected void refreshData() {
        if (adapter != null && adapter.getItemCount() <= 0 && presenter != null) {
            ((EssenceDailyPresenter) presenter).loadDailyListByTag(tagId, page, pageSize, dataTag, "", "");
        }
    }

    /**
     * Can run more than once, because onPageEnd calls it. The Loading view and the adapter are
     * reused when they exist, so posts already loaded survive.
     */
    @Override
    protected void initViews() {
        parentFragment = ((ForumChoiceFragment) getParentFragment());
        mRefreshView.init();
        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableOverScrollBounce(false);
        mRefreshView.setOnLoadmoreListener(this);
        mRefreshView.setOnRefreshListener(this);
        // A new Loading is made only when none exists or the old one belongs to a different
        // container, for example after the view has been recreated.
        if (loading == null || loading.getParent() != mLoadingNsv) {
            loading = Loading.create(getParentActivity(), mLoadingNsv);
            loading.setLoadingListener(this);
        }
        layoutManager = new LinearLayoutManager(getParentActivity());
        mRvDaily.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new DailyEssenceAdapter(getParentActivity(), new ArrayList<>());
        }
        mRvDaily.setAdapter(adapter);
        // Sets the load-more footer from the item count. Zero items disables load-more. With page
        // 3 the threshold is (3-1)*20 = 40: 35 items mark the list as finished, while 40 items
        // leave more to load.
        if (adapter.getItemCount() == 0) {
            mRefreshView.setEnableLoadmore(false);
            mRefreshView.finishLoadmore(0, true, true);
        } else if (adapter.getItemCount() < (page - 1) * pageSize) {
            mRefreshView.finishLoadmore(0, true, true);
        } else {
            mRefreshView.finishLoadmore(0, true, false);
        }
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Skips the click when there is no data or the row at this position is null.
                if (adapter == null || CollectionUtils.isEmpty(adapter.getData())
                        || adapter.getData().get(position) == null) {
                    return;
                }
                // position is captured by the closures below and is used again when the detail
                // result arrives.
                PostDetail postDetail = (PostDetail) adapter.getData().get(position);
                Intent intent = PostDetailActivity.buildDetailIntent(getParentActivity(), postDetail.forumId,
                        postDetail.id, postDetail.postType, postDetail.daily ? 1 : 0, false, 0, postDetail);
                // A null observable means there is no result to wait for, so only the click
                // tracking runs.
                Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
                if (observable != null) {
                    observable.subscribe(new Observer<Intent>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Intent intent) {
                            this.handleActionResult(intent);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        // Applies the detail result to the row at the captured position. Each
                        // branch re-checks the data, because the list may have changed while the
                        // detail was open. Code 80 copies a nonzero forumId, code 70 removes the
                        // row, and code 90 updates the reply count and the liked flag.
                        private void handleActionResult(Intent result) {
                            if (result != null) {
                                int actionType = result.getIntExtra("actionPost", 0);
                                if (actionType == 80) {
                                    int fromId = result.getIntExtra("forumId", 0);
                                    if (fromId != 0) {
                                        if (CollectionUtils.isEmpty(adapter.getData()) || adapter.getData().get(position) == null) {
                                            return;
                                        }
                                        ((PostDetail) adapter.getData().get(position)).forumId = fromId;
                                    }
                                } else if (actionType == 70) {
                                    if (CollectionUtils.isEmpty(adapter.getData()) || adapter.getData().get(position) == null) {
                                        return;
                                    }
                                    adapter.getData().remove(position);
                                    adapter.notifyItemRemoved(position);
                                    adapter.notifyItemChanged(position);
                                } else if (actionType == 90) {
                                    if (CollectionUtils.isEmpty(adapter.getData()) || adapter.getData().get(position) == null) {
                                        return;
                                    }
                                    boolean isLiked = result.getBooleanExtra("postPraise", false);
                                    int replyNum = result.getIntExtra("replyNum", 0);
                                    ((PostDetail) adapter.getData().get(position)).repliesNum = ((PostDetail) adapter.getData().get(position)).repliesNum + replyNum;
                                    ((PostDetail) adapter.getData().get(position)).liked = isLiked;
                                    // The "reply" payload lets the adapter rebind only part of the
                                    // row.
                                    adapter.notifyItemChanged(position, "reply");
                                }
                            }
                        }
                    });
                }

                // The position is reported 1-based, so the first row is "1".
                new EventTracker.EventBuilder()
                        .setPostId(postDetail.id)
                        .setChannel("channel_" + tagId)
                        .setPosition("" + (position + 1))
                        .setType("post").build().track();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        setScrollListener();
    }

    private void setScrollListener() {
        if (mRvDaily != null) {
            mRvDaily.removeOnScrollListener(scrollListener);
            mRvDaily.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // dy < 0 means the list is moving toward its top, and that is passed on as
                    // true.
                    if (parentFragment != null && dy != 0 && userVisible) {
                        parentFragment.notifyParentVisibility(dy < 0);
                    }
                    if (layoutManager != null) {
                        // nearBottom is true once the first visible row index reaches
                        // TagFragmentFactory.itemWidth. presenter3 is notified on every scroll
                        // event, in either branch.
                        if (layoutManager.findFirstVisibleItemPosition() >= TagFragmentFactory.itemWidth) {
                            nearBottom = true;
                            if (presenter3 != null) {
                                presenter3.onPageSelected(tagId, nearBottom, true);
                            }
                        } else {
                            nearBottom = false;
                            if (presenter3 != null) {
                                presenter3.onPageSelected(tagId, nearBottom, true);
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        // The AbsListView idle constant is 0, like RecyclerView's. When scrolling
                        // stops, dismiss logs exposure of the rows on screen.
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 加载
     *
     * @param list
     */
    private void appendList(List<PostDetail> list) {
        // An empty batch only marks load-more as finished and leaves page unchanged. A non-empty
        // batch advances page and inserts the rows after the existing ones: with 20 existing rows
        // and 20 new ones, this calls notifyItemRangeInserted(20, 20).
        if (CollectionUtils.isEmpty(list)) {
            if (mRefreshView != null) {
                mRefreshView.finishLoadmore(0, true, true);
            }
            return;
        }
        page++;
        updateLoadMoreState(list, 1);
        if (adapter != null) {
            int position = adapter.getData().size();
            adapter.getData().addAll(list);
            adapter.notifyItemRangeInserted(position, list.size());
        }
    }

    /**
     * 刷新
     *
     * @param tag
     * @param list
     * @param page
     * @param silent
     */
    private void handleResult(String tag, List<PostDetail> list, int page, boolean silent) {
        // Pull-to-refresh is stopped and the loading view is set to success before the list is
        // examined.
        hideRefresh();
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
        // page here is the value the presenter reported. Only 0 advances the fragment's own
        // counter.
        if (page == 0)
            this.page++;
        // An empty result clears the rows and disables load-more. The empty-state text is shown
        // unless silent is set, as it is for onlyCacheTag.
        if (CollectionUtils.isEmpty(list)) {
            if (mRefreshView != null) {
                mRefreshView.setEnableLoadmore(false);
                mRefreshView.finishLoadmore(0, true, true);
            }
            if (adapter != null && adapter.getData() != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            if (loading != null && !silent) {
                loading.setStatus(Loading.Status.EMPTY, "暂无帖子", "");
            }
            return;
        } else {
            updateLoadMoreState(list, page);
        }
        if (adapter != null) {
            adapter.setData5(list);
        }
        if (mRvDaily != null) {
            // refreshIfSelected is posted, so it runs on a later pass of the main thread, after
            // the new data has been handed to the adapter.
            mRvDaily.post(new Runnable() {
                @Override
                public void run() {
                    refreshIfSelected();
                }
            });
        }
    }

    /**
     * 更新加载更多状态
     *
     * @param list
     */
    private void updateLoadMoreState(List<PostDetail> list, int page) {
        // Both callers pass a non-empty list. With at least one item, load-more is re-enabled and
        // the finished flag is cleared.
        if (list.size() >= 1) {
            if (mRefreshView != null) {
                mRefreshView.setEnableLoadmore(true);
                mRefreshView.setLoadmoreFinished(false);
                mRefreshView.finishLoadmore(0, true, false);
            }
        } else {
            if (mRefreshView != null) {
                mRefreshView.setEnableLoadmore(true);
                mRefreshView.finishLoadmore(0, true, true);
            }
        }
    }


    @Override
    public void showEssenceDaily(EssenceDailyModel model, String tag, int page) {
        // The tag chooses the action. First-page and refresh results replace the rows, cache-only
        // results replace them silently, and load-more results are appended. An unknown tag
        // changes no rows, but startTime is still updated.
        if (dataTag.equals(tag) || refreshTag.equals(tag)) {
            handleResult(tag, model.list, page, false);
        } else if (moreDataTag.equals(tag)) {
            appendList(model.list);
        } else if (onlyCacheTag.equals(tag)) {
            handleResult(tag, model.list, page, true);
        }
        if (model != null && !StringUtils.isEmpty(model.findStartTime)) {
            startTime = model.findStartTime;
        }
    }

    @Override
    public void showEssenceError(Throwable e, String tag) {
        // A failed load-more only stops the footer spinner, and the existing rows stay.
        if (moreDataTag.equals(tag)) {
            if (mRefreshView != null) {
                mRefreshView.finishLoadmore();
            }
        } else if (dataTag.equals(tag) || refreshTag.equals(tag)) {
            // A failed first page or refresh keeps any rows already loaded and shows the error
            // view only when there are none. Errors for onlyCacheTag are ignored.
            if (adapter != null && adapter.getDataCount() > 0) {
                if (mRefreshView != null) {
                    mRefreshView.finishLoadmore(0, true, true);
                }
            } else {
                if (loading != null) {
                    loading.setStatus(Loading.Status.ERROR);
                }
            }
            hideRefresh();
        }
    }

    @Override
    public void setEssenceState(String tag, boolean state) {
        // For load-more, the footer is marked as having no more data. For first-page or refresh,
        // ListStateHelper shows the "暂无帖子" empty state.
        if (moreDataTag.equals(tag)) {
            if (mRefreshView != null) {
                mRefreshView.finishLoadmore(0, true, true);
            }
        } else if (refreshTag.equals(tag) || dataTag.equals(tag)) {
            ListStateHelper.showEmptyState(adapter, mRefreshView, loading, "", "暂无帖子");
            hideRefresh();
        }
    }

    /**
     * True only while the activity is alive and not finishing and the fragment is attached; this
     * guards setUserVisibleHint.
     */
    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    /**
     * Replaces the presenter with a new one bound to this view; onCreate calls it.
     */
    @Override
    public void clearSelection() {
        presenter = new EssenceDailyPresenter(this);
    }

    /**
     * Sends the id of the last row as a cursor, together with startTime and the current page. With
     * no rows, the cursor is "".
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            String lastPostId = "";
            if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
                PostDetail postDetail = (PostDetail) adapter.getData().get(adapter.getData().size() - 1);
                if (postDetail != null) {
                    lastPostId = postDetail.id;
                }
            }
            ((EssenceDailyPresenter) presenter).loadDailyListByTag(tagId, page, pageSize, moreDataTag, lastPostId, startTime);
        }
    }

    /**
     * Pull-to-refresh restarts at page 1 with dataTag. showEssenceDaily handles dataTag the same
     * way as refreshTag.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            page = 1;
            ((EssenceDailyPresenter) presenter).loadDailyListByTag(tagId, page, pageSize, dataTag, "", "");
        }
    }

    private void hideRefresh() {
        if (mRefreshView != null) {
            mRefreshView.finishRefresh();
        }
    }

    /**
     * The retry from the Loading view restarts at page 1 with refreshTag; status is not read.
     */
    @Override
    public void reload(Loading.Status status) {
        if (presenter != null) {
            page = 1;
            ((EssenceDailyPresenter) presenter).loadDailyListByTag(tagId, page, pageSize, refreshTag, "", "");
        }
    }

    @Override
    public void refresh() {
        // page is reset even when there is no presenter.
        page = 1;
        if (presenter != null) {
            ((EssenceDailyPresenter) presenter).loadDailyListByTag(tagId, page, pageSize, refreshTag, "", "");
        }
    }

    /**
     * Logs an exposure for each visible row whose index lies inside the data, with a 1-based
     * position. If the first visible row is 3 and the last is 6, positions 4 to 7 are tracked. Any
     * exception, such as one raised before layoutManager exists, is caught and printed.
     */
    @Override
    public void dismiss() {
        try {
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            int count = end - start;
            if (count >= 0 && start >= 0) {
                for (int i = start; i <= end; i++) {
                    if (i >= 0 && i < adapter.getData().size()) {
                        EventTracker.trackExposure(((PostDetail) adapter.getData().get(i)).id,
                                "post",
                                "channel_" + tagId,
                                "" + (i + 1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCurrentTag() {
        // The tag id is returned as text, for example 12 becomes "12".
        return "" + tagId;
    }


    /**
     * Runs initViews again, which rebinds the adapter and listeners while keeping the loaded rows.
     */
    @Override
    public void onPageEnd() {
        initViews();
    }

    @Override
    public void onClick(View v) {
        // The handler body is wrapped in the instrumentation enter and exit calls. Only the
        // back-to-top icon is handled: it logs an event and jumps to the first row.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.forum_detail_top_icon:
                //点击回顶部
                EventTracker.trackEvent("huidingbu");
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setCallback(DataCallback2 callback) {
        this.presenter3 = callback;
    }

    @Override
    public boolean canPost() {
        // Returns the value the last scroll event computed, false before any scroll.
        return nearBottom;
    }

    @Override
    public void scrollToTop() {
        // Jumps with offset 0, so the first row sits at the very top.
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // The parent is told to show itself only when the fragment is attached and visible and
        // initViews has already set parentFragment.
        if (hasSelection() && isVisibleToUser && parentFragment != null) {
            parentFragment.notifyParentVisibility(true);
        }
    }

}
