/*
 * Builds and drives one row of a reputation-comment list. initView inflates the row and binds its
 * views with ButterKnife, so it must run before initData, which fills the views from a
 * ReputationComment and sets click handling. Clicks go through onClick to reply, like or a choice
 * dialog that offers reply and report, and each one is logged to analytics with a numeric button
 * type. Replies are typed in a BottomInputView whose text is kept as a draft in
 * ReputationCommentDraftDao, keyed by topic id and post id. mTmpCommentDraft ties together the
 * reply flow, the dismiss handler and the send callback.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.module.cartype.data.LikeReputationCommentResult;
import com.drarono.autoeasy.module.cartype.data.PostCommentResult;
import com.drarono.autoeasy.module.cartype.data.ReputationComment;
import com.drarono.autoeasy.module.cheyou.cheyoutab.report.CommentReporter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.NewsIdHelper;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.Choose4BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.ReputationCommentDraftDao;
import com.drarono.ycbaselib.datebase.model.ReputationCommentDraft;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class ReputationCommentViewWrapper implements View.OnClickListener, BottomInputView.BIDissmissListener, BottomInputView.SendListener {
    /**
     * Root of the inflated row, null until initView runs; getRootView hands it to the caller.
     */
    private View mRootView;
    private Activity mActivity;
    /**
     * Used only to give the inflated row its layout params; the row is not attached to it here.
     */
    private ViewGroup mParentView;
    @BindView(R.id.avatar)
    CircleImageView mUserImage;
    @BindView(R.id.name)
    ScaledNameView mNameView;
    @BindView(R.id.time)
    TextView mTimeView;
    @BindView(R.id.agree)
    TextView mLikeView;
    @BindView(R.id.iv_choice)
    ImageView mMoreBtn;
    @BindView(R.id.tv_content)
    TextView mContentView;
    @BindView(R.id.ll_gailoutab)
    View mGaiLouLL;
    @BindView(R.id.tv_gailoutab)
    TextView mGaiLouTv;
    @BindView(R.id.tv_gailoucontent)
    TextView mGaiLouTvContent;
    /**
     * Comment currently shown, set by initData and read by every handler; like clicks change its
     * count and hasAgreed in place.
     */
    private ReputationComment mReputationComment;
    /**
     * Created on first use and then reused each time the dialog opens.
     */
    private Choose4BtnDialogForCheyouDetail mChoose4BtnDialog;
    /**
     * Key, and later content, of the reply being written; created in replyComment after login and
     * read by the dismiss handler and SendCommentPageBack.
     */
    private ReputationCommentDraft mTmpCommentDraft;
    /**
     * Dismiss listener is fixed here, while the send listener is passed on each show call.
     */
    private BottomInputView mCommentBox;

    public static ReputationCommentViewWrapper newInstance(Activity activity, ViewGroup parent) {
        return new ReputationCommentViewWrapper(activity, parent);
    }

    public ReputationCommentViewWrapper(Activity activity, ViewGroup parent) {
        mActivity = activity;
        mParentView = parent;
    }

    public void initView() {
        // attachToRoot is false, so the caller must add getRootView to a parent itself.
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.list_item_cartype_reputation_comment, mParentView, false);
        // Fills the @BindView fields from the inflated root, so it has to come after inflation and
        // before initData touches any view.
        ButterKnife.bind(this, mRootView);
        mCommentBox = new BottomInputView(mActivity).setBIDissmissListener(this);
    }

    public void initData(ReputationComment comment) {
        mReputationComment = comment;

        ImageLoader2.getInstance().displayImage(comment.postView.user.userAvatar, mUserImage);
        mUserImage.setIndentify(comment.postView.user);
        mNameView.setData(comment.postView.user);
        mContentView.setText(comment.postView.postInfo.content);
        mTimeView.setText(TimeFormatter.formatTime(comment.postView.postInfo.createTime));
        setLikeView(comment.hasAgreed);
        // The quoted block shows only when the quoted post has non-empty content; otherwise it is
        // GONE, so reused rows do not keep an old quote.
        if (comment.quotoPostView != null && comment.quotoPostView.postInfo != null && !TextUtils.isEmpty(comment.quotoPostView.postInfo.content)) {
            mGaiLouLL.setVisibility(View.VISIBLE);
            // A missing quoted user gives an empty name, and getAtStringGaiLou then returns just
            // the label with no clickable name.
            mGaiLouTv.setText(getAtStringGaiLou(comment.quotoPostView.user == null ? "" : comment.quotoPostView.user.nickName, ResourceUtils.getString(R.string.mobileLouCeng)));
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan on
            // the name.
            mGaiLouTv.setMovementMethod(LinkMovementMethod.getInstance());
            mGaiLouTv.setTag(mReputationComment);
            mGaiLouTvContent.setText(comment.quotoPostView.postInfo.content);
        } else {
            mGaiLouLL.setVisibility(View.GONE);
        }

        mRootView.setOnClickListener(this);
        mUserImage.setOnClickListener(this);
        mLikeView.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
    }

    /**
     * With a name of "Tom" and content "floor" it returns "Tom floor:" with a clickable span over
     * indices 0 to 3; with an empty name it returns the content alone, without the colon.
     */
    private CharSequence getAtStringGaiLou(String mUserName, String mContent) {
        SpannableString atString = null;
        CharSequence msg = mContent;
        if (!TextUtils.isEmpty(mUserName)) {
            StringBuilder sb = new StringBuilder("");
            sb.append(mUserName + " ").append(mContent + ":");
            int len = mUserName.length();
            atString = new SpannableString(sb);
            // The span covers only the name; EXCLUSIVE_EXCLUSIVE keeps text inserted at its edges
            // outside the span.
            atString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(SkinManager.getInstance().getColor(R.color.tx_black_a0));
                    ds.setUnderlineText(false); /** 去除超链接的下划线 */
                }

                @Override
                public void onClick(View widget) {
                    NBSEventTraceEngine.onClickEventEnter(widget, this);
                    // Reads mReputationComment when tapped, so it opens the quoted user of the
                    // comment bound at that moment.
                    PersonalCenterActivity.start(mActivity, mReputationComment.quotoPostView.user);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msg = atString;
        }
        return msg;
    }


    public View getRootView() {
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each branch logs a button type: 1 for a row tap, 2 for like and 3 for the more button;
        // dialog choices log 4 to 6.
        switch (v.getId()) {
            case R.id.rl_root:
                replyComment();
                embedStatisticsForReputationCommentClick(mReputationComment.postView.postInfo.topicId, 1);
                break;
            case R.id.avatar:
                PersonalCenterActivity.start(mActivity, mReputationComment.postView.user);
                break;
            case R.id.agree:
                // The like is applied to the model and view before the request. onError undoes it:
                // a count of 5 shows 6, then goes back to 5 and the button is enabled again.
                mReputationComment.hasAgreed = true;
                mReputationComment.postView.postInfo.likeCount++;
                setLikeView(true);
                CarTypeController.likeReputationComment(mReputationComment.postView.postInfo.id, true, new NetCallback<LikeReputationCommentResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mReputationComment.hasAgreed = false;
                        mReputationComment.postView.postInfo.likeCount--;
                        setLikeView(false);
                    }
                });
                embedStatisticsForReputationCommentClick(mReputationComment.postView.postInfo.topicId, 2);
                break;
            case R.id.iv_choice:
                displayChoiceDialog();
                embedStatisticsForReputationCommentClick(mReputationComment.postView.postInfo.topicId, 3);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Disabling the view when liked blocks a second like. Counts above 999 show as "999+", so 1000
     * gives "999+" and 999 gives "999".
     */
    private void setLikeView(boolean like) {
        mLikeView.setEnabled(!like);
        mLikeView.setTextColor(SkinManager.getInstance().getColor(like ? R.color.tx_orange_f3 : R.color.tx_black_60));
        mLikeView.setText(mReputationComment.postView.postInfo.likeCount > 999 ? "999+" : mReputationComment.postView.postInfo.likeCount + "");
        Drawable drawable = SkinManager.getInstance().getDrawable(like ? R.drawable.btnyellowbg : R.drawable.btngraybg);
        // setCompoundDrawables draws using the bounds already on the drawable, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mLikeView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public boolean send(String s, EditText e) {
        EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.posting_comment_));
        CarTypeController.postReputationComment(mReputationComment.postView.postInfo.topicId, StringUtils2.filterContent(s), mReputationComment.postView.postInfo.id, new SendCommentPageBack());
        return true;
    }

    @Override
    public void onBottomInputViewDissmissed() {
        // The stored draft is removed first, so clearing the box leaves no draft behind; non-empty
        // filtered text is then saved again under the same key.
        ReputationCommentDraftDao.getInstance().delete(this.mTmpCommentDraft);
        if (this.mCommentBox.getContent() != null) {
            String tmpContent = StringUtils2.filterContent(this.mCommentBox.getContent());
            if (!TextUtils.isEmpty(tmpContent)) {
                mTmpCommentDraft.setContent(tmpContent);
                ReputationCommentDraftDao.getInstance().save(this.mTmpCommentDraft);
            }
        }
    }


    /**
     * 评论回调
     */
    public interface OnSendCommentListener {
        void onSendCommentSuccess(ReputationComment comment);
    }

    private OnSendCommentListener mOnSendCommentListener;

    public void setOnSendCommentListener(OnSendCommentListener listener) {
        this.mOnSendCommentListener = listener;
    }

    /**
     * 回复评论
     */
    private void replyComment() {
        // The reply box opens only from the login success callback.
        LoginHelper.getInstance().checkLogin(mActivity, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccessLoginListener() {
                // Drafts are keyed by topic id and post id, so a reopened box restores unsent text
                // for this comment; otherwise it shows the "reply to" hint with the author's
                // nickname.
                mTmpCommentDraft = new ReputationCommentDraft(mReputationComment.postView.postInfo.topicId, mReputationComment.postView.postInfo.id);
                String content = ReputationCommentDraftDao.getInstance().queryContent(mTmpCommentDraft);
                if (!TextUtils.isEmpty(content)) {
                    mCommentBox.showContent(content, ReputationCommentViewWrapper.this);
                } else {
                    mCommentBox.show(ResourceUtils.getString(R.string.cheyou_comment_send_reply_to) + mReputationComment.postView.user.nickName, ReputationCommentViewWrapper.this);
                }
            }
        });
    }

    /**
     * Handles the reply post result; it closes the progress dialog on both success and error.
     */
    private class SendCommentPageBack extends NetCallback2<PostCommentResult> {
        @Override
        public void onSuccess(NetResult<PostCommentResult> ret) {
            super.onSuccess(ret);
            EasyProgressDialog.dismiss(mActivity);
            ToastUtil.show(R.string.comment_send_success);

            // Builds the new reply locally so the listener can show it without a refetch. The id
            // comes from the server result, the content and topic from the draft, and the time is
            // now as yyyy-MM-dd HH:mm:ss. The answered comment becomes the quote, so initData will
            // show the quoted block for it.
            ReputationComment comment = new ReputationComment();
            comment.postView = new ReputationComment.PostView();
            comment.postView.user = UserInfo2.getUserMsg();
            comment.postView.postInfo = new ReputationComment.PostInfo();
            comment.postView.postInfo.id = ret.data.postId;
            comment.postView.postInfo.content = mTmpCommentDraft.getContent();
            comment.postView.postInfo.topicId = mTmpCommentDraft.getTopicId();
            comment.postView.postInfo.userId = LoginUtils.getUserId();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            comment.postView.postInfo.createTime = dateFormat.format(new Date());
            comment.quotoPostView = mReputationComment.postView;
            mOnSendCommentListener.onSendCommentSuccess(comment);
            // The draft is dropped only after a successful post; on error it stays for the next
            // open.
            ReputationCommentDraftDao.getInstance().delete(mTmpCommentDraft);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            EasyProgressDialog.dismiss(mActivity);
        }
    }


    /**
     * 展示选择Dialog
     */
    private void displayChoiceDialog() {
        // Nothing to reply to or report before initData has run.
        if (mReputationComment == null) {
            return;
        }
        if (mChoose4BtnDialog == null) {
            mChoose4BtnDialog = new Choose4BtnDialogForCheyouDetail(mActivity);
        }
        mChoose4BtnDialog.setSecondBtnTxt(ResourceUtils.getString(R.string.cheyou_comment_reply));
        mChoose4BtnDialog.setThirdBtnTxt(ResourceUtils.getString(R.string.cheyou_jubao));
        mChoose4BtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mChoose4BtnDialog.setChooseOnClickListener(new Choose4BtnDialogForCheyouDetail.OnChooseOnClickListener() {

            @Override
            public void onChooseOnClick(Choose4BtnDialogForCheyouDetail.Choise choise) {
                // Closes the dialog before acting on the choice.
                ResourceUtils.dismissDialog(mChoose4BtnDialog);
                switch (choise) {
                    case SECOND_BTN:
                        replyComment();
                        embedStatisticsForReputationCommentClick(mReputationComment.postView.postInfo.topicId, 4);
                        break;
                    case THIRD_BTN:
                        reportComment();
                        embedStatisticsForReputationCommentClick(mReputationComment.postView.postInfo.topicId, 5);
                        break;
                    case CANCEL_BTN:
                        embedStatisticsForReputationCommentClick(mReputationComment.postView.postInfo.topicId, 6);
                        break;
                    default:
                        break;
                }
            }
        });
        mChoose4BtnDialog.setTag(0, mReputationComment);
        ResourceUtils.showDialog(mChoose4BtnDialog);
    }

    /**
     * 举报
     */
    private void reportComment() {
        // The report is sent from the Runnable given to setCallbacks, which LoginActivity runs
        // after login; the post id passes through NewsIdHelper.convertId and is sent as a string.
        LoginActivity.builder().build().setCallbacks(new Runnable() {
            @Override
            public void run() {
                CommentReporter.report("" + NewsIdHelper.convertId(mReputationComment.postView.postInfo.id), mReputationComment.postView.postInfo.topicId, 105, mIReportBack); //105 口碑评论
            }
        }, null).start(mActivity);

    }

    /**
     * One shared callback for all reports from this row; it only shows a success or failure toast.
     */
    private CommentReporter.ReportCallback mIReportBack = new CommentReporter.ReportCallback() {
        @Override
        public void reportSucc() {
            ToastUtil.show(R.string.jubao_succ);
        }

        @Override
        public void reportFailed() {
            ToastUtil.show(R.string.jubao_failed);
        }
    };

    //========================统计点=========================
    public static void embedStatisticsForReputationCommentClick(String id, int objType) {
        // A fresh map is built for each call, holding the topic id and button type, and sent as
        // the car_evaluation_comment_click event.
        Map<String, Object> map = new HashMap<>();
        map.put("evaluateid", id);   //口碑id
        map.put("objecttype", objType);    //评论按钮类型
        AnalyticsTracker.trackEvent("car_evaluation_comment_click", map);
    }

}
