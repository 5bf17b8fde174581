/*
 * Shows one answer in a list row: author avatar and name, text, images, publish time, like count
 * and reply count. For answers still being uploaded from this device it also shows a progress
 * line. The bound CheyouComment in mData is shared by setData, the click handlers and
 * LikeCallBack. A like tap changes the count and icon at once and sends the request, and
 * LikeCallBack either accepts the server's count or undoes the change. Reply taps go to an outside
 * OnCommentClickListener. A failed upload can be resent by tapping the state text, which reloads
 * the stored answer from AnswerPublishDao. As an ImageBoxView2 it always reports active, ignores
 * presenters and batches redraw requests.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.asyncontroller.CheyouPublishController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CommentLike;
import com.drarono.autoeasy.module.cheyou.contract.ImageBoxContract;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ImageBoxViewMVP;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.AnswerPublishDao;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * 车友圈回答条目视图
 */
@NBSInstrumented
@SuppressWarnings("StatementWithEmptyBody")
public class AnswerItemView extends BaseItemView<CheyouComment> implements ImageBoxContract.ImageBoxView2 {

    private CircleImageView mUserPic;
    private ScaledNameView mUserName;
    private EmojiconTextView mContent;
    private ImageBoxViewMVP mImageBox;
    private TextView mPublishTime;
    private TextView mZan;
    private TextView mComment;
    private TextView mTextState;
    private OnCommentClickListener mListener;
    /**
     * Switches from the upload-progress text to the publish time. setPublishState schedules it 300
     * ms after an upload has finished and cancels any pending run each time it is called.
     */
    private final Runnable mShowPublishTimeRunnable = new Runnable() {
        @Override
        public void run() {
            mTextState.setVisibility(INVISIBLE);
            mPublishTime.setVisibility(VISIBLE);
        }
    };

    public AnswerItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_answer_layout;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mUserPic = (CircleImageView) findViewById(R.id.cheyou_answer_user_pic);
        mUserName = (ScaledNameView) findViewById(R.id.item_cheyou_user_name);
        mContent = (EmojiconTextView) findViewById(R.id.cheyou_answer_content);
        mImageBox = (ImageBoxViewMVP) findViewById(R.id.cheyou_answer_image_box);
        mPublishTime = (TextView) findViewById(R.id.cheyou_answer_publish_time);
        mZan = (TextView) findViewById(R.id.cheyou_answer_zan);
        mComment = (TextView) findViewById(R.id.cheyou_answer_comment);
        mTextState = (TextView) findViewById(R.id.tv_tip_publishing);
        mTextState.setOnClickListener(this);
        mUserPic.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mZan.setOnClickListener(this);
        mComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        // Clicks before any data is bound do nothing, but the trace exit still has to be called.
        if (mData == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (view == mUserPic) {
            //点击回答头像
            AnalyticsLogger.AnswerAvatarClick.onEvent(mData.getUserName());
            PersonalCenterActivity.start(getContext(), mData.user);
        } else if (view == mZan) {
            AnalyticsLogger.AnswerLikeClick.onEvent();
            // Answers with a non-positive commentId cannot be liked or replied to from here.
            if (mData.commentId <= 0) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Clickable stays false until LikeCallBack runs, which blocks a second request while
            // one is in flight. setZanDoneState and setUnZanState turn enabled back on, but not
            // clickable.
            mZan.setEnabled(false);
            mZan.setClickable(false);
            // This is an optimistic update, and hasAgreed is not flipped yet. Example: likeCount
            // 5, not agreed → icon shows done, text 6, and the request asks for agree = true.
            if (mData.hasAgreed) {
                setUnZanState(mZan);
                mZan.setText(String.valueOf(--mData.likeCount));
            } else {
                setZanDoneState(mZan);
                mZan.setText(String.valueOf(++mData.likeCount));
            }
            // The event is posted before the network call, so it does not depend on the request
            // succeeding.
            EventBus.getDefault().post(new CheyouEvent.CommentUserEvent(2));
            // !hasAgreed is the state being requested, because hasAgreed only flips in
            // LikeCallBack.onSuccess.
            CheyouHomeController.postCommentAgree(new LikeCallBack(), mData.commentId, !mData.hasAgreed);
        } else if (view == mComment) {
            if (mData.commentId <= 0) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (mListener != null) {
                mListener.onCommentClick(mData.commentId);
            }
        } else {
            if (view == mTextState) {
                // A resend is offered only for state 3. The state text is disabled so the same tap
                // cannot queue it twice.
                if (mData.state == 3) {
                    mTextState.setEnabled(false);
                    // Looks up the stored draft by the local id, not by commentId, and hands it to
                    // the publish controller.
                    CheyouPublishController.sendAsync(AnswerPublishDao.getInstance().queryById(mData.id));
                    mTextState.setText(ResourceUtils.getString(R.string.click_upload_to_state));
                    mTextState.setTextColor(SkinManager.getInstance().getColor(R.color.color_4aa7f4));
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    protected void setData(CheyouComment data, int type) {
        // A null item leaves the row as it was last bound.
        if (data == null) return;
        mComment.setText(String.valueOf(data.replyCount));
        mUserName.setData(data.user);
        if (data.hasAgreed) {
            setZanDoneState(mZan);
        } else {
            setUnZanState(mZan);
        }
        mZan.setText(String.valueOf(data.likeCount));
        ImageLoader2.getInstance().displayCircle(data.getUserAvatar(), mUserPic);
        mUserPic.setIndentify(data.user);
        mPublishTime.setText(TimeFormatter.formatTime(data.publishTime));
        // The publish-state line is set before the content, and it also cancels any switch to the
        // publish time still pending from an earlier bind.
        setPublishState(data);

        // Text that is blank after trimming hides the content view. The text is also cleared so a
        // reused row does not keep the previous answer.
        if (TextUtils.isEmpty(data.content.trim())) {
            mContent.setText("");
            mContent.setVisibility(GONE);
        } else {
            mContent.setText(data.content.trim());
            mContent.setVisibility(VISIBLE);
        }

        if (!CollectionUtils.isEmpty(data.imageList)) {
            mImageBox.setVisibility(VISIBLE);
            // The images are passed with imageCount and a last argument of 0, and the box is
            // hidden when the list is empty.
            mImageBox.setImages(data.imageList, data.imageCount, 0);
        } else {
            mImageBox.setVisibility(GONE);
        }
    }

    /**
     * 设置发表状态显示
     *
     * @param cheyouComment
     */
    private void setPublishState(CheyouComment cheyouComment) {
        // Without this, a runnable posted for an earlier item could hide the state text of a
        // reused row that is now bound to a failed or uploading answer.
        mTextState.removeCallbacks(mShowPublishTimeRunnable);
        //没有上传成功
        if (cheyouComment.state == 3) {
            mTextState.setEnabled(true);
            mTextState.setText(ResourceUtils.getString(R.string.click_upload));
            mTextState.setTextColor(SkinManager.getInstance().getColor(R.color.color_4aa7f4));
            mTextState.setVisibility(VISIBLE);
            mPublishTime.setVisibility(INVISIBLE);

        } else if (cheyouComment.state == 1) {
            // uploadPercent is a fraction, so 0.456 gives Math.round(45.6) = 46 and the label ends
            // in "46%".
            mTextState.setText(ResourceUtils.getString(R.string.uploading) + Math.round(cheyouComment.uploadPercent * 100) + "%");
            mTextState.setTextColor(SkinManager.getInstance().getColor(R.color.color_4aa7f4));
            mTextState.setVisibility(VISIBLE);
            mPublishTime.setVisibility(INVISIBLE);
        } else {  //上传成功
            // Any state other than 1 or 3 counts as uploaded. It shows 100% and then, after 300
            // ms, the publish time.
            mTextState.setText(ResourceUtils.getString(R.string.uploading) + "100%");
            mTextState.setTextColor(SkinManager.getInstance().getColor(R.color.color_4aa7f4));
            mTextState.postDelayed(mShowPublishTimeRunnable, 300);
        }
    }

    public void setOnCommentClickListener(OnCommentClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setPresenter(ImageBoxContract.ImageBoxPresenter presenter) {
    }

    @Override
    public void postDelayedInvalidate() {
        // Calls that come less than 30 ms apart collapse into a single invalidate, because any
        // pending one is removed before a new one is posted.
        removeCallbacks(mInvalidateRunable);
        postDelayed(mInvalidateRunable, 30);
    }

    private Runnable mInvalidateRunable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    private void setZanDoneState(TextView zanText) {
        zanText.setEnabled(true);
        zanText.setTextColor(SkinManager.getInstance().getColor(R.color.color_4aa7f4));
        Drawable nav_up = ResourceUtils.getDrawable(R.drawable.ic_answer_zan_done_34);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        zanText.setCompoundDrawables(nav_up, null, null, null);
    }

    private void setUnZanState(TextView zanText) {
        zanText.setEnabled(true);
        zanText.setTextColor(SkinManager.getInstance().getColor(R.color.color_149bee));
        Drawable nav_up = SkinManager.getInstance().getDrawable(R.drawable.ic_answer_zan);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        zanText.setCompoundDrawables(nav_up, null, null, null);
    }

    @Override
    public BaseItemView<CheyouComment> newView(Context mContext) {
        return new AnswerItemView(mContext);
    }

    private class LikeCallBack extends NetCallback<CommentLike> {

        @Override
        public void onSuccess(CommentLike commentLike) {
            super.onSuccess(commentLike);
            mZan.setEnabled(true);
            mZan.setClickable(true);
            if (commentLike != null) {
                // The server's count becomes the new likeCount and hasAgreed finally flips. The
                // text keeps the value set by the optimistic update.
                mData.likeCount = commentLike.count;
                mData.hasAgreed = !mData.hasAgreed;
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // hasAgreed still holds its value from before the tap, so this undoes the optimistic
            // change. Example: not agreed, 5 → 6 on tap → back to 5 here with the unliked icon.
            if (mData.hasAgreed) {
                mZan.setText(String.valueOf(++mData.likeCount));
                setZanDoneState(mZan);
            } else {
                mZan.setText(String.valueOf(--mData.likeCount));
                setUnZanState(mZan);
            }
            mZan.setEnabled(true);
            mZan.setClickable(true);
        }
    }


    /**
     * Implemented outside this view to handle a tap on the reply count, and it receives the
     * answer's commentId.
     */
    public interface OnCommentClickListener {
        void onCommentClick(int commentId);
    }

}
