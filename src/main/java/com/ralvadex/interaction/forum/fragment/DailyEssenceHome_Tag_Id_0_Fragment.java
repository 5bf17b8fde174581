/*
 * Shows one tag's forum feed as a single list: a daily essence section, then a recommend section
 * headed by a title row, with click tracking, exposure tracking and scroll reporting. Two
 * presenter requests fill it. loadDailyListByTag answers through showEssenceDaily and
 * loadRecommend answers through showRecommend. Each answer rewrites its own backing list,
 * dailyItems or recommendItems, and then rebuildItemList joins the two into items, the list the
 * adapter renders. The presenter is created in onCreate through clearSelection, and the fetch
 * methods skip their requests while it is null.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.EssenceDailyContract;
import presenter.TagFragmentFactory;
import presenter.DataCallback2;
import presenter.EssenceRecommendPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.adapter.multi.DailyCheckMoreAdapter;
import com.ralvadex.interaction.forum.adapter.multi.DailyItemAdapter;
import com.ralvadex.interaction.forum.adapter.multi.DailyTitleAdapter;
import com.ralvadex.interaction.forum.model.EssenceDailyModel;
import com.ralvadex.interaction.forum.model.EssenceDailyRecommendModel;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyCheckMoreBean;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyItemBean;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyTitleBean;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.adapter.multitype.view.MultiTypeAdapter;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DailyEssenceHome_Tag_Id_0_Fragment extends BaseDailyEssenceFragment<EssenceRecommendPresenter> implements EssenceDailyContract.EssenceRecommendView, View.OnClickListener, Loading.LoadingListener, OnLoadmoreListener {

    /**
     * Request tags are passed to the presenter and come back with each answer, so the view
     * callbacks can tell a first load from a refresh, a cache-only load or a load-more.
     */
    public static final String TAG_INIT_RECOMMEND = "S_TAG_INIT_RECOMMEND";
    public static final String TAG_GET_DATA = "getDataTag";
    public static final String TAG_LOAD_MORE_RECOMMEND = "S_TAG_LOAD_MORE_RECOMMEND";
    public static final String TAG_GET_DATA_REFRESH = "getDataRefreshTag";
    public static final String TAG_GET_DATA_ONLY_CACHE = "getDataOnlyCacheTag";
    /**
     * Recommend page size: a returned page this large keeps load-more open, and a shorter one
     * marks the recommend feed as ended.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Daily batch size that is requested: a batch this large gets a trailing check-more row, and a
     * shorter one does not.
     */
    private static final int CHECK_MORE_MIN_SIZE = 5;
    private static final String TAG_GET_MORE_DATA = "getMoreDataTag";
    /**
     * Read from the arguments; sent with every daily request, used as the "channel_" suffix in
     * tracking and returned by getCurrentTag.
     */
    private int tagId;
    private int sourceFrom;
    /**
     * These four view fields are set by DailyEssenceHome_Tag_Id_0_Fragment_ViewBinding and are
     * null before binding and after unbind.
     */
    @BindView(2131493362)
    RecyclerView mRvDaily;
    @BindView(2131492902)
    BPRefreshLayout mRefreshView;
    @BindView(2131492953)
    FrameLayout mRootFl;
    @BindView(2131493054)
    NestedScrollView mLoadingNsv;
    /**
     * Lives inside mLoadingNsv; shows the error status when a first load fails with no rows on
     * screen, and calls reload on retry.
     */
    private Loading loadingView;
    /**
     * Next daily batch for check-more: 1 at start, 2 after a full first batch, then one more after
     * each further full batch.
     */
    private int page = 1;
    /**
     * Next recommend page for load-more: 2 after a non-empty first page, then increased after each
     * non-empty further page.
     */
    private int nextPage = 1;
    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter's list, always dailyItems followed by recommendItems; the positions the row adapters
     * report index into it.
     */
    private List items = new ArrayList();
    /**
     * Holds the recommend title row followed by recommend rows of type 1.
     */
    private List recommendItems = new ArrayList();
    /**
     * Holds daily rows of type 0, plus a check-more row at the end when the last batch was full.
     */
    private List dailyItems = new ArrayList();
    private boolean forumIsCache;

    /**
     * Shared by the item and check-more row adapters; position is the row's index in items at
     * click time and is kept for the result handler.
     */
    ItemEventListener itemEventListener = new ItemEventListener() {
        @Override
        public void onItemEvent(int eventType, Object data, View view, final int position) {
            switch (eventType) {
                // 帖子条目点击
                case 1106:
                    if (data != null && data instanceof PostDetail) {
                        final PostDetail post = (PostDetail) data;
                        // The daily flag is passed as 1 or 0.
                        Intent intent = PostDetailActivity.buildDetailIntent(getParentActivity(),
                                post.forumId, post.id, post.postType, post.daily ? 1 : 0, false, 0, post);

                        // startForResult can return null; then no result is handled, but the click
                        // below is still tracked.
                        Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), intent);
                        if (observable != null) {
                            observable.subscribe(new Observer<Intent>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(Intent intent) {
                                    handleResult(intent);
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                // Applies the change the detail screen reports in "actionPost"; a
                                // null result or any other value leaves the list as it is.
                                public void handleResult(Intent result) {
                                    if (result != null) {
                                        int actionPost = result.getIntExtra("actionPost", 0);
                                        // 80：帖子所属版块变更
                                        if (actionPost == 80) {
                                            int forumId = result.getIntExtra("forumId", 0);
                                            // A forumId of 0 is ignored, so the post keeps its
                                            // current forum.
                                            if (forumId != 0 && post != null) {
                                                post.forumId = forumId;
                                            }
                                        // 70：帖子已删除，移除该条目
                                        } else if (actionPost == 70) {
                                            // The position was captured at click time; if items
                                            // has since shrunk to that size or below, nothing is
                                            // removed.
                                            if (items.size() > position) {
                                                // The same object is also removed from both backing
                                                // lists, so that a later rebuildItemList does not
                                                // bring the row back.
                                                Object removed = items.remove(position);
                                                dailyItems.remove(removed);
                                                recommendItems.remove(removed);
                                                getAdapter().notifyItemRemoved(position);
                                                getAdapter().notifyItemChanged(position);
                                            }
                                        // 90：同步点赞状态和回复数
                                        } else if (actionPost == 90) {
                                            if (post != null) {
                                                boolean postPraise = result.getBooleanExtra("postPraise", false);
                                                int replyNum = result.getIntExtra("replyNum", 0);
                                                // replyNum is added rather than assigned: 12 replies
                                                // and a replyNum of 3 give 15.
                                                post.repliesNum = post.repliesNum + replyNum;
                                                post.liked = postPraise;
                                                getAdapter().notifyItemChanged(position, "reply");
                                            }
                                        }
                                    }
                                }
                            });
                        }


                        // Rows after the recommend title are tracked with the recommend block. A
                        // title at index 0, which happens when the daily section is empty, counts
                        // as well. Positions are sent 1-based, so index 0 is reported
                        // as "1".
                        int recommendTitlePos = findRecommendTitlePosition();
                        if (recommendTitlePos >= 0 && position > recommendTitlePos) {
                            EventTracker.EventBuilder builder = new EventTracker.EventBuilder().clickContentId(post.id)
                                    .clickBlock("tuijianjinghua")
                                    .clickChannel("channel_" + tagId).clickPosition((position + 1) + "")
                                    .contentType("post");
                            builder.build().send();
                        } else {
                            EventTracker.EventBuilder builder = new EventTracker.EventBuilder().clickContentId(post.id)
                                    .clickChannel("channel_" + tagId).clickPosition((position + 1) + "")
                                    .contentType("post");
                            builder.build().send();
                        }
                    }
                    break;
                // 查看更多
                case 1107:
                    if (presenter != null) {
                        // Asks for daily batch number page under TAG_GET_MORE_DATA, so
                        // handleDailyResult appends instead of replacing.
                        presenter.loadDailyListByTag(tagId, page, CHECK_MORE_MIN_SIZE, TAG_GET_MORE_DATA, null, "");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Text of the recommend header row; findRecommendTitlePosition finds the header by comparing
     * with it, ignoring case.
     */
    public String recommendTitle = "推荐精华";
    /**
     * Set through setCallback; gets onPageSelected with showBackTop on every scroll.
     */
    private DataCallback2 pageCallback;
    private boolean showBackTop = false;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Arguments are read back by initArguments in onCreate under the keys "from", "tagId" and
     * "forumIsCache".
     */
    public static DailyEssenceHome_Tag_Id_0_Fragment newInstance(int val, int tagId, boolean isCache) {
        Bundle args = new Bundle();
        args.putInt("from", val);
        args.putInt("tagId", tagId);
        args.putBoolean("forumIsCache", isCache);
        DailyEssenceHome_Tag_Id_0_Fragment fragment = new DailyEssenceHome_Tag_Id_0_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_daily_essence_home_fragment;
    }

    /**
     * Arguments are read first; clearSelection then creates the presenter that the fetch methods
     * need.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
        clearSelection();
    }

    private void initArguments() {
        if (getArguments() != null) {
            sourceFrom = getArguments().getInt("from");
            tagId = getArguments().getInt("tagId");
            forumIsCache = getArguments().getBoolean("forumIsCache", false);
        }
    }

    /**
     * Linear scan for the first title row matching recommendTitle; returns -1 when the recommend
     * first page was empty or has not arrived.
     */
    public int findRecommendTitlePosition() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Object itemThat = items.get(i);
                if (itemThat != null && itemThat instanceof ForumHomeDailyTitleBean) {
                    ForumHomeDailyTitleBean itemBean = (ForumHomeDailyTitleBean) itemThat;
                    if (recommendTitle.equalsIgnoreCase(itemBean.getTitle())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }


    /**
     * Creates the adapter once, with one row type per bean class, and attaches items; items is
     * cleared only at that creation, and later calls return the same adapter without touching the
     * data.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(ForumHomeDailyItemBean.class, new DailyItemAdapter(getContext(), itemEventListener));
            adapter.register(ForumHomeDailyCheckMoreBean.class, new DailyCheckMoreAdapter(getContext(), itemEventListener));
            adapter.register(ForumHomeDailyTitleBean.class, new DailyTitleAdapter(getContext()));
            items.clear();
            adapter.setItems(items);
        }
        return adapter;
    }

    @Override
    protected void fetchData() {
        // Resets both counters and asks for the first daily batch and the first recommend page;
        // the two answers come back separately and each rebuilds the list.
        if (presenter != null) {
            page = 1;
            nextPage = 1;
            presenter.loadDailyListByTag(tagId, page, CHECK_MORE_MIN_SIZE, TAG_GET_DATA, null, "");
            presenter.loadRecommend(TAG_INIT_RECOMMEND, nextPage, PAGE_SIZE);
        }
    }

    @Override
    protected void refreshData() {
        // Reloads only when the adapter exists and shows no rows; a list that already has rows is
        // left unchanged.
        if (adapter != null && adapter.getItemCount() <= 0 && presenter != null) {
            page = 1;
            nextPage = 1;
            presenter.loadDailyListByTag(tagId, page, CHECK_MORE_MIN_SIZE, TAG_GET_DATA, null, "");
            presenter.loadRecommend(TAG_INIT_RECOMMEND, nextPage, PAGE_SIZE);
        }
    }

    /**
     * Also run again from onPageEnd, so every step here must tolerate repeated calls.
     */
    @Override
    protected void initViews() {
        mRefreshView.refresh();
        // Pull-to-refresh is turned off; only the bottom load-more is used, and it calls
        // onLoadmore.
        mRefreshView.setEnableRefresh(false);
        mRefreshView.setEnableOverScrollBounce(false);
        mRefreshView.setOnLoadmoreListener(this);
        // Recreated when missing or when mLoadingNsv is a different view after a new binding, so
        // the widget sits in the current container.
        if (loadingView == null || loadingView.getParent() != mLoadingNsv) {
            loadingView = Loading.create(getParentActivity(), mLoadingNsv);
            loadingView.setLoadingListener(this);
        }
        layoutManager = new LinearLayoutManager(getParentActivity());
        mRvDaily.setLayoutManager(layoutManager);
        mRvDaily.setAdapter(getAdapter());
        // Footer state from the current rows. With 30 rows, the title at 6 and nextPage 2: 30 - 6 - 1
        // = 23 recommend rows, not below 20, so more can load. With no title, -1 makes the count
        // all rows.
        if (adapter.getItemCount() == 0) {
            mRefreshView.setEnableLoadmore(false);
            mRefreshView.finishLoadmore(0, true, true);
        } else if (adapter.getItemCount() - findRecommendTitlePosition() - 1 < (nextPage - 1) * PAGE_SIZE) {
            mRefreshView.finishLoadmore(0, true, true);
        } else {
            mRefreshView.finishLoadmore(0, true, false);
        }

        registerScrollListener();
    }

    /**
     * Any earlier listener is removed first, so repeated initViews calls do not stack listeners.
     */
    private void registerScrollListener() {
        if (mRvDaily != null) {
            if (scrollListener != null) {
                mRvDaily.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops, dismiss sends exposure events for the rows now
                        // visible.
                        dismiss();
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (layoutManager != null) {
                        // 首个可见项超过阈值时显示回顶部
                        if (layoutManager.findFirstVisibleItemPosition() >= TagFragmentFactory.itemWidth) {
                            showBackTop = true;
                            if (pageCallback != null) {
                                pageCallback.onPageSelected(tagId, showBackTop, true);
                            }
                        } else {
                            showBackTop = false;
                            if (pageCallback != null) {
                                pageCallback.onPageSelected(tagId, showBackTop, true);
                            }
                        }
                    }

                }
            };
            mRvDaily.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void showRecommend(EssenceDailyRecommendModel model, String s, int page) {
        syncParentFragment();
        List<PostDetail> dataItems = model.list;

        if (TAG_INIT_RECOMMEND.equalsIgnoreCase(s)) {
            // A first page rebuilds the section from scratch; the title row is added only if the
            // page has posts, so an empty first page leaves no recommend section at all.
            recommendItems.clear();
            updateLoadMoreState(dataItems, page);
            if (dataItems != null && dataItems.size() > 0) {
                ForumHomeDailyTitleBean itemRecommend = new ForumHomeDailyTitleBean();
                itemRecommend.setTitle(recommendTitle);
                recommendItems.add(itemRecommend);
                nextPage = 2;
                // Type 1 marks recommend rows, so dismiss reports their exposure under the
                // recommend block.
                appendItems(recommendItems, dataItems, 1);
            }
            rebuildItemList();
        } else if (TAG_LOAD_MORE_RECOMMEND.equalsIgnoreCase(s)) {
            updateLoadMoreState(dataItems, page);
            if (dataItems != null && dataItems.size() > 0) {
                // After pages 1 and 2 have loaded, nextPage is 3, which is the page the next
                // load-more will ask for.
                nextPage++;
                appendItems(recommendItems, dataItems, 1);
            }
            rebuildItemList();
        }

    }

    @Override
    public void showRecommendError(Throwable e, String tag) {
        // Only a failed load-more needs its footer closed; a failed first page leaves the footer
        // state as it was.
        if (TAG_LOAD_MORE_RECOMMEND.equalsIgnoreCase(tag) && mRefreshView != null) {
            mRefreshView.finishLoadmore();
        }
        syncParentFragment();
    }

    /**
     * A page of 20 posts keeps load-more open, while 19 or fewer, or a null list, marks the end; a
     * feed of exactly 40 posts therefore ends only after an empty third page.
     */
    private void updateLoadMoreState(List<PostDetail> data, int page) {
        if (data == null || data.size() < PAGE_SIZE) {
            if (mRefreshView != null) {
                mRefreshView.setEnableLoadmore(true);
                mRefreshView.finishLoadmore(0, true, true);
            }
        } else {
            if (mRefreshView != null) {
                mRefreshView.setEnableLoadmore(true);
                mRefreshView.setLoadmoreFinished(false);
                mRefreshView.finishLoadmore(0, true, false);
            }
        }
    }

    @Override
    public void showEssenceDaily(EssenceDailyModel essenceDailyModel, String s, int page) {
        // All three branches call the same handler; tags other than these four are ignored.
        if (TAG_GET_DATA.equals(s) || TAG_GET_DATA_REFRESH.equals(s)) {
            handleDailyResult(s, essenceDailyModel, page);
        } else if (TAG_GET_MORE_DATA.equals(s)) {
            handleDailyResult(s, essenceDailyModel, page);
        } else if (TAG_GET_DATA_ONLY_CACHE.equals(s)) {
            handleDailyResult(s, essenceDailyModel, page);
        }

    }

    /**
     * 解析精华帖结果
     */
    private void handleDailyResult(String tag, EssenceDailyModel essenceDailyModel, int page) {
        syncParentFragment();
        List<PostDetail> dataItems = essenceDailyModel.list;
        if (TAG_GET_DATA.equalsIgnoreCase(tag) || TAG_GET_DATA_REFRESH.equalsIgnoreCase(tag) ||
                TAG_GET_DATA_ONLY_CACHE.equalsIgnoreCase(tag)) {
            dailyItems.clear();
            if (dataItems != null && dataItems.size() > 0) {
                // With 5 or more posts, page becomes 2 and a check-more row follows; with 1 to 4
                // posts there is no check-more row; with none, the section is empty.
                if (dataItems.size() >= CHECK_MORE_MIN_SIZE) {
                    this.page = 2;
                    appendItems(dailyItems, dataItems, 0);
                    ForumHomeDailyCheckMoreBean itemMore = new ForumHomeDailyCheckMoreBean();
                    dailyItems.add(itemMore);
                } else {
                    appendItems(dailyItems, dataItems, 0);
                }
            }
            rebuildItemList();
            if (mRvDaily != null) {
                // refreshIfSelected is deferred with post, so it runs on a later main-thread pass
                // after this update.
                mRvDaily.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshIfSelected();
                    }
                });
            }
        } else if (TAG_GET_MORE_DATA.equalsIgnoreCase(tag)) {
            if (dataItems != null && dataItems.size() > 0) {
                // The old check-more row comes off first so that a new one can go at the end; an
                // empty batch only removes it, which ends check-more.
                removeCheckMoreItem();
                if (dataItems.size() >= CHECK_MORE_MIN_SIZE) {
                    this.page++;
                    appendItems(dailyItems, dataItems, 0);
                    ForumHomeDailyCheckMoreBean itemMore = new ForumHomeDailyCheckMoreBean();
                    dailyItems.add(itemMore);
                } else {
                    appendItems(dailyItems, dataItems, 0);
                }
            } else {
                removeCheckMoreItem();
            }
            rebuildItemList();
        }

    }

    /**
     * dailyItems holds at most one check-more row, always as its last entry, because one is
     * appended only after the old one is removed or the list is cleared.
     */
    private void removeCheckMoreItem() {
        for (int i = 0; i < dailyItems.size(); i++) {
            Object itemThat = dailyItems.get(i);
            if (itemThat != null && itemThat instanceof ForumHomeDailyCheckMoreBean) {
                dailyItems.remove(i);
            }
        }
    }

    @Override
    public void showEssenceError(Throwable e, String s) {
        if (TAG_GET_MORE_DATA.equals(s)) {
            // The toast shows the exception message, or "网络异常" when TextSanitizer rejects that
            // message.
            ToastUtils.show(TextSanitizer.orDefault(
                    e.getMessage(), "网络异常"));
        } else if (TAG_GET_DATA.equals(s) || TAG_GET_DATA_REFRESH.equals(s)) {
            // When rows are already shown, only the footer is closed; with no rows, the loading
            // widget shows its error status so the user can retry.
            if (items.size() > 0) {
                if (mRefreshView != null) {
                    mRefreshView.finishLoadmore(0, true, true);
                }
            } else {
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.ERROR);
                }
            }
            syncParentFragment();
        }
    }

    @Override
    public void setEssenceState(String s, boolean b) {

    }

    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        presenter = new EssenceRecommendPresenter(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadRecommend(TAG_LOAD_MORE_RECOMMEND, nextPage, PAGE_SIZE);
        }

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void syncParentFragment() {
        if (getParentFragment() instanceof ForumIndexFragment) {
            ForumIndexFragment fragment = (ForumIndexFragment) getParentFragment();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        if (presenter != null) {
            page = 1;
            nextPage = 1;
            presenter.loadDailyListByTag(tagId, page, CHECK_MORE_MIN_SIZE, TAG_GET_DATA_REFRESH, null, "");
            presenter.loadRecommend(TAG_INIT_RECOMMEND, nextPage, PAGE_SIZE);
        }
    }

    /**
     * Wraps each post in a row bean tagged with type (0 for daily, 1 for recommend) and appends
     * them in order; a null list adds nothing.
     */
    private void appendItems(List list, List<PostDetail> items, int type) {
        if (items != null && list != null) {
            for (int i = 0; i < items.size(); i++) {
                ForumHomeDailyItemBean item = new ForumHomeDailyItemBean();
                item.setData(items.get(i));
                item.type = type;
                list.add(item);
            }
        }
    }

    /**
     * Daily rows come first, then recommend rows; a full notify is used because either section may
     * have changed.
     */
    private void rebuildItemList() {
        items.clear();
        items.addAll(dailyItems);
        items.addAll(recommendItems);
        getAdapter().notifyDataSetChanged();
    }


    @Override
    public void refresh() {
        if (presenter != null) {
            page = 1;
            nextPage = 1;
            presenter.loadDailyListByTag(tagId, page, CHECK_MORE_MIN_SIZE, TAG_GET_DATA_REFRESH, null, "");
            presenter.loadRecommend(TAG_INIT_RECOMMEND, nextPage, PAGE_SIZE);
        }
    }


    @Override
    public void dismiss() {
        try {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // RecyclerView reports -1 when nothing is visible, so the method returns without
            // sending.
            if (lastVisibleItemPosition - firstVisibleItemPosition < 0
                    || firstVisibleItemPosition < 0) {
                return;
            }

            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                // Visible positions are checked against items, since the adapter can lag behind
                // the list after removals.
                if (i >= 0 && i < items.size()) {
                    Object itemThat = items.get(i);
                    if (itemThat != null && itemThat instanceof ForumHomeDailyItemBean) {
                        ForumHomeDailyItemBean itemBean = (ForumHomeDailyItemBean) itemThat;
                        PostDetail data = itemBean.getData();
                        // Type 1 rows are recommend posts and get the extra exposure block; type 0
                        // daily rows do not.
                        if (itemBean.type == 1) {
                            new EventTracker.EventBuilder().exposureContentId(data.id)
                                    .exposurePosition((i + 1) + "").contentType("post").exposureBlock("tuijianjinghua").exposureChannel("channel_" + tagId)
                                    .eventType(Eventor.Type.CONTENT)
                                    .build().send();
                        } else {
                            new EventTracker.EventBuilder().exposureContentId(data.id)
                                    .exposurePosition((i + 1) + "").contentType("post").exposureChannel("channel_" + tagId)
                                    .eventType(Eventor.Type.CONTENT)
                                    .build().send();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public String getCurrentTag() {
        return tagId + "";
    }

    @Override
    public void setCallback(DataCallback2 callback) {
        this.pageCallback = callback;
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public boolean canPost() {
        return showBackTop;
    }

    @Override
    public void onPageEnd() {
        initViews();
    }
}
