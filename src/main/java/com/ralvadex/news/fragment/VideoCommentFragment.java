/*
 * Shows the comment list of one video inside a parent VideoDetailFragment and keeps that parent's
 * comment count in step with it. A presenter feeds it through the view callbacks. Data that
 * arrives before the view exists is held in commentData and loadStatus, and initView applies it
 * once the adapter is built. Clicks on comments reach it as CommonCommentBean events from the
 * shared CommentObservable; the fragment registers in onCreate, removes itself in onDestroy, and
 * hands each event to NewsDetailHelper. The helper's add, reply and delete callbacks then edit the
 * adapter and the parent's count, while load-more requests go back to the parent, which refreshes
 * the presenter.
 */
package com.ralvadex.news.fragment;

import presenter.NewsDetailContract2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.BaseNewsDetailAdapter;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.AuthorInfo;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.model.itemmodel.CommentEmpty;
import com.ralvadex.news.model.itemmodel.DetailCommentTitleModel;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

@NBSInstrumented
public class VideoCommentFragment extends BaseNewsFragment implements NewsDetailContract2.NewsDetailView,
        NewsDetailHelper.CommentListener, OnRefreshLoadmoreListener, Observer {
    @BindView(R2.id.container_smart)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.container_rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.root)
    FrameLayout mRootLayout;
    /**
     * Attached to the empty-list placeholder and to newly added comments; setCommentActivity
     * writes productId onto it.
     */
    private CommentActivity commentActivity;
    private BaseNewsDetailAdapter adapter;
    private Loading loading;
    /**
     * Set from getParentFragment by a cast in initView, so it stays null until the view is
     * created; each use below checks it for null.
     */
    private VideoDetailFragment videoDetailFragment;
    /**
     * Created in initView with 6 and the video type; it serves as the adapter's item listener and,
     * through setFragment, calls back into this fragment.
     */
    private NewsDetailHelper commentHelper;
    private int loadStatus;                //视图创建前缓存的加载状态，视图创建后应用，0表示无
    private int videoType;
    private String videoId;
    private int commentListHeight; //评论总高度

    /**
     * Holds a list delivered before the adapter exists; showRelated fills it and initView shows
     * it.
     */
    private List<INewDetailData> commentData = new ArrayList<>();

    /**
     * Reports whether the fragment is attached; onCommentAdded and onCommentReplied do nothing
     * when it is false.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Puts the id and both types into the arguments Bundle so they survive fragment re-creation;
     * readArguments reads videoId and videoType back when the view is created.
     */
    public static VideoCommentFragment newInstance(String videoId, int videoType, int clickType) {
        VideoCommentFragment fragment = new VideoCommentFragment();
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        args.putInt("videoType", videoType);
        args.putInt("clickType", clickType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registers for comment click events on the shared observable; the matching removal in
        // onDestroy is needed, or the singleton keeps a reference to this fragment after it is
        // destroyed.
        CommentObservable.getInstance().addObserver(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        CommentObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.VideoCommentFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_video_comment, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.VideoCommentFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initView, because the NewsDetailHelper built there takes
        // videoType.
        readArguments(getArguments());
        initView();
    }

    private void readArguments(Bundle arguments) {
        // A missing Bundle leaves videoId null and videoType at 0.
        if (arguments != null) {
            videoId = arguments.getString("videoId");
            videoType = arguments.getInt("videoType");
        }
    }

    /**
     * Order matters here. The helper must exist before calculateListHeight, which hands it the
     * list height, and the adapter must exist before cached data is shown. Refresh is off and only
     * load-more is on, so the list can only be extended at the bottom.
     */
    private void initView() {
        videoDetailFragment = (VideoDetailFragment) getParentFragment();
        loading = Loading.create(getParentActivity(), mRootLayout);
        mRefreshLayout.init();
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRecyclerView.setLayoutManager(new FixedLinearLayoutManager(getParentActivity()));
        mRecyclerView.setFocusableInTouchMode(false);
        commentHelper = new NewsDetailHelper(6, videoType);
        commentHelper.setFragment(this);

        calculateListHeight();
        adapter = new BaseNewsDetailAdapter();
        adapter.setListener(commentHelper);
        adapter.setDetailMode(1);
        mRecyclerView.setAdapter(adapter);
        // Replays data that showRelated cached while there was no view; the cached loadStatus is
        // applied only when that data is non-empty.
        if (!CollectionUtils.isEmpty(commentData)) {
            adapter.replaceItems(commentData);
            scrollToTop();
            if (loadStatus > 0) {
                applyLoadStatus();
            }
        }
    }

    /**
     * Maps the cached status to load-more state: 1 reopens load-more, 2 marks it finished after a
     * delay, and 3 disables it; any other value does nothing.
     */
    private void applyLoadStatus() {
        if (loadStatus == 1) {
            setFavorite(true);
        } else if (loadStatus == 3) {
            setLiked(false);
        } else if (loadStatus == 2) {
            setFavorite(false);
        }
    }

    /**
     * Height left for the list below a 16:9 video area and the status bar. On a 1080 x 1920 screen
     * with a 72 px status bar, the video takes 1080 * 9 / 16 = 607 with integer division, so the
     * list gets 1920 - 607 - 72 = 1241.
     */
    private void calculateListHeight() {
        //评论列表高度
        int newHeight = DensityUtils2.getScreenWidth(getParentActivity()) * 9 / 16;
        commentListHeight = DensityUtils2.getScreenHeight(getParentActivity()) - newHeight - DensityUtils2.getStatusBarHeight((Context) getParentActivity());
        commentHelper.setCommentTotal(commentListHeight);
    }

    /**
     * The first delivery ends the loading indicator and drops it, so later deliveries skip that
     * step. The type and id from the delivery replace those read from the arguments, and the
     * helper gets the new type.
     */
    @Override
    public void showRelated(List<INewDetailData> dataList, int loadStatus, int type, String newsId) {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        }
        this.videoType = type;
        this.videoId = newsId;
        if (commentHelper != null) {
            commentHelper.setContentType(type);
        }
        finishLoadMore();
        // Before the view exists, the list and status are only cached for initView. Afterwards the
        // adapter gets the list directly, the view jumps to the top, and the cached status is
        // reset to 0.
        if (adapter == null) {
            commentData.clear();
            this.loadStatus = loadStatus;
            commentData.addAll(dataList);
            //缓存数据，待视图创建后显示
            commentData = dataList;
        } else {
            this.loadStatus = 0;
            commentData.clear();
            adapter.replaceItems(dataList);
            scrollToTop();
        }
    }

    /**
     * Appends a further page below the current items; an empty or null page only stops the
     * load-more animation.
     */
    @Override
    public void showDetail(List<INewDetailData> dataList) {
        finishLoadMore();
        if (!CollectionUtils.isEmpty(dataList)) {
            adapter.appendItems(dataList);
        }
    }

    /**
     * Returns the id of the last list item when it is a comment, otherwise an empty string; see
     * findLastCommentId.
     */
    public String getLastCommentId() {
        return findLastCommentId();
    }

    /**
     * Stops the load-more animation and marks load-more finished, so no further page is requested
     * until setFavorite(true) reopens it.
     */
    @Override
    public void showLoading() {
        finishLoadMore();
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(true);
        }
    }

    /**
     * Category code sent with a delete request: video types 2 and 37 map to 2, and every other
     * type maps to 7.
     */
    private int getCommentType() {
        return videoType == 2
                || videoType == 37
                ? 2 : 7;
    }

    /**
     * With true, load-more reopens at once; with false, it is marked finished after 300 ms, and
     * any exception from that delayed call is caught and printed.
     */
    @Override
    public void setFavorite(boolean is) {
        if (mRefreshLayout != null) {
            if (is) {
                mRefreshLayout.setLoadmoreFinished(false);
            } else {

                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mRefreshLayout.setLoadmoreFinished(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 300L);
            }
        }
    }

    /**
     * Turns the load-more gesture on or off as a whole, while setFavorite only marks whether more
     * data remains.
     */
    @Override
    public void setLiked(boolean is) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(is);
        }
    }

    /**
     * Passes the total to the parent, which sets it as its comment count.
     */
    @Override
    public void showError(int total) {
        if (videoDetailFragment != null) {
            videoDetailFragment.setCommentCount(total);
        }
    }

    /**
     * A delay of 0 stops the load-more animation at once. The null check is needed because
     * callbacks can arrive before the views are bound, as showRelated allows.
     */
    private void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore(0);
        }
    }

    /**
     * Runs on every notification of the shared observable and handles only CommonCommentBean
     * arguments, with the click type string picking the action; unknown click types do nothing.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg == null) {
            return;
        }
        if (arg instanceof CommonCommentBean) {
            CommonCommentBean commonCommentBean = (CommonCommentBean) arg;
            String clickType = commonCommentBean.getClickType();
            int postion = commonCommentBean.getPostion();
            switch (clickType) {
                // Starts a new top-level comment with no target comment, position -1 and reply
                // type 5.
                case "NEW_DETAIL_COMMENT_COUNT":
                    //评论
                    commentHelper.replyToComment(null, getParentActivity(), -1, String.valueOf(videoId), 5, getParentAuthorInfo());
                    break;
                case "COMMENT_MORE":
                    commentHelper.showCommentMenu(commonCommentBean, getParentActivity(), postion, String.valueOf(videoId), getParentAuthorInfo());
                    //更多
                    break;
                case "COMMENT_PRAISE":
                    //点赞
                    praiseComment(commonCommentBean, postion);
                    break;
                case "COMMENT_CONTENT":
                    //回复
                    int type = commonCommentBean.getClickWhere() == 0 ? 4 : 5;
                    commentHelper.replyToComment(commonCommentBean, getParentActivity(), postion, String.valueOf(videoId), type, getParentAuthorInfo());
                    break;
                case "COMMENT_DETAIL_REPLY":
                    //某条评论回复后的返回
                    updateComment(commonCommentBean, postion);
                    break;
                case "COMMENT_REPORT":
                    commentHelper.reportComment(getParentActivity(), commonCommentBean);
                    break;
                case "COMMENT_DEL":
                    // Sends the type code as a string, and names this fragment as the receiver of
                    // onCommentDeleted for the same position.
                    commentHelper.deleteComment("" + getCommentType(), videoId, commonCommentBean.getId(), this, postion);
                    break;
            }
        }
    }

    /**
     * Puts the returned bean into the row at the given position and redraws only that row with a
     * "refresh" payload. The parent's count grows by the bean's new-comment count even when the
     * position is out of range.
     */
    private void updateComment(CommonCommentBean commonCommentBean, int postion) {
        if (commonCommentBean == null) {
            return;
        }
        List<INewDetailData> data = adapter.getItems();
        if (videoDetailFragment != null) {
            videoDetailFragment.addCommentCount(commonCommentBean.getNewCommentCount());
        }
        if (data != null && postion < data.size()) {
            INewDetailData item = data.get(postion);
            if (item != null && item instanceof CommentBean) {
                ((CommentBean) item).commonCommentBean = commonCommentBean;
                adapter.notifyItemChanged(postion, "refresh");
            }
        }
    }

    /**
     * The bean is marked agreed before the position check, so it stays marked even when the row is
     * not found. Only when the row is a comment does the parent get asked to refresh, the row get
     * redrawn and the helper send the agree request.
     */
    private void praiseComment(CommonCommentBean commonCommentBean, final int postion) {
        commonCommentBean.setAgreed(true);
        List<INewDetailData> data = adapter.getItems();
        if (data != null && postion < data.size()) {
            INewDetailData item = data.get(postion);
            if (item != null && item instanceof CommentBean) {
                if (this.getParentFragment() instanceof VideoDetailFragment) {
                    ((VideoDetailFragment) this.getParentFragment()).markRefreshRequested();
                }
                CommentBean commentBean = (CommentBean) item;
                commentBean.commonCommentBean = commonCommentBean;
                adapter.notifyItemChanged(postion, "refresh");
                commentHelper.agreeComment(commentBean);
            }
        }
    }

    /**
     * Left empty; initView disables refresh and only load-more is used.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    /**
     * Paging is driven by the parent, which reloads through its presenter.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (videoDetailFragment != null) {
            videoDetailFragment.refreshPresenter();
        }
    }

    /**
     * Removing a comment also takes its replies off the parent's count, so a comment with 3
     * replies lowers it by 3 + 1 = 4. Out-of-range positions and non-comment rows are ignored.
     */
    @Override
    public void onCommentDeleted(int position) {
        List<INewDetailData> data = adapter.getItems();
        if (CollectionUtils.isEmpty(data) || position >= data.size()) {
            return;
        }
        INewDetailData actionData = data.get(position);
        if (actionData instanceof CommentBean) {
            CommentBean commentBean = (CommentBean) actionData;
            int count = 0;
            if (commentBean.commonCommentBean != null) {
                count = commentBean.commonCommentBean.getReplyCount();
            }
            count += 1;
            // The row is removed from the list returned by getItems, and then the adapter is told
            // the whole set changed. updateEmptyState next looks at the row that moved into this
            // position.
            data.remove(position);
            adapter.notifyDataSetChanged();
            updateParentCommentCount(count);
            updateEmptyState(position);
        }
    }

    /**
     * After a removal at the given position, this checks the row just above it. For example,
     * removing position 1 from [title, comment] leaves [title]: index 0 is a title and position 1
     * is past the end, so the title goes too. With no comment left, a CommentEmpty placeholder is
     * added. A removal at position 0 returns early without adding a placeholder.
     */
    private void updateEmptyState(int position) {
        List<INewDetailData> data = adapter.getItems();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        int index = position - 1;
        if (index < 0 || index >= data.size()) {
            return;
        }

        // 标题后已无评论时移除标题
        if (data.get(index) instanceof DetailCommentTitleModel) {
            if (position < 0 || position >= data.size()) {
                data.remove(index);
                adapter.notifyDataSetChanged();
            } else if (!(data.get(position) instanceof CommentBean)) {
                data.remove(index);
                adapter.notifyDataSetChanged();
            }
        }

        // Scans the whole list, so a placeholder is added only when no comment row remains
        // anywhere, not just under this title.
        boolean isExistCommentBean = false;
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof CommentBean) {
                    isExistCommentBean = true;
                    break;
                }
            }
        }
        // 若删除前只有一条评论而已
        if (!isExistCommentBean) {
            CommentEmpty commentEmpty = new CommentEmpty();
            if (commentActivity != null) {
                commentEmpty.mCommentActivity = commentActivity;
            }
            data.add(commentEmpty);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The parent's count goes up by one first. The scroll is posted to the view's queue so it runs
     * after this call returns, and only while the fragment's user-visible hint is set.
     */
    @Override
    public void onCommentAdded(CommentBean commentBean) {
        if (isActive()) {
            notifyParentCommentChanged();
            adapter.addCommentWithActivity(commentBean, this.commentActivity);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (getUserVisibleHint()) {
                        scrollToBottom();
                    }
                }
            });
        }
    }

    /**
     * Both scroll helpers cast the layout manager to LinearLayoutManager, which requires the
     * manager set in initView to be one.
     */
    private void scrollToTop() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
    }

    /**
     * Scrolls so the row returned by findLatestCommentTitle sits at the top with no offset.
     */
    private void scrollToBottom() {
        int position = adapter.findLatestCommentTitle();
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
    }

    /**
     * A reply also raises the parent's count by one; then the adapter updates the matching
     * comment.
     */
    @Override
    public void onCommentReplied(CommentBean commentBean) {
        if (isActive()) {
            notifyParentCommentChanged();
            adapter.updateComment(commentBean);
        }
    }

    private void notifyParentCommentChanged() {
        if (videoDetailFragment != null) {
            videoDetailFragment.incrementCommentCount();
        }
    }

    private void updateParentCommentCount(int count) {
        if (videoDetailFragment != null) {
            videoDetailFragment.decrementCommentCount(count);
        }
    }

    /**
     * Returns null when there is no parent reference, and the helper calls receive that null.
     */
    private AuthorInfo getParentAuthorInfo() {
        if (videoDetailFragment != null) {
            return videoDetailFragment.getAuthorInfo();
        }
        return null;
    }

    /**
     * Writes productId onto the given object itself, so any other holder of it sees the change; a
     * null activity is stored as null.
     */
    public void setCommentActivity(CommentActivity commentActivity, int productId) {
        this.commentActivity = commentActivity;
        if (commentActivity != null) {
            commentActivity.productId = productId;
        }
    }

    /**
     * Any exception while reading the list is caught and printed, and the empty string is returned
     * then. It is also returned when there is no adapter, the list is empty, or the last item is
     * not a comment with a bean.
     */
    private String findLastCommentId() {
        String id = "";
        try {
            if (adapter == null) {
                return "";
            }
            List<INewDetailData> data = adapter.getItems();
            if (CollectionUtils.isEmpty(data)) {
                return "";
            }
            INewDetailData commentBean = data.get(data.size() - 1);
            if (commentBean instanceof CommentBean) {
                CommonCommentBean commonCommentBean = ((CommentBean) commentBean).commonCommentBean;
                if (commonCommentBean != null) {
                    id = commonCommentBean.getId();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public NBSTraceUnit _nbs_trace;

    /**
     * The three lifecycle overrides only wrap the superclass calls with tracing session begin and
     * end hooks.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.VideoCommentFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.VideoCommentFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.VideoCommentFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.VideoCommentFragment");
    }
}
