/*
 * Shows a tagged daily list made of a tip row, a titled "助攻999" section of assist posts, and a
 * titled "助攻成功" section of posts that pages in 20 at a time. Requests go to the presenter with one
 * of the tag constants, and the view callbacks route each reply by that tag: first and refresh
 * loads rebuild dataList, load-more appends to it, and the adapter is notified after each change.
 * The page counter is the next page to request; it is reset to 1 before refreshes and advanced
 * after data arrives. Scrolling drives exposure tracking, the parent's header visibility and the
 * nearBottom flag read by canPost. onCreate must run first, because it reads the arguments and
 * creates the presenter that every request needs.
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
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.adapter.multi.DailyAssistEmptyAdapter;
import com.ralvadex.interaction.forum.adapter.multi.DailyAssistTipAdapter;
import com.ralvadex.interaction.forum.adapter.multi.DailyItemAdapter;
import com.ralvadex.interaction.forum.adapter.multi.DailyTitleAdapter;
import com.ralvadex.interaction.forum.model.EssenceDailyModel;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyAssistEmptyBean;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyAssistTipBean;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyItemBean;
import com.ralvadex.interaction.forum.model.multi.ForumHomeDailyTitleBean;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.adapter.multitype.view.MultiTypeAdapter;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.LoadMoreHelper;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 每日精华 - 每日助攻
 */

@NBSInstrumented
public class DailyEssenceAssist_Tag_Id_999_Fragment
        extends BaseDailyEssenceFragment<EssenceDailyPresenter> implements EssenceDailyContract.EssenceDailyView,
                                                                           ForumPostView,
                                                                           View.OnClickListener,
                                                                           Loading.LoadingListener,
                                                                           OnLoadmoreListener,
                                                                           OnRefreshListener{
    private int source;
    private int tagId;
    private boolean forumIsCache;
    private ForumChoiceFragment parentFragment;
    private boolean userVisible;
    /**
     * Each request passes one of these tags, and showEssenceDaily, showEssenceError and
     * setEssenceState branch on the tag they receive.
     */
    public static final String GET_DATA_TAG = "getDataTag";
    public static final String GET_DATA_ONLY_CACHE_TAG = "getDataOnlyCacheTag";
    public static final String GET_DATA_REFRESH_TAG = "getDataRefreshTag";

    //加载更多
    private static final String GET_MORE_DATA_TAG = "getMoreDataTag";
    private static final int PAGE_SIZE = 20;
    /**
     * Next page to request. It starts at 1, is reset to 1 by the refresh paths, and rises by one
     * after a first load with postType 0 or after a non-empty load-more.
     */
    private int page = 1;
    @BindView(R2.id.interaction_forum_rv_daily)
    RecyclerView mRvDaily;
    @BindView(R2.id.forum_bp_refresh)
    BPRefreshLayout mRefreshView;
    @BindView(R2.id.forum_fl_essence_root)
    FrameLayout mRootFl;
    @BindView(R2.id.forum_loading_view)
    NestedScrollView mLoadingNsv;
    private DataCallback2 pageView;
    private Loading loading;
    private RecyclerView.OnScrollListener scrollListener;
    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rows shown by the adapter, in order: tip, assist title, assist posts or an empty row, then
     * optionally the success title and its posts.
     */
    private List dataList = new ArrayList();


    /**
     * Stores the arguments under the keys "from", "tagId" and "forumIsCache", which readArguments
     * reads back in onCreate.
     */
    public static DailyEssenceAssist_Tag_Id_999_Fragment newInstance(int source, int tagId,
                                                                     boolean forumIsCache) {
        Bundle b = new Bundle();
        b.putInt("from", source);
        b.putInt("tagId", tagId);
        b.putBoolean("forumIsCache", forumIsCache);
        DailyEssenceAssist_Tag_Id_999_Fragment fragment = new DailyEssenceAssist_Tag_Id_999_Fragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_daily_essence_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        clearSelection();
    }

    /**
     * Without arguments, source and tagId stay 0 and forumIsCache stays false. A missing
     * forumIsCache key also reads as false.
     */
    private void readArguments() {
        if (getArguments() != null) {
            source = getArguments().getInt("from");
            tagId = getArguments().getInt("tagId");
            forumIsCache = getArguments().getBoolean("forumIsCache", false);
        }
    }

    /**
     * Builds the adapter lazily on first call. It registers one item view per bean type and hands
     * dataList over as its items. Later code mutates dataList and then calls notify on this
     * adapter.
     */
    public MultiTypeAdapter getAdapter() {

        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(ForumHomeDailyItemBean.class, new DailyItemAdapter(getContext(), itemListener));
            adapter.register(ForumHomeDailyTitleBean.class, new DailyTitleAdapter(getContext()));
            adapter.register(ForumHomeDailyAssistTipBean.class, new DailyAssistTipAdapter(getContext()));
            adapter.register(ForumHomeDailyAssistEmptyBean.class, new DailyAssistEmptyAdapter(getContext()));
            dataList.clear();
            adapter.setItems(dataList);

        }

        return adapter;
    }

    /**
     * Returns the index of the first "助攻成功" title row, or -1 when there is none. initViews uses it
     * to count how many paged posts follow that title.
     */
    public int findSuccessTitlePosition() {
        if (dataList != null && dataList.size() > 0){
            for (int i = 0; i < dataList.size(); i++) {
                Object o = dataList.get(i);
                if (o instanceof ForumHomeDailyTitleBean && "助攻成功".equals(((ForumHomeDailyTitleBean) o).getTitle())){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * First load requests the current page with GET_DATA_TAG and empty cursor arguments.
     */
    @Override
    protected void fetchData() {
        //首次进入展示首屏数据
        if (presenter != null) {
            presenter.submitEssenceVote(tagId,page,PAGE_SIZE,GET_DATA_TAG,"","");
        }
    }

    /**
     * Only requests again when the adapter exists but holds no rows, so revisiting a filled page
     * does not reload it.
     */
    @Override
    protected void refreshData() {
        if (adapter != null && adapter.getItemCount() <= 0) {
            //首次进入展示首屏数据
            if (presenter != null) {
                presenter.submitEssenceVote(tagId,page,PAGE_SIZE,GET_DATA_TAG,"","");
            }
        }
    }

    /**
     * May run more than once, since onPageEnd calls it again. For that reason the loading view and
     * scroll listener are guarded against duplication.
     */
    @Override
    protected void initViews() {
        // The cast throws a ClassCastException if the parent fragment is of another type.
        parentFragment = (ForumChoiceFragment) getParentFragment();
        //加载更多
        mRefreshView.init();
        mRefreshView.setEnableRefresh(true);
        mRefreshView.setEnableOverScrollBounce(false);
        mRefreshView.setOnLoadmoreListener(this);
        mRefreshView.setOnRefreshListener(this);
        // Recreates the loading view only when there is none or it sits under a different
        // container, which avoids stacking a second one on re-entry.
        if (loading == null || loading.getParent() != mLoadingNsv) {
            loading = Loading.create(getParentActivity(), mLoadingNsv);
            loading.setLoadingListener(this);
        }
        layoutManager = new LinearLayoutManager(getParentActivity());
        mRvDaily.setLayoutManager(layoutManager);
        mRvDaily.setAdapter(getAdapter());
        if (adapter.getItemCount() == 0){
            mRefreshView.setEnableLoadmore(false);
            mRefreshView.finishLoadmore(0,true,true);
        }else if (adapter.getItemCount() - (findSuccessTitlePosition() + 1) < (page - 1) * PAGE_SIZE){
            mRefreshView.finishLoadmore(0, true, true);

        }else {
            mRefreshView.finishLoadmore(0, true, false);
        }
        addScrollListener();

    }

    /**
     * Any earlier listener is removed first, so repeated initViews calls leave exactly one
     * listener attached.
     */
    private void addScrollListener() {
        if (mRvDaily != null) {
            if (scrollListener != null) {
                mRvDaily.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling settles, the now-visible post rows are reported for exposure.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        dismiss();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only the selected page drives the parent's header. Scrolling up (dy<0) asks
                    // for it to be shown, and scrolling down asks for it to be hidden.
                    if (parentFragment != null && dy != 0 && userVisible) {
                        // 只在选中时通知主列表显示/隐藏头部
                        parentFragment.notifyParentVisibility(dy < 0);
                    }
                    if (layoutManager != null) {
                        // nearBottom becomes true once the first visible position reaches
                        // TagFragmentFactory.itemWidth. It is reported to the callback on every
                        // scroll event, not only when it changes.
                        if (layoutManager.findFirstVisibleItemPosition() >= TagFragmentFactory.itemWidth) {
                            nearBottom = true;
                            if (pageView != null) {
                                pageView.onPageSelected(tagId, nearBottom, true);
                            }
                        } else {
                            nearBottom = false;
                            if (pageView != null) {
                                pageView.onPageSelected(tagId, nearBottom, true);
                            }
                        }
                    }

                }
            };
            mRvDaily.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Appends a load-more page under the success section and advances page. An empty or null page
     * leaves page unchanged and closes load-more with the final flag set.
     */
    private void onMoreDataLoaded(List<PostDetail> list) {
        if (!CollectionUtils.isEmpty(list)) {
            page++;
            updateLoadmoreState(list, 1);

            for (int i = 0; i < list.size(); i++) {
                ForumHomeDailyItemBean forumHomeDailyItemBean = new ForumHomeDailyItemBean();
                forumHomeDailyItemBean.setData(list.get(i));
                dataList.add(forumHomeDailyItemBean);

            }

            getAdapter().notifyDataSetChanged();
        } else {
            if (mRefreshView != null) {
                mRefreshView.finishLoadmore(0, true, true);

            }

        }
    }

    /**
     * Rebuilds the whole list for first, refresh and cache-only loads. It clears dataList, ends
     * the pull refresh and marks the loading view successful before any rows are added.
     */
    private void handleDailyData(String callerTag, EssenceDailyModel b, int postType, boolean onlyCache) {
        dataList.clear();
        hideRefresh();

        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
        // Only postType 0 advances page. Any other type leaves the next load-more asking for the
        // same page number.
        if (postType == 0) {
            page++;
        }
        addAssistPosts(b.assistPostList);


            List<PostDetail> list = b.list;
            // The success title is added only with posts under it. Without posts, load-more is
            // disabled and finished, so only the assist part remains.
            if (!CollectionUtils.isEmpty(list)) {
                //更新加载更多的状态
                updateLoadmoreState(list, postType);
                //添加助攻成功的标题
                ForumHomeDailyTitleBean forumHomeDailyTitleBean = new ForumHomeDailyTitleBean();
                forumHomeDailyTitleBean.setTitle("助攻成功");
                dataList.add(forumHomeDailyTitleBean);



                //添加帖子列表
                for (int i = 0; i < list.size(); i++) {
                    ForumHomeDailyItemBean forumHomeDailyItemBean = new ForumHomeDailyItemBean();
                    forumHomeDailyItemBean.setData(list.get(i));
                    dataList.add(forumHomeDailyItemBean);
                }
            }else {
                if (mRefreshView != null) {
                    mRefreshView.setEnableLoadmore(false);
                    mRefreshView.finishLoadmore(0, true, true);
                }
            }


        getAdapter().notifyDataSetChanged();
        if (mRvDaily != null) {
            // Posted so refreshIfSelected runs after the current UI-thread work, once the notify
            // above has been handled.
            mRvDaily.post(new Runnable() {
                @Override
                public void run() {
                    refreshIfSelected();
                }
            });
        }

    }

    /**
     * Always adds the tip row and the "助攻999" title. It then adds either every assist post or a
     * single empty-state row when the list is null or empty.
     */
    private void addAssistPosts(List<PostDetail> assistPostList) {
        //添加提示
        ForumHomeDailyAssistTipBean forumHomeDailyAssistTipBean = new ForumHomeDailyAssistTipBean();
        dataList.add(forumHomeDailyAssistTipBean);

        //添加助攻999的标题
        ForumHomeDailyTitleBean forumHomeDailyTitleBean = new ForumHomeDailyTitleBean();
        forumHomeDailyTitleBean.setTitle("助攻999");
        dataList.add(forumHomeDailyTitleBean);
        if (assistPostList != null && assistPostList.size() > 0){
            for (int i = 0; i <assistPostList.size() ; i++) {
                ForumHomeDailyItemBean forumHomeDailyItemBean = new ForumHomeDailyItemBean();
                // Only the last assist post draws a bottom line, which separates it from the
                // success section below.
                if (i ==assistPostList.size() -1 ){
                    forumHomeDailyItemBean.setShowBottomLine(true);
                }else {
                    forumHomeDailyItemBean.setShowBottomLine(false);
                }
                forumHomeDailyItemBean.setData(assistPostList.get(i));
                dataList.add(forumHomeDailyItemBean);


            }
        }else {
            //没有帖子时添加空状态
            ForumHomeDailyAssistEmptyBean forumHomeDailyAssistEmptyBean = new ForumHomeDailyAssistEmptyBean();
            dataList.add(forumHomeDailyAssistEmptyBean);
        }

    }


    /**
     * A non-empty page re-enables load-more, clears its finished state and finishes with the final
     * flag false. An empty one finishes with it true.
     */
    private void updateLoadmoreState(List<PostDetail> list, int postType) {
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
    public void showEssenceDaily(EssenceDailyModel b, String callerTag, int postType) {
        // First and refresh loads rebuild the list, load-more appends, and cache-only also
        // rebuilds. Any other tag is ignored.
        if (GET_DATA_TAG.equals(callerTag) || GET_DATA_REFRESH_TAG.equals(callerTag)) {
            handleDailyData(callerTag, b, postType, false);



        }else if (GET_MORE_DATA_TAG.equals(callerTag)) {
            onMoreDataLoaded(b.list);
        } else if (GET_DATA_ONLY_CACHE_TAG.equals(callerTag)){
            handleDailyData(callerTag, b, postType, true);
        }
    }

    @Override
    public void showEssenceError(Throwable throwable, String callerTag) {
        // A failed load-more only ends the load-more animation and keeps the rows and page
        // unchanged.
        if (GET_MORE_DATA_TAG.equals(callerTag)) {
            //加载更多数据失败
            if (mRefreshView != null) {
                mRefreshView.finishLoadmore();
            }
        } else if (GET_DATA_TAG.equals(callerTag) || GET_DATA_REFRESH_TAG.equals(callerTag)) {
            // With rows already shown, those rows are kept and load-more is closed. Only an empty
            // list switches the loading view to its error state.
            if (dataList.size() > 0) {
                if (mRefreshView != null) {
                    //设置首屏加载数据失败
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
    public void setEssenceState(String callerTag, boolean hasMorePosts) {
        // Reached with a no-posts result. For load-more it just closes paging, while for first or
        // refresh loads it clears the list and shows the empty loading state with "暂无帖子".
        if (GET_MORE_DATA_TAG.equals(callerTag)) {
            LoadMoreHelper.finishLoadMoreAndDisable(mRefreshView);
        } else if (GET_DATA_REFRESH_TAG.equals(callerTag) || GET_DATA_TAG.equals(callerTag)) {
            dataList.clear();
            getAdapter().notifyDataSetChanged();
            LoadMoreHelper.finishLoadMoreAndDisable(mRefreshView);
            if (loading != null) {
                loading.setStatus(Loading.Status.EMPTY, "暂无帖子", "");
            }
            hideRefresh();

        }
    }

    /**
     * True while the host activity exists, is not finishing and the fragment is attached.
     */
    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing()
                && isAdded();
    }

    /**
     * Replaces the presenter with a new one bound to this view. onCreate calls it, so a presenter
     * exists before fetchData.
     */
    @Override
    public void clearSelection() {
        presenter = new EssenceDailyPresenter(this);
    }


    /**
     * Sends the id of the last row's post as a cursor with the current page. If the last row is
     * not a post row, or its data is null, the cursor is "".
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //加载更多数据
        if (presenter !=null){
            String titleBeanId = "";
            if (!CollectionUtils.isEmpty((Collection) dataList)) {
                int size = dataList.size();
                Object lastTitleBean = dataList.get(size - 1);
                if (lastTitleBean != null && lastTitleBean instanceof ForumHomeDailyItemBean) {
                    titleBeanId = ((ForumHomeDailyItemBean) lastTitleBean).getData() != null
                            ? ((ForumHomeDailyItemBean) lastTitleBean).getData().id
                            : "";
                }
            }

            //加载更多数据
            presenter.submitEssenceVote(tagId,page,PAGE_SIZE,GET_MORE_DATA_TAG,titleBeanId,"");

        }
    }

    private void hideRefresh() {
        //结束下拉刷新
        if (mRefreshView != null) {
            mRefreshView.finishRefresh();
        }
    }

    /**
     * Retry from the loading view restarts from page 1 as a refresh request.
     */
    @Override
    public void reload(Loading.Status status) {
        if (presenter !=null){
            page = 1;
            //加载失败 重新加载数据
            presenter.submitEssenceVote(tagId,page,PAGE_SIZE,GET_DATA_REFRESH_TAG,"","");

        }
    }

    @Override
    public void refresh() {
        page = 1;
        if (presenter !=null){
            presenter.submitEssenceVote(tagId,page,PAGE_SIZE,GET_DATA_REFRESH_TAG,"","");

        }
    }

    /**
     * Reports every post row between the first and last visible positions, using a 1-based
     * position and the channel "channel_"+tagId. Any exception, including a null layout manager
     * before initViews, is caught and printed.
     */
    @Override
    public void dismiss() {
        try {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (last - first >= 0 && first >= 0) {
                for (int i = first; i <= last; i++) {
                    if (i >= 0) {

                        if (i < dataList.size()) {
                            Object o = dataList.get(i);
                            if (o != null && o instanceof ForumHomeDailyItemBean) {
                                EventTracker.trackExposure(((ForumHomeDailyItemBean) o).getData().id,
                                        "post", "channel_" + tagId, (i + 1) + "");
                            }

                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCurrentTag() {
        return tagId + "";
    }

    @Override
    public void onPageEnd() {
        initViews();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back-to-top icon is tracked and then jumps to the first row.
        if (R.id.forum_detail_top_icon == i) {
            //回顶部埋点
            EventTracker.trackClick("huidingbu");
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    public void setCallback(DataCallback2 callback) {
        pageView = callback;
    }

    /**
     * Updated by the scroll listener and returned by canPost.
     */
    private boolean nearBottom = false;

    @Override
    public boolean canPost() {
        return nearBottom;
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Pull-to-refresh restarts paging at page 1. The rows are replaced only when the reply arrives
     * in handleDailyData.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //下拉刷新,从第一页重新加载
        page = 1;
        if (presenter !=null){
            presenter.submitEssenceVote(tagId,page,PAGE_SIZE,GET_DATA_REFRESH_TAG,"","");

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores visibility for the scroll listener, and shows the parent's header when this page
        // becomes visible while attached.
        userVisible = isVisibleToUser;
        if (hasSelection() && isVisibleToUser && parentFragment != null) {
            // 选中时显示头部
            parentFragment.notifyParentVisibility(true);
        }
    }



    /**
     * Event type 1106 with a PostDetail opens the detail screen for a result. The click is tracked
     * whether or not a result returns.
     */
    ItemEventListener itemListener = new ItemEventListener() {
        @Override
        public void onItemEvent(int type, final Object data, View view, final int position) {
            if (type == 1106) {
                if (data != null && data instanceof PostDetail) {
                    final PostDetail postDetail = (PostDetail) data;
                    Intent buildDetailIntent = PostDetailActivity.buildDetailIntent(getParentActivity(), postDetail.forumId, postDetail.id, postDetail.postType, postDetail.daily ? 1 : 0, false, 0, postDetail);
                    Observable<Intent> observable = ActivityLauncher.startForResult(getParentActivity(), buildDetailIntent);
                    if (observable != null) {
                        observable.subscribe(new Observer() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(Object o) {
                                handleActivityResult((Intent) o);
                            }

                            public void handleActivityResult(Intent data) {

                                if (data != null) {
                                    // A result with actionPost 80 and a non-zero forumId updates
                                    // the post's forumId. With 70 the clicked row is removed, and
                                    // with 90 the replies and like state are updated.
                                    int backType = data.getIntExtra("actionPost", 0);
                                    if (backType == 80) {
                                        //更新帖子所属论坛
                                        int forumId = data.getIntExtra("forumId", 0);
                                        if (forumId != 0) {
                                            if (postDetail != null) {
                                                postDetail.forumId = forumId;
                                            }
                                        }
                                    } else if (backType == 70) {
                                        //删除成功
                                        if (dataList.size() > position) {
                                            //移除帖子
                                            dataList.remove(position);
                                            getAdapter().notifyItemRemoved(position);
                                            // Rebinds the row that has moved into the removed
                                            // position.
                                            getAdapter().notifyItemChanged(position);
                                        }
                                    } else if (backType == 90) {
                                        if (postDetail != null) {
                                            boolean clickPraise = data.getBooleanExtra("postPraise", false);
                                            int replyNum = data.getIntExtra("replyNum", 0);
                                            //更新回复数
                                            postDetail.repliesNum += replyNum;
                                            //更新点赞状态
                                            postDetail.liked = clickPraise;
                                            getAdapter().notifyItemChanged(position, "reply");

                                        }
                                    }
                                }
                            }
                        });
                    }
                    new EventTracker.EventBuilder().setObjectId(postDetail.id).setChannel(("channel_" + tagId)).setPosition(position + 1 + "").setType("post").build().send();

                }
            }
        }
    };
}
