/*
 * Shows the comment entry below an article's body: the signed-in user's avatar, a comment-count
 * prompt and an optional close icon. setDataToView must run before clicks do anything, because it
 * stores the listener and the CommentCountModel that onViewClicked reads. A tap on the count asks
 * a logged-in user to write a comment, either through the listener or by publishing a bean to
 * CommentObservable, and sends a user who is not logged in to the login dialog. The close icon
 * posts DismissCommentEvent on the default EventBus instead of calling the listener.
 */
package com.ralvadex.news.widget.newsdetial;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.event.DismissCommentEvent;
import com.ralvadex.news.model.itemmodel.CommentCountModel;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 正文下面的评论信息
 */
public class CommentCountView extends LinearLayout implements INewsDetailView {

    /**
     * Filled by ButterKnife.bind in init, so these are non-null only after the layout has been
     * inflated.
     */
    @BindView(R2.id.user_image)
    CircleImageView mAvatarIv;
    @BindView(R2.id.comment_count)
    TextView mCommentCountTv;
    @BindView(R2.id.commentCloseIv)
    ImageView mCommentCloseIv;

    /**
     * The constructor's context, cast to Activity when the login dialog opens, so this view must
     * be built with an Activity context.
     */
    private Context context;
    /**
     * Null until setDataToView runs; onViewClicked ignores every click while it is null.
     */
    private NewsDetailHelper listener;
    private CommentCountModel commentModel;

    public CommentCountView(Context context) {
        this(context, null);
    }

    public CommentCountView(Context context, @Nullable AttributeSet attrs) {
        // All constructors funnel into the three-argument one, so init runs exactly once per
        // instance.
        this(context, attrs, -1);
    }

    public CommentCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is attached as children of this view before binding, because bind looks the
        // ids up inside this view.
        inflate(getContext(), R.layout.news_detail_comment_view, this);
        ButterKnife.bind(this);
        // RecyclerView layout params let the view be used directly as a list row that fills the
        // width and wraps its height.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper listener) {
        // On null or a different model type, the view keeps its previous listener, model and text.
        if (data == null || !(data instanceof CommentCountModel)) return;
        this.listener = listener;
        commentModel = (CommentCountModel) data;
        mCommentCountTv.setVisibility(VISIBLE);
        // The avatar is the signed-in user's, not the comment author's.
        ImageLoader.loadAvatar(UserAccountHelper.getInstance().getAvatar(), mAvatarIv);
        int count = commentModel.commentCount;
        String comment_count = "";
        // Zero shows a fixed invitation text; any other count fills the format resource, e.g. 12
        // is substituted into news_dynamic_detial_count.
        if (count == 0) {
            comment_count = "暂无评论，快来说说吧。";
        } else {
            comment_count = String.format(DensityUtils2.getString(R.string.news_dynamic_detial_count), count);
        }
        mCommentCountTv.setText(comment_count);
        mCommentCloseIv.setVisibility(commentModel.canClose ? VISIBLE : GONE);
    }

    @Override
    public void setViewTheme(int theme) {
        // Only theme 1 restyles the count; any other value leaves its current background and
        // colour unchanged.
        if (theme == 1) {
            mCommentCountTv.setBackgroundResource(R.drawable.news_rectangle_corners_343434_000000_12);
            mCommentCountTv.setTextColor(getResources().getColor(R.color.news_color_646464));
        }
    }

    @OnClick({R2.id.user_image, R2.id.comment_count, R2.id.commentCloseIv})
    public void onViewClicked(View view) {
        // 自定义的点击事件
        if (listener == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.commentCloseIv) {
            // Dismissal is left to whatever subscribes to DismissCommentEvent.
            EventBus.getDefault().post(new DismissCommentEvent());
        }
        // 头像事件
        else if (i == R.id.user_image) {
            // A user who is not logged in gets no response from an avatar tap.
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                UserInfo user = new UserInfo();
                user.uid = commentModel.userId;
                listener.openUserProfile(getContext(), user);
            }
        }
        // 打开评论框
        else if (i == R.id.comment_count) {
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                NewsAnalytics.trackCommentCountClick();
                // When the block can be closed, the comment box opens through the listener with -1
                // and empty or null extras; otherwise a bean tagged with the click type is
                // published so CommentObservable's observers open it.
                if (commentModel.canClose) {
                    listener.postComment(-1, (Activity) getContext(), String.valueOf(commentModel.productId), String.valueOf(commentModel.objectId), "", null, listener.getSourceName(), listener.getContentType(), null);
                } else {
                    CommonCommentBean commentBean = new CommonCommentBean();
                    //发布评论事件
                    commentBean.setClickType("NEW_DETAIL_COMMENT_COUNT");
                    CommentObservable.getInstance().addData(commentBean);
                }
            } else {
                NewsRouter.showGoLoginDialog((Activity) context);
            }
        }
    }

    /**
     * Produces the same count text as setDataToView but leaves the avatar, close icon and stored
     * model untouched.
     */
    public void setCount(int count) {
        String comment_count = "";
        if (count == 0) {
            comment_count = "暂无评论，快来说说吧。";
        } else {
            comment_count = String.format(DensityUtils2.getString(R.string.news_dynamic_detial_count), count);
        }
        mCommentCountTv.setText(comment_count);
    }
}
