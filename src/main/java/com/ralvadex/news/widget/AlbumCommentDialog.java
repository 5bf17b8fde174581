/*
 * A bottom-anchored dialog as tall as the screen that lists an album's comments under a count
 * header, loads more pages on demand and handles praise and replies. The constructor inflates and
 * binds the layout and builds the adapter, the count view and the CommentActionListener. setAlbum
 * supplies the title and user id that the helper uses. showCommentData fills the first page and
 * stores the LoadCallback. The refresh layout's load-more asks that callback for pages, which
 * arrive through addComments or end through finishLoadMore. Praise and reply results from the
 * helper go to the adapter, and praise counts are also posted on the EventBus.
 */
package com.ralvadex.news.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.BaseNewsDetailAdapter;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.WeMediaAlbumModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.model.itemmodel.CommentCountModel;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.newsdetial.CommentActionListener;
import com.ralvadex.news.widget.newsdetial.CommentCountView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Because it implements the helper's praise and reply listeners and the refresh layout's load-more
 * listener, initCommentView registers the dialog itself with both.
 */
public class AlbumCommentDialog extends Dialog implements CommentActionListener.PraiseListener,
        CommentActionListener.ReplyClickListener, OnLoadmoreListener {

    @BindView(R2.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R2.id.fl_container)
    LinearLayout mLlContainer;
    @BindView(R2.id.smart_container)
    BPRefreshLayout mSmartContainer;
    @BindView(R2.id.album_comment_pop_ll)
    LinearLayout mPopCommentLyaout;
    /**
     * onKeyboardHide and onReplyClick cast this to Activity, so the dialog has to be created with
     * an Activity.
     */
    private Context context;
    /**
     * Holds the first page given to showCommentData, minus its leading header entry, and is passed
     * to the adapter.
     */
    private List<INewDetailData> comments = new ArrayList<>();
    private BaseNewsDetailAdapter commentAdapter;
    private CommentCountView commentCountView;
    private CommentActionListener commentHelper;
    /**
     * Running total shown in the header, seeded from CommentCountModel and raised by one for each
     * posted comment.
     */
    private int commentTotal;
    /**
     * Null until showCommentData runs; while it is null, load-more requests are dropped and a
     * posted comment does not change the count.
     */
    private LoadCallback loadCallback;
    private WeMediaAlbumModel album;

    /**
     * The whole view hierarchy is built here, so setAlbum and showCommentData work before show()
     * is called.
     */
    public AlbumCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initDialog(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setAlbum(WeMediaAlbumModel album) {
        this.album = album;
        if (album != null) {
            // An album with an empty title is named by a fixed prefix plus its id; onReplyClick
            // uses the same rule.
            commentHelper.setTitle(TextUtils.isEmpty(album.title) ? "图集" + album.id : album.title);
            // With no user, the helper keeps whatever user id it already had.
            if (album.user != null) {
                commentHelper.setUserId(album.user.uid);
            }
        }
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_album_comment_popup, null);
        // The window is given the full screen height and anchored at the bottom, using the
        // enter/exit animation style.
        int height = ResourceUtils.getScreenHeight();
        setContentView(view);
        Window dialogWindow = getWindow();
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(R.style.news_bottom_enter_exit_animation);
        dialogWindow.setAttributes(layoutParams);
        // Binding has to come before initCommentView, which uses mSmartContainer and mRvComment.
        ButterKnife.bind(this, view);

        initCommentView();
    }

    private void initCommentView() {
        commentCountView = new CommentCountView(context);
        // Theme 1 goes to both the count view and the adapter, so the header and the rows match.
        commentCountView.setViewTheme(1);
        commentCountView.setBackgroundColor(ResourceUtils.getColor(R.color.news_black_222222));
        commentCountView.setPadding(ResourceUtils.dp2px(20.0F), 0, ResourceUtils.dp2px(20.0F), 0);

        // Pull-to-refresh is disabled and only load-more is active; it reports to onLoadmore.
        mSmartContainer.init();
        mSmartContainer.setOnLoadmoreListener(this);
        mSmartContainer.setEnableRefresh(false);
        mSmartContainer.setEnableAutoLoadmore(true);
        mSmartContainer.getFooterView().setRefreshFooterAllloaded("没有更多了!");

        commentAdapter = new BaseNewsDetailAdapter();
        commentAdapter.setViewTheme(1);
        commentHelper = new CommentActionListener(3, 23);
        // The dialog itself receives the helper's praise and reply callbacks.
        commentHelper.setPraiseListener((CommentActionListener.PraiseListener) this);
        commentHelper.setReplyClickListener((CommentActionListener.ReplyClickListener) this);
        commentHelper.setKeyboardHideListener(new CommentActionListener.KeyboardHideListener() {
            @Override
            public void onKeyboardHide() {
                DensityUtils.hideKeyboard((Activity) context);
            }
        });
        commentHelper.setCommentClickListener(new CommentActionListener.CommentClickListener() {
            @Override
            public void onCommentClick(CommentBean commentBean) {
                // The new comment reaches the adapter whether or not showCommentData has run.
                commentAdapter.addComment(commentBean);
                // The count and scroll update only after showCommentData has stored a non-null
                // callback. commentTotal is incremented along with the count.
                if (loadCallback != null) {
                    commentCountView.setCount(++commentTotal);
                    loadCallback.onLoadFinished();
                    scrollToLastComment();
                }
            }

            @Override
            public void onCommentLongClick(CommentBean commentBean) {

            }
        });
        mRvComment.setLayoutManager(new FixedLinearLayoutManager(context));
        mRvComment.setAdapter(commentAdapter);
        commentAdapter.setCommentHelper(commentHelper);
    }

    private void scrollToLastComment() {
        // Scrolls so that the adapter's comment position sits 72dp below the top of the list.
        int scrollTo = commentAdapter.getCommentPosition();
        ((LinearLayoutManager) mRvComment.getLayoutManager())
                .scrollToPositionWithOffset(scrollTo, ResourceUtils.dp2px(72.0F));
    }

    /**
     * Expects a non-empty list, since get(0) is called at once. Its first element is always
     * removed, and it becomes the header only when it is a CommentCountModel. The rest is kept in
     * comments and given to the adapter.
     */
    public void showCommentData(List<INewDetailData> datas, boolean hasMore, LoadCallback callback) {
        comments.addAll(datas);
        INewDetailData data = comments.get(0);
        if (data instanceof CommentCountModel) {
            CommentCountModel commentCountModel = (CommentCountModel) data;
            commentTotal = commentCountModel.commentCount;
            commentCountView.setDataToView(-1, commentCountModel, commentHelper);
            // Inserted at index 0 of the popup layout, so the header sits above the list.
            mPopCommentLyaout.addView(commentCountView, 0);
        }
        // Removed even when it is not a CommentCountModel, so callers must put the count model
        // first.
        comments.remove(0);
        commentAdapter.setData(comments);
        // Stored after the adapter has its data; from here on, onLoadmore and the comment-posted
        // path reach the caller.
        loadCallback = callback;
        setHasMore(hasMore);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (loadCallback != null) {
            loadCallback.onLoadMore();
        }
    }

    /**
     * Appends a page and stops the load-more spinner. Only a page of exactly 20 items keeps
     * load-more on: 20 items leaves it open, while 19 shows no more data. The parameter shadows
     * the field, and the field is not changed.
     */
    public void addComments(List<INewDetailData> comments) {
        if (mSmartContainer != null) {
            mSmartContainer.finishLoadmore();
        }
        commentAdapter.addData(comments);
        setHasMore(comments.size() == 20);
    }

    /**
     * Stops loading and marks load-more finished, for when the caller has no further page.
     */
    public void finishLoadMore() {
        if (mSmartContainer != null) {
            mSmartContainer.finishLoadmore();
            mSmartContainer.setLoadmoreFinished(true);
        }
    }

    /**
     * true ends the current load with no delay and keeps load-more available; false shows the
     * no-more-data footer.
     */
    private void setHasMore(boolean hasMore) {
        if (mSmartContainer != null) {
            if (hasMore) {
                mSmartContainer.finishLoadmore(0);
            } else {
                mSmartContainer.finishLoadmoreWithNoMoreData();
            }
        }
    }

    public void toggleDialog(View view) {
        if (!this.isShowing()) {
            show();
        } else {
            dismiss();
        }
    }

    /**
     * Passes the result to the adapter at the given position. success and the counts are not
     * checked here.
     */
    @Override
    public void onPraiseChanged(boolean success, String busId, int position, int praiseNum,
                                PariseModel pariseModel) {
        commentAdapter.updatePraise(position, pariseModel);
    }

    @Override
    public void onPraiseUndone(boolean success, String busId, int position, int praiseNum,
                               PariseModel pariseModel) {
        commentAdapter.undoPraise(position, pariseModel);
    }

    @Override
    public void postPraiseChangeEvent(int praiseNum) {
        if (album != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent.NewsPraiseChangeEvent(praiseNum, album.id));
        }
    }

    @Override
    public void onCommentReplied(boolean success, String commentId, int replyNum) {

    }

    @Override
    public void onCommentPraised(boolean success, String commentId, int replyNum) {
        commentAdapter.notifyCommentPraised(replyNum);
    }

    @Override
    public void onCommentPraiseCancelled(boolean success, String commentId, int replyNum) {
        commentAdapter.notifyCommentPraiseCancelled(replyNum);
    }

    @Override
    public void onReplyClick(CommentBean data) {
        if (data != null && album != null) {
            commentHelper.showReplyInput((Activity) context, "8", album.id + "",
                    data.id, data, TextUtils.isEmpty(album.title) ? "图集" + album.id : album.title);
        }
    }

    /**
     * Implemented by the dialog's owner. onLoadMore asks for the next page, and onLoadFinished is
     * called after a posted comment has been added and counted.
     */
    public interface LoadCallback {
        void onLoadMore();

        void onLoadFinished();
    }

    /**
     * Wired by the binding class; tapping the placeholder view closes the dialog.
     */
    @OnClick(R2.id.placeholder)
    public void onViewClicked() {
        dismiss();
    }
}
