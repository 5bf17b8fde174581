/*
 * Builds and fills one row of the video comment list. It inflates the row layout and binds its
 * views. On bind it shows the commenter's avatar, name, author marker, time and content, plus an
 * optional quoted reply. Content that matches a local emoji file is shown as an image instead of
 * text. Taps on the portrait, name, row, like button and more button lead to the shared
 * CommentPresenter or to a user page. Replies are typed in a bottom input dialog whose send
 * callback is this object. Like state lives on the VideoComment itself: setAgreed changes its
 * count and flag and then redraws the like button.
 */
package com.ralvadex.interaction.widget.shortvideo;

import presenter.CommentPresenter;
import core.TimeFormatUtil;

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
import com.ralvadex.funcanim.LikeAnimation;
import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.model.VideoComment;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;

public class VideoCommentWrapper implements BottomInputViewDialog.SendListener {

    /**
     * A comment whose userId equals this value gets setAuthorVisible(true) on its name view.
     */
    private final long currentUserId;
    @BindView(R.id.iv_comment_portrait)
    ImageView mIvCommentPortrait;
    @BindView(R.id.tv_comment_name)
    ScaledNameView mTvCommentName;
    @BindView(R.id.tv_comment_content)
    EmojiconTextView mTvCommentContent;
    @BindView(R.id.gif_view)
    ImageView mGifView;
    @BindView(R.id.tv_comment_time)
    TextView mTvCommentTime;
    @BindView(R.id.tv_comment_like)
    TextView mTvCommentLike;
    @BindView(R.id.relate_comment)
    RelativeLayout mRelateComment;
    @BindView(R.id.tv_relate_user)
    TextView mTvRelateUser;
    @BindView(R.id.relate_gif_view)
    ImageView mRelateGifView;
    @BindView(R.id.tv_relate_content)
    TextView mTvRelateContent;


    private View itemView;
    private Activity activity;
    private CommentPresenter presenter;
    /**
     * Set by bind. Every click handler acts on the last bound comment, so none may fire before
     * bind.
     */
    private VideoComment comment;
    private ViewGroup parent;
    private BottomInputViewDialog inputDialog;

    public VideoCommentWrapper(Activity activity, CommentPresenter presenter, ViewGroup parent, long currentUserId) {
        this.activity = activity;
        this.presenter = presenter;
        this.parent = parent;
        this.currentUserId = currentUserId;
        initView();
    }


    private void initView() {
        // Inflated against parent but not attached to it (false), so the list can add the row
        // itself.
        itemView = ResourceUtils.inflate(parent.getContext(), R.layout.interaction_adapter_video_comment, parent, false);
        ButterKnife.bind(this, itemView);
        // Each row gets its own dialog, created without a listener. showReplyDialog passes this
        // object as the listener every time it opens the dialog.
        inputDialog = new BottomInputViewDialog((AppCompatActivity) activity);
    }

    public View getView() {
        return itemView;
    }

    public void bind(VideoComment comment) {
        this.comment = comment;
        // Every visibility is reset on each bind because a row view may show another comment. Each
        // content slot then turns on exactly one of its text view or its image view.
        mRelateComment.setVisibility(comment.hasReplay() ? View.VISIBLE : View.GONE);

        mGifView.setVisibility(View.GONE);
        mTvCommentContent.setVisibility(View.GONE);
        mRelateGifView.setVisibility(View.GONE);
        mTvRelateContent.setVisibility(View.GONE);

        mTvRelateUser.setText(comment.getReplayUserName());

        String originUrl = comment.avatarPath;
        // A {0} placeholder in the avatar path becomes 1, so a/{0}/b.png becomes a/1/b.png. Paths
        // without it are used as they are.
        if (!StringUtils.isEmpty(originUrl) && originUrl.contains("{0}")) {
            originUrl = originUrl.replace("{0}", "1");
        }

        ImageLoader.load(originUrl)
                .setCircleCrop(true)
                .into(mIvCommentPortrait);

        mTvCommentName.getNickNameView().setText(comment.showName);
        mTvCommentName.setAuthorVisible(comment.userId == currentUserId);

        mTvCommentTime.setText(TimeFormatUtil.formatTime(comment.createTime));

        String content = comment.content;
        String emojiPath = YcEmojiMatchingUtil.getMatchPath(parent.getContext(), content);
        if (StringUtils.isEmpty(emojiPath)) {
            mTvCommentContent.setText(content);
            mTvCommentContent.setVisibility(View.VISIBLE);
        } else {
            mGifView.setVisibility(View.VISIBLE);
            ImageLoader.load("file://" + emojiPath).into(mGifView);
        }

        // The quoted reply gets the same text-or-image choice. It runs even when the reply block
        // is hidden.
        content = comment.getReplayContent();
        emojiPath = YcEmojiMatchingUtil.getMatchPath(parent.getContext(), content);
        if (StringUtils.isEmpty(emojiPath)) {
            mTvRelateContent.setText(comment.getReplayContent());
            mTvRelateContent.setVisibility(View.VISIBLE);
        } else {
            mRelateGifView.setVisibility(View.VISIBLE);
            ImageLoader.load("file://" + emojiPath).into(mRelateGifView);
        }

        updateLikeView();
    }

    @OnClick({R.id.iv_comment_portrait, R.id.tv_comment_name})
    public void onPortraitClick(View view) {
        ActivityStarter.openUserPage((Activity) parent.getContext(), comment.userId);
    }

    @OnClick(R.id.recycler_item_comment_all)
    public void onRootClick(View view) {
        //点评论回复
        showReplyDialog();
    }

    @OnClick(R.id.tv_comment_like)
    public void onLikeClick(View view) {
        // The animation plays at once, before the presenter acts. This wrapper is passed along
        // with the comment, and setAgreed is how the like state on the row changes.
        LikeAnimation likeAnim = new LikeAnimation(view.getContext());
        likeAnim.play(view, 0, 0);
        presenter.likeComment(comment, this);

    }

    @OnClick(R.id.tv_comment_more)
    public void onMoreClick(final View view) {
        // Only the second and third buttons get text here. The switch handles just those two
        // choices, and the dialog is dismissed after any choice.
        final Choose4BtnDialogForCheyouDetail dialog = new Choose4BtnDialogForCheyouDetail(activity);
        dialog.setSecondBtnText(ResourceUtils.getString(R.string.replay));
        dialog.setThirdBtnText(ResourceUtils.getString(R.string.post_report));
        dialog.setOnChoiceListener(new Choose4BtnDialogForCheyouDetail.OnChoiceListener() {
            @Override
            public void onChoose(Choose4BtnDialogForCheyouDetail.Choise choise) {
                switch (choise) {
                    case SECOND_BTN: //回复
                        showReplyDialog();
                        break;
                    case THIRD_BTN: //举报
                        // A report needs a login. A logged-out user goes to login, and the report
                        // is made in its callback.
                        if (ActivityStarter.isLoggedIn()) {
                            presenter.reportComment(comment);
                        } else {
                            ActivityStarter.login((Activity) view.getContext(), new ActivityStarter.LoginCallback<Intent>() {
                                @Override
                                public void onResult(Intent o) {
                                    presenter.reportComment(comment);
                                }
                            });
                        }
                        break;
                }

                ResourceUtils.dismissDialog(dialog);
            }
        });
        ResourceUtils.showDialog(dialog);
    }

    @Override
    public boolean send(String s, EditText editText) {
        //点评论回复
        presenter.replyComment(comment, s);
        // The reply for the bound comment is handed to the presenter, then the edit box is cleared
        // and true is returned.
        inputDialog.clearEditContent();
        return true;
    }

    private void showReplyDialog() {
        if (ActivityStarter.isLoggedIn()) {
            // The prompt is built around the bound commenter's showName.
            inputDialog.show("对" + comment.showName + "说:", this);
        } else {
            ActivityStarter.login((Activity) parent.getContext(), new ActivityStarter.LoginCallback<Intent>() {
                @Override
                public void onResult(Intent o) {
                    inputDialog.show("对" + comment.showName + "说:", VideoCommentWrapper.this);
                }
            });
        }
    }

    /**
     * Moves likeCount by one in the given direction and stores the flag. For example, a count of 5
     * with agreed true becomes 6, and the button turns disabled and highlighted.
     */
    public void setAgreed(boolean agreed) {
        if (agreed) {
            comment.likeCount++;
        } else {
            comment.likeCount--;
        }
        comment.isAgreed = agreed;
        updateLikeView();
    }

    private void updateLikeView() {
        // While agreed, the button is disabled, so the like can't be repeated from this row. Its
        // color and icon follow the same flag.
        mTvCommentLike.setEnabled(!comment.isAgreed);
        mTvCommentLike.setTextColor(ResourceUtils.getColor(comment.isAgreed ? R.color.skin_color_compare_win : R.color.skin_color_tx_3));

        // Counts above 999 read 999+, so 1000 shows 999+ while 999 shows 999.
        String text = comment.likeCount > 999 ? "999+" : comment.likeCount + "";
        mTvCommentLike.setText(text);

        int drawableId = comment.isAgreed ? R.drawable.interaction_skin_d_stand_press_new : R.drawable.interaction_skin_d_stand_normal_new;
        Drawable drawable = ResourceUtils.getDrawable(drawableId);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvCommentLike.setCompoundDrawables(drawable, null, null, null);
    }
}
