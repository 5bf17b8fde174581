/*
 * Inflates a single comment row and fills it from a VideoComment. It chooses plain text or a
 * matched local GIF for both the comment and its quoted reply. Like state lives on the comment
 * object: the presenter is handed this wrapper and calls onLikeChanged, which updates the count
 * and redraws the like button. Replies go through a bottom input dialog that uses this wrapper as
 * its send listener.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import presenter.CommentPresenter;
import presenter.DateFormatUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.emoji.BottomInputViewDialog;
import com.ralvadex.emoji.YcEmojiMatchingUtil;
import com.ralvadex.emoji.emojicon.EmojiconTextView;
import com.ralvadex.funcanim.LikeAnimator;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.interaction.model.VideoComment;
import com.drarono.root.image.ImageLoader;

/**
 * Implementing SendListener lets the wrapper pass itself to inputDialog.show as the reply handler.
 */
public class VideoCommentWrapper implements BottomInputViewDialog.SendListener {
    @BindView(R2.id.rl_comment)
    RelativeLayout mRelateComment;
    @BindView(R2.id.iv_comment_portrait)
    ImageView mIvCommentPortrait;
    @BindView(R2.id.tv_comment_name)
    ScaledNameView mTvCommentName;
    @BindView(R2.id.tv_comment_like)
    TextView mTvCommentLike;
    @BindView(R2.id.tv_comment_time)
    TextView mTvCommentTime;
    @BindView(R2.id.tv_comment_content)
    EmojiconTextView mTvCommentContent;
    @BindView(R2.id.gif_view)
    ImageView mGifView;
    @BindView(R2.id.tv_relate_user)
    TextView mTvRelateUser;
    @BindView(R2.id.tv_relate_content)
    TextView mTvRelateContent;
    @BindView(R2.id.relate_gif_view)
    ImageView mRelateGifView;

    private Activity activity;
    private ViewGroup parent;
    private VideoComment comment;
    private CommentPresenter presenter;
    /**
     * Compared with comment.userId to show the author marker next to the name.
     */
    private final long currentUserId;
    private View itemView;
    private BottomInputViewDialog inputDialog;

    public VideoCommentWrapper(Activity activity, CommentPresenter presenter, ViewGroup parent, long currentUserId) {
        this.activity = activity;
        this.presenter = presenter;
        this.parent = parent;
        this.currentUserId = currentUserId;
        initView();
    }

    private void initView() {
        // Not attached to parent; the caller adds the view returned by getView.
        itemView = DensityUtils.inflate(parent.getContext(), R.layout.shortvideo_adapter_video_comment, parent, false);
        ButterKnife.bind(this, itemView);
        inputDialog = new BottomInputViewDialog((AppCompatActivity) activity);
    }

    public View getView() {
        return itemView;
    }

    public void bind(VideoComment comment) {
        this.comment = comment;
        // The quoted reply block is shown only when the comment has a reply.
        mRelateComment.setVisibility(comment.hasReplay() ? View.VISIBLE : View.GONE);
        // All four content views are reset to GONE before the text or GIF choice, so a previous
        // bind's choice does not linger when bind is called again.
        mGifView.setVisibility(View.GONE);
        mTvCommentContent.setVisibility(View.GONE);
        mRelateGifView.setVisibility(View.GONE);
        mTvRelateContent.setVisibility(View.GONE);
        mTvRelateUser.setText(comment.getReplayUserName());

        String url = this.comment.avatarPath;
        // A "{0}" token in the avatar path is replaced with "1"; null or empty paths skip the
        // replacement.
        if (!StringUtils.isEmpty(url) && url.contains("{0}")) {
            url = url.replace("{0}", "1");
        }
        ImageLoader.load(url).setCircleCrop(true).into(mIvCommentPortrait);
        mTvCommentName.getNickNameView().setText(this.comment.showName);
        mTvCommentName.setAuthorVisible(this.comment.userId == currentUserId);
        mTvCommentTime.setText(DateFormatUtils.formatTime(this.comment.createTime));
        String commentContent = this.comment.content;

        String commentGifMatch = YcEmojiMatchingUtil.getMatchPath(parent.getContext(), commentContent);
        if (StringUtils.isEmpty(commentGifMatch)) {
            mTvCommentContent.setText(commentContent);
            mTvCommentContent.setVisibility(View.VISIBLE);
        } else {
            mGifView.setVisibility(View.VISIBLE);
            ImageLoader.load("file://" + commentGifMatch).into(mGifView);
        }

        // Same choice for the reply content; it runs even when the reply block is hidden.
        commentContent = this.comment.getReplayContent();
        commentGifMatch = YcEmojiMatchingUtil.getMatchPath(parent.getContext(), commentContent);
        if (StringUtils.isEmpty(commentGifMatch)) {
            mTvRelateContent.setText(this.comment.getReplayContent());
            mTvRelateContent.setVisibility(View.VISIBLE);
        } else {
            mRelateGifView.setVisibility(View.VISIBLE);
            ImageLoader.load("file://" + commentGifMatch).into(mRelateGifView);
        }

        refreshLikeView();
    }

    @OnClick({R2.id.iv_comment_portrait, R2.id.tv_comment_name})
    public void onPortraitClick(View view) {
        ShortVideoRouterHelper.openPersonalHomepage((Activity) parent.getContext(), comment.userId);
    }

    @OnClick(R2.id.ll_comment_content)
    public void onRootClick(View view) {
        showReplyInput();
    }

    @OnClick(R2.id.tv_comment_like)
    public void onLikeClick(View view) {
        // The animation plays first; the presenter gets this wrapper so it can report the result
        // through onLikeChanged.
        new LikeAnimator(view.getContext()).play(view, 0, 0);
        presenter.bindComment(comment, this);
    }

    @OnClick(R2.id.btn_overflow)
    public void onMoreClick(final View view) {
        final Choose4BtnDialogForCheyouDetail dialog = new Choose4BtnDialogForCheyouDetail(activity);
        dialog.setSecondText(DensityUtils.getString(R.string.replay));
        dialog.setThirdText(DensityUtils.getString(R.string.post_report));
        // The second option opens the reply input; the third passes the comment to
        // presenter.likeComment once the user is logged in.
        dialog.setOnChoiseListener(new Choose4BtnDialogForCheyouDetail.OnChoiseListener() {
            @Override
            public void onChoise(Choose4BtnDialogForCheyouDetail.Choise choise) {
                switch (choise) {
                    case SECOND_BTN:
                        showReplyInput();
                        break;
                    case THIRD_BTN:
                        if (ShortVideoRouterHelper.isLoggedIn()) {
                            presenter.likeComment(comment);
                        } else {
                            ShortVideoRouterHelper.loginForResult((Activity) view.getContext(), new ShortVideoRouterHelper.ResultCallback<Intent>() {
                                @Override
                                public void onResult(Intent intent) {
                                    presenter.likeComment(comment);
                                }
                            });
                        }
                        break;
                    default:
                }
                // The dialog is dismissed after any choice, including the default case.
                DensityUtils.dismissDialog(dialog);
            }
        });
        DensityUtils.showDialog(dialog);
    }

    @Override
    public boolean send(String input, EditText editText) {
        // Sends the reply for the bound comment, clears the box and returns true so the dialog
        // treats the send as handled.
        presenter.replyComment(comment, input);
        inputDialog.clearEditContent();
        return true;
    }

    private void showReplyInput() {
        if (ShortVideoRouterHelper.isLoggedIn()) {
            // The prompt is built around the commenter's showName.
            inputDialog.show("对" + comment.showName + "说:", this);
        } else {
            ShortVideoRouterHelper.loginForResult((Activity) parent.getContext(), new ShortVideoRouterHelper.ResultCallback<Intent>() {
                @Override
                public void onResult(Intent intent) {
                    // VideoCommentWrapper.this is needed because a plain this here would be the
                    // callback object.
                    inputDialog.show("对" + comment.showName + "说:", VideoCommentWrapper.this);
                }
            });
        }
    }

    /**
     * 根据点赞结果更新点赞数和状态
     *
     * @param isLike 是否已点赞
     */
    public void onLikeChanged(boolean isLike) {
        // Adjusts the count by one, for example 5 becomes 6 on a like and 4 on an unlike, then
        // stores the new state.
        if (isLike) {
            comment.likeCount++;
        } else {
            comment.likeCount--;
        }
        comment.isAgreed = isLike;
        refreshLikeView();
    }

    private void refreshLikeView() {
        // Disabled once liked, so the button cannot be tapped again.
        mTvCommentLike.setEnabled(!comment.isAgreed);
        int colorId = comment.isAgreed ? R.color.skin_color_compare_win : R.color.skin_color_tx_3;
        mTvCommentLike.setTextColor(DensityUtils.getColor(colorId));
        // Counts above 999 show as "999+", so 1200 gives "999+" and 42 gives "42".
        mTvCommentLike.setText(comment.likeCount > 999 ? "999+" : "" + comment.likeCount);
        int lldId = comment.isAgreed ? R.drawable.shortvideo_skin_d_stand_press_new : R.drawable.shortvideo_skin_d_stand_normal_new;
        Drawable leftDrawable = DensityUtils.getDrawable(lldId);
        // setCompoundDrawables draws the drawable at its own bounds, so without setBounds it would
        // have zero size.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        mTvCommentLike.setCompoundDrawables(leftDrawable, null, null, null);//left,top,right,bottom
    }
}
