/*
 * Shows one video comment in an inflated feed layout and turns taps on it into actions: open the
 * author's profile, like, reply through a bottom input, or delete. bindComment must run before any
 * click, because every handler reads the bound comment. Liking, replying and deleting go to
 * VideoCommentPresenter; the presenter gets this wrapper so it can report the like result through
 * applyPraise. Reply and delete are passed as callbacks to a LoginActivity builder instead of
 * running directly.
 */
package com.drarono.autoeasy.module.shortvideo.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.shortvideo.presenter.VideoCommentPresenter;
import com.drarono.autoeasy.module.shortvideo.model.VideoComment;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.Choose4BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class VideoCommentWrapper implements BottomInputView.BIDissmissListener, BottomInputView.SendListener {

    private Activity activity;

    private View rootView;

    @BindView(R.id.imvBitComment)
    CircleImageView mIvCommentPortrait;
    @BindView(R.id.tv_bit_title)
    ScaledNameView mTvCommentName;
    @BindView(R.id.tvBitTag)
    TextView mTvCommentTime;
    @BindView(R.id.vWxGroup)
    EmojiconTextView mTvCommentContent;
    @BindView(R.id.tvBitMore)
    TextView mTvCommentLike;

    private VideoCommentPresenter presenter;

    private BottomInputView inputView;

    private VideoComment comment;

    private ViewGroup parent;

    public VideoCommentWrapper(Activity activity, VideoCommentPresenter presenter, ViewGroup parent){

        this.activity = activity;
        this.presenter = presenter;
        this.parent = parent;

        initView();
    }


    private void initView(){

        rootView = ResourceUtils.inflate(parent.getContext(), R.layout.viewstub_homepage_feed, parent, false);
        // Fills the @BindView fields and wires the @OnClick methods to views in rootView, so it
        // must come after inflation.
        ButterKnife.bind(this, rootView);

        // Only the dismiss listener is set here; the send listener is passed later, in
        // showReplyInput.
        inputView = new BottomInputView(activity).setBIDissmissListener(this);
        inputView.setPublishBtnColor(SkinManager.getInstance().getColorStateList(R.color.sc8));
        inputView.setCancelBtnColor(SkinManager.getInstance().getColorStateList(R.color.sc1));
    }


    public View getRootView() {
        return rootView;
    }


    public void bindComment(VideoComment comment){

        this.comment = comment;
        ImageLoader2.getInstance().displayCircle(this.comment.userUrl, mIvCommentPortrait);
        mTvCommentName.getNickNameView().setText(this.comment.userName);
        mTvCommentTime.setText(TimeFormatter.formatTime(this.comment.createTime));
        mTvCommentContent.setText(this.comment.content);

        refreshLikeView();
    }

    @OnClick({R.id.imvBitComment,R.id.tv_bit_title})
    public void onPortraitClick(View view) {

        PersonalCenterActivity.start(parent.getContext(), comment.userId);
    }

    /**
     * Tapping tvBitMore1 opens the same reply input as the dialog's reply choice.
     */
    @OnClick(R.id.tvBitMore1)
    public void onRootClick(View view) {

        showReplyInput();
    }

    @OnClick(R.id.tvBitMore)
    public void onLikeClick(View view) {

        // Passing this lets the presenter update this row through applyPraise.
        presenter.likeComment(comment, this);
    }

    @OnClick(R.id.imvBitMore)
    public void onMoreClick(View view) {

        final Choose4BtnDialogForCheyouDetail dialog = new Choose4BtnDialogForCheyouDetail(activity);

        dialog.setSecondBtnTxt(ResourceUtils.getString(R.string.reply));
        dialog.setThirdBtnTxt(ResourceUtils.getString(R.string.delete));

        dialog.setChooseOnClickListener(new Choose4BtnDialogForCheyouDetail.OnChooseOnClickListener() {
            @Override
            public void onChooseOnClick(Choose4BtnDialogForCheyouDetail.Choise zhoose) {

                // The second button replies and the third deletes; the dialog is dismissed after
                // any choice, including the default case.
                switch (zhoose) {
                    //回复
                    case SECOND_BTN:
                        showReplyInput();
                        break;
                    //删除
                    case THIRD_BTN:
                        LoginActivity.builder().build().setCallbacks(new Runnable() {
                            @Override
                            public void run() {
                                presenter.deleteComment(comment);
                            }
                        }, null).start(activity);

                        break;
                    default:
                        break;
                }
                ResourceUtils.dismissDialog(dialog);
            }
        });

        ResourceUtils.showDialog(dialog);
    }


    @Override
    public boolean send(String content, EditText inputView) {
        // Sends the typed text as a reply to the bound comment; true is returned whatever the
        // presenter does with it.
        presenter.replyComment(comment, content);
        return true;
    }

    @Override
    public void onBottomInputViewDissmissed() {

    }

    private void showReplyInput(){

        LoginActivity.builder().build().setCallbacks(new Runnable() {
            @Override
            public void run() {

                // The prompt shows the reply label and the author's name, and this wrapper is
                // given as the send listener so send() receives the typed text.
                inputView.show("回复：" + comment.userName, VideoCommentWrapper.this);
            }
        }, null).start(activity);
    }



    public void applyPraise(boolean success){

        // The count only goes up on success, while praise is set to the result either way: 5 likes
        // with success gives 6 and a liked state.
        if (success) {
            comment.praiseNumber ++;
        }
        comment.praise = success;
        refreshLikeView();
    }

    private void refreshLikeView(){

        // The like button is disabled once the comment is liked, so a second like cannot be sent
        // from this row.
        mTvCommentLike.setEnabled(!comment.praise);
        mTvCommentLike.setTextColor(SkinManager.getInstance().getColor(comment.praise ? R.color.sc3 : R.color.sc4));
        // Counts over 999 show as "999+": 1000 shows "999+" and 999 shows "999".
        mTvCommentLike.setText( comment.praiseNumber > 999 ? "999+" : "" + comment.praiseNumber);
        Drawable drawable = SkinManager.getInstance().getDrawable(comment.praise ? R.drawable.ic_zan_active : R.drawable.ic_zan);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to the
        // minimum size first.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        mTvCommentLike.setCompoundDrawables(drawable,null,null,null);
    }
}
