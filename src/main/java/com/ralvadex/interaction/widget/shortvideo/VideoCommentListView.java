/*
 * Shows a video's comments in one vertical RecyclerView. The list's header holds a nested
 * hot-comments list and an all-comments title bar, and the all-comments adapter's rows follow that
 * header. A CommentPresenter created in initView drives the data. setVideoId starts the first
 * load, bottom load-more asks for further pages, and results come back through the CommentView
 * callbacks, which fill the adapters, switch the Loading overlay and toggle paging. New comments
 * are typed in a bottom input dialog that opens only after a login check. When scrolling stops,
 * the pinned top title switches between hot and all comments depending on where the header's title
 * bar sits.
 */
package com.ralvadex.interaction.widget.shortvideo;

import presenter.CommentContract;
import presenter.CommentPresenter;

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
import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.HeaderAndFooterWrapper;
import com.ralvadex.interaction.adapter.VideoCommentAdapter;
import com.ralvadex.interaction.model.VideoComment;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.library.ylog.LogUtils;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class VideoCommentListView extends FrameLayout implements CommentContract.CommentView, OnLoadmoreListener, OnRefreshListener {
    /**
     * Receives this view when the hot-comments close button is tapped; while it is null the tap
     * does nothing.
     */
    private HotCommentCloseListener closeListener;

    @BindView(R.id.comment_hint)
    TextView mTvComment;
    @BindView(R.id.comment_container_smart)
    BPRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view_all_comments)
    RecyclerView mAllCommentsRecyclerView;
    @BindView(R.id.tv_hot_comments_title)
    TextView mTvHotCommentsTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.title_bar_hot_comments)
    View mTitleBarHotComments;

    /**
     * This wrapper, not allCommentAdapter, is the adapter attached to the list. It puts the header
     * ahead of the inner adapter's rows, so every data change below notifies the wrapper.
     */
    private HeaderAndFooterWrapper headerWrapper;

    private CommentPresenter presenter;
    private RecyclerView hotCommentsRecyclerView;
    private View allCommentsTitleBar;

    private BottomInputViewDialog inputDialog;
    private Loading loadingView;

    private VideoCommentAdapter hotCommentAdapter;
    private VideoCommentAdapter allCommentAdapter;
    /**
     * Stays 0 until setVideoId runs. The overlay's retry reloads with whatever value is stored
     * here at that moment.
     */
    private long videoId;

    /**
     * Set by setCommendCount and sent along with each posted comment.
     */
    private int commentCount;
    private String title;
    private Activity activity;

    public VideoCommentListView(Context context) {
        super(context);
        initView();
    }

    public VideoCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The cast requires an Activity context. The input dialog below also needs that Activity
        // to be an AppCompatActivity.
        activity = (Activity) getContext();
        ResourceUtils.inflate(getContext(), R.layout.interaction_view_video_comment_list, this, true);

        // Binding has to come before any use of mRefreshLayout or the other bound fields below.
        ButterKnife.bind(this);

        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off, so onRefresh is never used. Only bottom load-more is
        // active, and setEndLoadEnable turns it on and off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(this);

        presenter = new CommentPresenter(this);
        View header = ResourceUtils.inflate(activity, R.layout.interaction_header_video_comment_list, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header fills the list's width and
        // takes its content's height.
        header.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

        allCommentAdapter = new VideoCommentAdapter(activity, presenter, videoId);
        headerWrapper = new HeaderAndFooterWrapper(allCommentAdapter);
        headerWrapper.addHeaderView(header);
        mAllCommentsRecyclerView.setAdapter(headerWrapper);
        mAllCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Switches the top title between hot and all comments once scrolling stops
        mAllCommentsRecyclerView.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title is only recomputed when scrolling settles. While
                // hideAllCommentsTitleBar has hidden the header bar, the title is left at all
                // comments.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (allCommentsTitleBar.getVisibility() != VISIBLE) {
                        return;
                    }
                    int[] locationAll = new int[2];
                    allCommentsTitleBar.getLocationOnScreen(locationAll);
                    int[] locationHot = new int[2];
                    mTitleBarHotComments.getLocationOnScreen(locationHot);
                    LogUtils.d("Aldo", "locationAll-" + locationAll[0] + "-" + locationAll[1] + ";locationHot-" + locationHot[0] + "-" + locationHot[1]);

                    // Compares screen y-coordinates. For example, with the header bar at y=180 and
                    // the pinned bar at y=200, the header bar has reached or passed the top, so
                    // the title reads all comments; at y=260 it reads hot comments.
                    if (locationAll[1] <= locationHot[1]) {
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

        inputDialog = new BottomInputViewDialog((AppCompatActivity) getContext(), new BottomInputViewDialog.SendListener() {
            @Override
            public boolean send(String str, EditText editText) {
                // Blank text posts nothing, but the edit box is still cleared and true is still
                // returned.
                if(!StringUtils.isEmpty(str))
                    presenter.postComment(str, commentCount);

                inputDialog.clearEditContent();
                return true;
            }
        });
        // The overlay covers the fl_content container, and its retry reloads the whole comment set
        // for the stored videoId.
        loadingView = Loading.create(getContext(), (ViewGroup) findViewById(R.id.fl_content), true);
        loadingView.setLoadingListener(new Loading.ReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                presenter.loadComments(videoId);
            }
        });

        // The hot list and the all-comments bar live inside the header, not in this view's own
        // layout, so they are looked up on the header.
        hotCommentsRecyclerView = header.findViewById(R.id.recycler_view_hot_comments);
        allCommentsTitleBar = header.findViewById(R.id.title_bar_all_comments);
        hotCommentAdapter = new VideoCommentAdapter(activity, presenter, videoId);
        hotCommentsRecyclerView.setAdapter(hotCommentAdapter);
        hotCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // Shows the signed-in user's avatar beside the comment hint, cropped to a circle, with a
        // placeholder while it loads.
        ImageLoader.load(ActivityStarter.getUserAvatar()).setCircleCrop(true).setHolderRes(R.drawable.interaction_base_user_avator_holder).into(mIvAvatar);
    }

    /**
     * Call this after construction; it is what triggers the first load. The title pinned to the
     * top is not reset here; resetComments does that.
     */
    public void setVideoId(long videoId) {
        this.videoId = videoId;
        this.presenter.loadComments(videoId);
    }

    @OnClick(R.id.iv_hot_comments_close)
    public void hotCommentCloseClick() {
        if (this.closeListener != null) {
            this.closeListener.onCloseClick(this);
        }
    }

    public void onResume() {
        if (null != presenter) {
            presenter.onResume();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void setOnCloseBtnClickListener(HotCommentCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @OnClick(R.id.comment_hint)
    public void commentBarClick() {
        showInputDialog();
    }

    /**
     * A logged-out user goes to login first, and the dialog opens from the login callback.
     */
    public void showInputDialog() {
        if (ActivityStarter.isLoggedIn()) {
            inputDialog.show();
        } else {
            ActivityStarter.login((Activity) getContext(), new ActivityStarter.LoginCallback<Intent>() {
                @Override
                public void onResult(Intent o) {
                    inputDialog.show();
                }
            });
        }
    }

    /**
     * Bottom load-more hands paging to the presenter. The layout's spinner stops when
     * finishLoadMore is called.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * Once the host Activity is finishing, the view reports itself as inactive.
     */
    @Override
    public boolean isActive() {
        return !activity.isFinishing();
    }

    @Override
    public void setComment(int commentCount) {

    }

    public void setPresenter(CommentContract.CommentPresenterContract presenter) {

    }

    /**
     * Each data callback changes an inner adapter and then notifies headerWrapper. The hot list
     * sits inside the header, so a full refresh redraws it as well.
     */
    @Override
    public void showHotComments(List<VideoComment> data) {
        hotCommentAdapter.setData(data);
        headerWrapper.notifyDataSetChanged();
    }

    @Override
    public void showAllComments(List<VideoComment> data) {
        allCommentAdapter.setData(data);
        headerWrapper.notifyDataSetChanged();
    }

    /**
     * Adds a page to the end of the existing all-comments data instead of replacing it.
     */
    @Override
    public void appendAllComments(List<VideoComment> data) {
        allCommentAdapter.addData(data);
        headerWrapper.notifyDataSetChanged();
    }

    /**
     * After this, the title stays at all comments, because the scroll listener returns early while
     * the bar is not visible.
     */
    @Override
    public void hideAllCommentsTitleBar() {
        allCommentsTitleBar.setVisibility(GONE);
        mTvHotCommentsTitle.setText(R.string.all_comments);
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            loadingView.setStatus(Loading.Status.EMPTY, ResourceUtils.getString(R.string.no_comment), "");
        } else {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void showError(boolean isError) {
        if (isError) {
            loadingView.setStatus(Loading.Status.ERROR, ResourceUtils.getString(R.string.interaction_load_error_and_retry), ResourceUtils.getString(R.string.interaction_retry));
        } else {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    /**
     * The hint resource is a format string, so a count of 12 puts 12 into the hint. The same value
     * is sent with each post.
     */
    public void setCommendCount(int count) {
        this.commentCount = count;
        mTvComment.setText(String.format(ResourceUtils.getString(R.string.hint_post_comment), count));
    }

    public void setTitle(String title) {
        this.title = title;
        presenter.setTitle(this.title);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void setEndLoadEnable(boolean endLoad) {
        // true lets bottom load-more run; false stops it.
        mRefreshLayout.setEnableLoadmore(endLoad);
    }

    @Override
    public void showPostingDialog() {
        // Opens a blocking progress dialog for the time a post is being sent. dismissPostingDialog
        // closes it through the same context.
        LoadingDialog.show(getContext(), ResourceUtils.getString(R.string.fa_bu_zhong_dian));
    }

    @Override
    public void dismissPostingDialog() {
        LoadingDialog.dismiss(getContext());
    }

    /**
     * If the all-comments list already has at least one row, the new comment is inserted locally.
     * If the list is empty, the presenter is asked to load more instead.
     */
    @Override
    public void onCommentPosted(VideoComment comment) {
        if(allCommentAdapter.getItemCount() >= 1){
            allCommentAdapter.addComment(comment);
            headerWrapper.notifyDataSetChanged();
        }else{
            presenter.loadMore();
        }
    }

    @Override
    public void resetComments() {
        // Returns the view to its starting state: the title reads hot comments, the header bar is
        // visible again so the scroll listener works, and both lists are empty.
        mTvHotCommentsTitle.setText(R.string.hot_comments);
        allCommentsTitleBar.setVisibility(VISIBLE);
        hotCommentAdapter.clear();
        allCommentAdapter.clear();
        headerWrapper.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loadingView.setStatus(Loading.Status.START);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps the enclosing containers from taking over the touch stream
        getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
        // Walks exactly three parents up on every event, so the view must sit at least that deep
        // in the hierarchy.
        return super.dispatchTouchEvent(ev);
    }
}
