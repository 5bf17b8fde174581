/*
 * A comment panel built as a FrameLayout that acts as the passive view for CommentPresenter. Hot
 * comments sit in a nested RecyclerView inside a header view. The full list is a second
 * VideoCommentAdapter wrapped in a HeaderAndFooterWrapper, so every data callback refreshes the
 * wrapper and not the inner adapters. The presenter is created in initView, but nothing loads
 * until the caller passes an id to setVideoId. setCommendCount and setTitle feed the hint text and
 * the presenter, and posting goes through a bottom input dialog that first asks for login.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import presenter.CommentPresenter;
import presenter.VideoCommentContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.emoji.BottomInputViewDialog;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.interaction.adapter.HeaderAndFooterWrapper;
import com.ralvadex.shortvideo.adapter.VideoCommentAdapter;
import com.ralvadex.interaction.model.VideoComment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * 该类已废弃
 */
@Deprecated
public class VideoCommentListView extends FrameLayout implements VideoCommentContract.VideoCommentView, OnLoadmoreListener, OnRefreshListener {
    @BindView(R2.id.recycler_view_all_comments)
    RecyclerView mAllCommentsRecyclerView;
    @BindView(R2.id.comment_container_smart)
    BPRefreshLayout mRefreshLayout;
    /**
     * Fixed title bar whose on-screen position is compared with the all-comments title inside the
     * header when scrolling stops.
     */
    @BindView(R2.id.title_bar_hot_comments)
    View mTitleBarHotComments;
    @BindView(R2.id.tv_hot_comments_title)
    TextView mTvHotCommentsTitle;
    @BindView(R2.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.comment_hint)
    TextView mTvComment;

    /**
     * Lives inside the header view, not in this view's own layout, so it is looked up on the
     * header.
     */
    private RecyclerView hotCommentsRecyclerView;
    private CommentPresenter presenter;
    private Activity activity;
    private VideoCommentAdapter hotCommentAdapter;
    private VideoCommentAdapter allCommentAdapter;
    /**
     * Owns the all-comments adapter plus the header; notifyDataSetChanged is called on it so
     * header rows and list rows stay in step.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Holds 0 until setVideoId; the Loading reload listener reads the field when the reload
     * happens.
     */
    private long videoId;
    private View titleBarAllComments;
    private BottomInputViewDialog inputDialog;

    private Loading loadingView;
    /**
     * Passed to postComment and formatted into the comment hint text.
     */
    private int commendCount;
    private String title;

    public VideoCommentListView(Context context) {
        super(context);
        initView();
    }

    public VideoCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The context must be an Activity (and an AppCompatActivity for the input dialog below),
        // or these casts throw ClassCastException.
        activity = (Activity) getContext();
        // Attaches the layout to this FrameLayout before ButterKnife.bind, so the bound ids can be
        // found.
        DensityUtils.inflate(getContext(), R.layout.shortvideo_view_video_comment_list, this, true);
        ButterKnife.bind(this);
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off and only load-more stays active, which is why onRefresh
        // is empty.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        presenter = new CommentPresenter(this);
        View header = DensityUtils.inflate(activity, R.layout.shortvideo_header_video_comment_list, null);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        allCommentAdapter = new VideoCommentAdapter(activity, presenter, videoId);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(allCommentAdapter);
        headerAndFooterWrapper.addHeaderView(header);
        mAllCommentsRecyclerView.setAdapter(headerAndFooterWrapper);
        mAllCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


        mAllCommentsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling stops and the header's all-comments title is visible.
                // For example, header title at y=300 and fixed bar at y=320 gives 300 <= 320, so
                // the fixed bar reads "all comments"; at y=400 it reads "hot comments".
                if (newState == RecyclerView.SCROLL_STATE_IDLE && titleBarAllComments.getVisibility() == VISIBLE) {
                    int[] locationAllTitle = new int[2];
                    titleBarAllComments.getLocationOnScreen(locationAllTitle);
                    int[] locationHotTitle = new int[2];
                    mTitleBarHotComments.getLocationOnScreen(locationHotTitle);
                    YLog.d("Arlo", "locationAll-" + locationAllTitle[0] + "-" + locationAllTitle[1] + ";locationHot-" + locationHotTitle[0] + "-" + locationHotTitle[1]);
                    if (locationAllTitle[1] <= locationHotTitle[1]) {
                        mTvHotCommentsTitle.setText(R.string.all_comments);
                    } else {
                        mTvHotCommentsTitle.setText(R.string.hot_comments);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Non-empty input is posted with the current count. The edit box is cleared either way,
        // and returning true tells the dialog the send was handled.
        inputDialog = new BottomInputViewDialog((AppCompatActivity) getContext(), new BottomInputViewDialog.SendListener() {
            @Override
            public boolean send(String input, EditText editText) {
                if (!StringUtils.isEmpty(input)) {
                    presenter.postComment(input, commendCount);
                }
                inputDialog.clearEditContent();
                return true;
            }
        });

        // The loading overlay covers fl_content; a reload loads the comments again for whatever
        // videoId is set at that moment.
        loadingView = Loading.create(getContext(), (ViewGroup) findViewById(R.id.fl_content), true);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                presenter.loadComments(videoId);
            }
        });

        // Both lookups go through the header view, which is not a child of this layout at this
        // point.
        hotCommentsRecyclerView = (RecyclerView) header.findViewById(R.id.recycler_view_hot_comments);
        titleBarAllComments = header.findViewById(R.id.title_bar_all_comments);

        hotCommentAdapter = new VideoCommentAdapter(activity, presenter, videoId);
        hotCommentsRecyclerView.setAdapter(hotCommentAdapter);
        hotCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Shows the current user's avatar, circle-cropped, with a placeholder drawable.
        ImageLoader.load(ShortVideoRouterHelper.getUserAvatar()).setCircleCrop(true).setHolderRes(R.drawable.shortvideo_base_user_avator_holder).into(mIvAvatar);
    }

    /**
     * Does nothing; this view creates its own presenter in initView.
     */
    public void setPresenter(VideoCommentContract.VideoCommentPresenter presenter) {

    }

    /**
     * 设置视频id
     *
     * @param videoId 视频id
     */
    public void setVideoId(long videoId) {
        this.videoId = videoId;
        // Setting the id is what triggers the first comment load.
        presenter.loadComments(this.videoId);
    }

    /**
     * 通知关闭按钮监听
     */
    @OnClick(R2.id.iv_hot_comments_close)
    public void hotCommentCloseClick() {
        if (closeBtnClickListener != null) {
            closeBtnClickListener.onCloseClick(this);
        }
    }

    /**
     * 释放presenter资源
     */
    public void release() {
        // The null check lets release be called even if setup did not complete.
        if (presenter != null) {
            presenter.release();
        }
    }

    private OnCloseBtnClickListener closeBtnClickListener;

    public void setOnCloseBtnClickListener(OnCloseBtnClickListener listener) {
        this.closeBtnClickListener = listener;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Paging is delegated to the presenter, which reports back through appendComments or
        // showReplies.
        presenter.loadMore();
    }

    @OnClick(R2.id.comment_hint)
    public void commentBarClick() {
        showInputDialog();
    }

    /**
     * 显示评论编辑框
     */
    public void showInputDialog() {
        // A logged-out user is sent to login first, and the dialog opens in the result callback.
        if (ShortVideoRouterHelper.isLoggedIn()) {
            inputDialog.show();
        } else {
            ShortVideoRouterHelper.loginForResult((Activity) getContext(), new ShortVideoRouterHelper.ResultCallback<Intent>() {
                @Override
                public void onResult(Intent intent) {
                    inputDialog.show();
                }
            });
        }
    }

    /**
     * 宿主页面未关闭时返回true
     */
    @Override
    public boolean isActive() {
        // The presenter uses this to skip UI updates once the host activity is finishing.
        return !activity.isFinishing();
    }

    @Override
    public void showComments(List<VideoComment> comments) {
        // Hot comments go to the adapter inside the header, so the header row must be redrawn
        // through the wrapper.
        hotCommentAdapter.setComments(comments);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void appendComments(List<VideoComment> comments) {
        // Replaces the all-comments adapter's list instead of adding to it.
        allCommentAdapter.setComments(comments);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showReplies(List<VideoComment> comments) {
        // Adds to the existing all-comments list.
        allCommentAdapter.addComments(comments);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Hides the header's all-comments title and sets the fixed bar to the all-comments text.
        titleBarAllComments.setVisibility(View.GONE);
        mTvHotCommentsTitle.setText(R.string.all_comments);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // A true argument puts the overlay into its empty state with the no-comment text and an
        // empty button label; false clears the overlay to success.
        if (refreshing) {
            loadingView.setStatus(Loading.Status.EMPTY, DensityUtils.getString(R.string.no_comment), "");
        } else {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        // A true argument puts the overlay into its error state with load-error text and a retry
        // label, whose reload listener calls loadComments.
        if (loadingMore) {
            loadingView.setStatus(Loading.Status.ERROR, DensityUtils.getString(R.string.interaction_load_error_and_retry), DensityUtils.getString(R.string.interaction_retry));
        } else {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void hideLoading() {
        // Stops the refresh indicator.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showError() {
        // Stops the load-more footer.
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void setEndLoadEnable(boolean enable) {
        mRefreshLayout.setEnableLoadmore(enable);
    }

    @Override
    public void showEmptyState() {
        // Shows a blocking progress dialog with the posting text; hideEmptyState dismisses it.
        LoadingDialog.show(getContext(), DensityUtils.getString(R.string.fa_bu_zhong_dian));
    }

    @Override
    public void hideEmptyState() {
        LoadingDialog.dismiss(getContext());
    }

    @Override
    public void addComment(VideoComment comment) {
        // With at least one row, the new comment is inserted locally; with zero rows, the
        // presenter fetches a page instead, so 0 items leads to loadMore.
        if (allCommentAdapter.getItemCount() >= 1) {
            allCommentAdapter.addComment(comment);
            headerAndFooterWrapper.notifyDataSetChanged();
        } else {
            presenter.loadMore();
        }
    }

    @Override
    public void clearComments() {
        // Resets the panel to its start state: hot title, header title bar visible, and both lists
        // emptied.
        mTvHotCommentsTitle.setText(R.string.hot_comments);
        titleBarAllComments.setVisibility(View.VISIBLE);
        hotCommentAdapter.clearComments();
        allCommentAdapter.clearComments();
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void notifyDataChanged() {
        // Sets the overlay to its start state.
        loadingView.setStatus(Loading.Status.START);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void setComment(int count) {

    }

    public void setCommendCount(int count) {
        this.commendCount = count;
        // Puts count into the hint format string, for example 12 replaces the format placeholder
        // in the hint resource.
        mTvComment.setText(String.format(DensityUtils.getString(R.string.hint_post_comment), count));
    }

    public void setTitle(String title) {
        this.title = title;
        presenter.setTitle(this.title);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every event, the ancestor three levels up is asked not to intercept, so this panel
        // keeps its scroll gestures; this needs at least three ancestors.
        getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
