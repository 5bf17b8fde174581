/*
 * Renders one comment row from a HeadNewsCommentModle and handles its taps. setDate binds the
 * comment and listener, then fills the avatar, name, content, time, the last quoted reply and the
 * like count. Every click handler reads the bound comment, so setDate must run first. A row tap,
 * or "reply" in the options dialog, passes a login check and then reaches sendComment, which hands
 * the comment to the CommentListener; "report" goes through the login screen to CommentReporter. A
 * like tap updates the view at once, and ZanDataPageBack then either updates the model or restores
 * the view.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.html2local.model.CommentListener;
import com.drarono.autoeasy.module.cheyou.cheyoutab.report.CommentReporter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.widget.Choose4BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.model.homepage.HeadNewsCommentGaiLou;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;

public class LVideoCommentMsgView extends RelativeLayout implements View.OnClickListener {
    public static final int TYPE_HOT = 1;
    public static final int TYPE_LASTEST = 2;
    /**
     * Passed as the category argument of CommentReporter.report when a report is sent; setCType
     * replaces this default and must be called before the report runs to take effect.
     */
    private int mCtype = 100;
    /**
     * 选择对话框
     */
    private Choose4BtnDialogForCheyouDetail mChoose4BtnDialog;

    /**
     * 事件统计
     */
    private CommentMsgViewEventStatistics mEventStatistics;
    public CircleImageView mUserImage;

    public ScaledNameView mScaledNameView;
    public TextView mTv_content;
    public TextView mTv_time;
    public TextView mTv_zan;
    public ImageButton mBtnMore;
    public LinearLayout mGaiLouLL;
    public TextView mGaiLouTv;
    public TextView mGaiLouTvContent;
    /**
     * The comment last bound by setDate. It stays null until setDate receives a non-null comment,
     * and the row tap, onClick, zanPoint and the options dialog all read it.
     */
    private HeadNewsCommentModle mComment;
    private RelativeLayout mRoot;
    /**
     * The type from setDate kept as text for NewsController.pointZan, for example TYPE_HOT (1)
     * becomes "1".
     */
    private String mType;
    private Context mContext;

    /**
     * 举报回调
     */
    private CommentReporter.ReportCallback mIReportBack = new CommentReporter.ReportCallback() {
        @Override
        public void reportSucc() {
            ToastUtil.show("举报成功");
        }

        @Override
        public void reportFailed() {
            ToastUtil.show("举报失败");
        }
    };

    /**
     * Set only by setDate; sendComment forwards the comment to it.
     */
    private CommentListener mCommentListener;

    public LVideoCommentMsgView(Context context) {
        super(context);
        init(context);

    }

    /**
     * This constructor only inflates, like the one-argument constructor; the type and listener
     * take effect only when they are passed to setDate.
     */
    public LVideoCommentMsgView(Context context, int type, CommentListener commentListener) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.hnewdetail_listcontent_item, this, true);
        mUserImage = (CircleImageView) findViewById(R.id.iv_hc_user_image);
        mScaledNameView = (ScaledNameView) findViewById(R.id.snv_comment);
        mScaledNameView.setNewTextColorID(R.color.m5);
        mTv_content = (TextView) findViewById(R.id.comment_content);
        mTv_time = (TextView) findViewById(R.id.comment_time);
        mTv_zan = (TextView) findViewById(R.id.comment_zan);
        mBtnMore = (ImageButton) findViewById(R.id.comment_more);
        mGaiLouLL = (LinearLayout) findViewById(R.id.comment_gailou);
        mGaiLouTv = (TextView) findViewById(R.id.gailou_tv);
        mGaiLouTvContent = (TextView) findViewById(R.id.gailou_tv_content);
        mRoot = (RelativeLayout) findViewById(R.id.comment_innermost);
        // The background comes from SkinManager so the row matches the active skin.
        mRoot.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.s25));

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to Activity, so this view must be created with an Activity
                // context; mComment is read when the login callback fires, not at tap time.
                LoginHelper.getInstance().checkLogin((Activity) getContext(), new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccessLoginListener() {
                        sendComment(mComment);
                    }
                });
            }
        });

        // These three views share the onClick switch below; the quoted-reply name view is
        // registered later, in setDate, only when a quoted reply is shown.
        mUserImage.setOnClickListener(this);
        mTv_zan.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
    }

    public void setCType(int ctype) {
        this.mCtype = ctype;
    }

    /**
     * A null comment leaves the previous content untouched; any exception thrown while binding is
     * caught and printed, so the fields set before it keep their new values.
     */
    public void setDate(final HeadNewsCommentModle comment, final int type, final CommentListener commentListernet) {
        if (comment != null) {
            try {
                this.mComment = comment;
                this.mCommentListener = commentListernet;
                mType = type + "";
                // When comment.user is null the avatar is cleared and the name hidden.
                if (comment.user != null) {
                    mScaledNameView.setVisibility(VISIBLE);
                    String userIcon = comment.user.userAvatar;
                    ImageLoader2.getInstance().displayCircle(userIcon, mUserImage);
                    mUserImage.setIndentify(comment.user);
                    mScaledNameView.setData(comment.user);
                } else {
                    mScaledNameView.setVisibility(INVISIBLE);
                    ImageLoader2.getInstance().displayCircle(null, mUserImage);
                }
                mTv_content.setText(comment.getContent());
                mTv_time.setText(TimeFormatter.formatTime(comment.getCreatetime()));
                // Only the last element of the quoted-reply list is shown; for a list of three
                // entries, index 2 is used.
                ArrayList<HeadNewsCommentGaiLou> gaiLouList = mComment.getmFulljson();
                if (gaiLouList != null && gaiLouList.size() >= 1) {
                    HeadNewsCommentGaiLou head = gaiLouList.get(gaiLouList.size() - 1);
                    if (head != null) {
                        // An empty quoted reply hides the block and clears both texts so nothing
                        // from a previously bound comment stays visible.
                        if (TextUtils.isEmpty(head.getContent())) {
                            mGaiLouLL.setVisibility(GONE);
                            mGaiLouTv.setText("");
                            mGaiLouTvContent.setText("");
                        } else {
                            mGaiLouLL.setVisibility(VISIBLE);
                            // A quoted reply without a user passes "", which makes
                            // getAtStringGaiLou return the tag text alone.
                            mGaiLouTv.setText(getAtStringGaiLou(head.getUser() == null ? "" : head.getUser().nickName, ResourceUtils.getString(R.string.gailou)));
                            mGaiLouTvContent.setText(head.getContent());
                            mGaiLouTv.setOnClickListener(this);
                            // The entry is stored as the tag so onClick can open that user's page.
                            mGaiLouTv.setTag(head);
                        }
                    }
                } else {
                    mGaiLouLL.setVisibility(GONE);
                    mGaiLouTv.setText("");
                    mGaiLouTvContent.setText("");
                }
                mTv_zan.setOnClickListener(this);
                // An already liked comment gets the disabled red state, so it cannot be liked
                // again.
                if (comment.getAgreed()) {
                    setZanDoneState();
                } else {
                    setUnZanState();
                }
                // Counts above 999 are capped for display: 1000 shows "999+", 999 shows "999".
                mTv_zan.setText(comment.getAgree_count() > 999 ? "999+" : comment.getAgree_count() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Disabling the view blocks a second like request from the same row.
     */
    private void setZanDoneState() {
        //已赞
        mTv_zan.setEnabled(false);
        mTv_zan.setTextColor(SkinManager.getInstance().getColor(R.color.t3));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.icon_zan_red);
        // setCompoundDrawables draws nothing unless the bounds are set, so they are sized to the
        // drawable's minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        mTv_zan.setCompoundDrawables(drawable, null, null, null); //设置左图标
    }

    /**
     * The enabled counterpart of setZanDoneState, used for unliked comments and to restore the
     * view after a failed like.
     */
    private void setUnZanState() {
        //未赞
        mTv_zan.setEnabled(true);
        mTv_zan.setTextColor(SkinManager.getInstance().getColor(R.color.m5));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.comment_zan_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        mTv_zan.setCompoundDrawables(drawable, null, null, null); //设置左图标
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the row itself has its own listener from init.
        switch (v.getId()) {
            case R.id.iv_hc_user_image:
                if (mEventStatistics != null) {
                    mEventStatistics.statisticsUserPicClick();
                }
                PersonalCenterActivity.start(mContext, mComment.user);
                break;
            case R.id.comment_zan:
                zanPoint();
                break;
            case R.id.comment_more:
                displayChoiseDialog();
                break;
            case R.id.gailou_tv:
                Object tag = v.getTag();
                // The instanceof check also rules out null.
                if (tag != null && tag instanceof HeadNewsCommentGaiLou) {
                    HeadNewsCommentGaiLou gailou = (HeadNewsCommentGaiLou) v.getTag();
                    if (gailou != null) {
                        PersonalCenterActivity.start(mContext, gailou.getUser());
                    }
                }
                break;
        }
    }


    /**
     * 对话框出现和消失之前处理
     */
    private void displayChoiseDialog() {

        // The dialog is created once and reused. Its listeners and tags are reset on every show,
        // so they always refer to the comment shown at that moment.
        if (mComment != null) {
            if (mChoose4BtnDialog == null) {
                mChoose4BtnDialog = new Choose4BtnDialogForCheyouDetail(mContext);
            }

            mChoose4BtnDialog.setSecondBtnTxt(ResourceUtils.getString(R.string.reply));
            mChoose4BtnDialog.setThirdBtnTxt(ResourceUtils.getString(R.string.report));
            mChoose4BtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Tag 1 holds this row, set just before show; on dismiss its background is set
                    // to color t8.
                    View view = (View) mChoose4BtnDialog.getTag(1);
                    if (view != null)
                        view.setBackgroundColor(ResourceUtils.getColor(R.color.t8));
                }
            });
            mChoose4BtnDialog.setChooseOnClickListener(new Choose4BtnDialogForCheyouDetail.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(Choose4BtnDialogForCheyouDetail.Choise choise) {
                    // Dismissing first also runs the dismiss listener above, before the chosen
                    // action starts.
                    mChoose4BtnDialog.dismiss();
                    // Reads the comment from tag 0 instead of mComment, so the action applies to
                    // the comment the dialog was opened for.
                    final HeadNewsCommentModle cheyouComment = (HeadNewsCommentModle) mChoose4BtnDialog.getTag(0);

                    switch (choise) {
                        // The first button has no action here.
                        case FRIST_BTN:
                            break;
                        case SECOND_BTN:
                            if (cheyouComment != null) {
                                LoginHelper.getInstance().checkLogin((Activity) getContext(), new LoginHelper.LoginCallback() {
                                    @Override
                                    public void onSuccessLoginListener() {
                                        // The statistics hook runs only after login succeeds and
                                        // the reply has been handed on.
                                        sendComment(cheyouComment);
                                        if (mEventStatistics != null) {
                                            mEventStatistics.statisticsComment();
                                        }
                                    }
                                });
                            }
                            break;
                        case THIRD_BTN:

                            if (cheyouComment != null) {
                                try {
                                    // The report runs in the Runnable after the login screen calls
                                    // back; any exception from building or starting it is caught
                                    // and printed.
                                    LoginActivity
                                            .builder()
                                            .build()
                                            .setCallbacks(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CommentReporter
                                                            .report(cheyouComment.getCommentId(),
                                                                    cheyouComment.getNewsid(),
                                                                    mCtype, mIReportBack);
                                                }
                                            }, null)
                                            .start((Activity) mContext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            break;
                    }
                }
            });

            // Tags must be set before show because both listeners read them.
            mChoose4BtnDialog.setTag(0, mComment);
            mChoose4BtnDialog.setTag(1, this);
            mChoose4BtnDialog.show();
        }
    }

    /**
     * 发送评论
     *
     * @param mComment
     */
    private void sendComment(HeadNewsCommentModle mComment) {
        // Comments without a user are not handed on; the second argument is always null here.
        if (mComment.user != null)
            mCommentListener.toPersonComment(mComment, null);
    }

    /**
     * 点赞
     */
    private void zanPoint() {
        // The like is optimistic: the view shows the model count plus one while the model stays
        // unchanged until the server answers. For a count of 5 the view shows "6"; success raises
        // the model to 6, and an error restores "5".
        mTv_zan.setEnabled(false);
        setZanDoneState();
        mTv_zan.setText(mComment.getAgree_count() + 1 > 999 ? "999+" : (mComment.getAgree_count() + 1) + "");
        // userId is sent as text; a comment without a user sends "0" and an empty name.
        NewsController.pointZan(new ZanDataPageBack(mComment), mComment.getNewsid(), mType, mComment.getCommentId(), mComment.user == null ? "0" : mComment.user.userId + "", mComment.user == null ? "" : mComment.user.userName, mComment.getContent());
    }

    /**
     * 回调设置数据
     */
    private class ZanDataPageBack extends NetCallback<NewsController.NewsZanMOdle> {
        /**
         * Holds the comment captured at tap time, so the callback updates that model even if this
         * row has since been bound to another comment.
         */
        private final HeadNewsCommentModle mZanComment;

        ZanDataPageBack(HeadNewsCommentModle comment) {
            mZanComment = comment;
        }

        @Override
        public void onSuccess(NewsController.NewsZanMOdle data) {
            super.onSuccess(data);
            // The model is updated only on success, so a later setDate shows the liked state and
            // the new count.
            if (mZanComment != null) {
                mZanComment.setAgreed(true);
                mZanComment.setAgree_count(mZanComment.getAgree_count() + 1);
            }
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            mZanComment.setAgreed(false);
            // If the row now shows a different comment, only the model is reset and the view is
            // left alone.
            if (mZanComment != mComment) {
                return;
            }
            setUnZanState();
            mTv_zan.setText(mZanComment.getAgree_count() > 999 ? "999+" : mZanComment.getAgree_count() + "");
        }
    }

    /**
     * 设置盖楼的字符串高亮  增加点击事件
     */
    private CharSequence getAtStringGaiLou(String replyName, String replyTag) {
        // Builds "name tag:" and colors only the name. For replyName "abc" and tag "X" the text is
        // "abc X:" with the span over [0, 3). An empty name returns the tag without the colon.
        CharSequence replyMsg = "";
        if (!TextUtils.isEmpty(replyName)) {
            StringBuilder sb = new StringBuilder();
            sb.append("").append(replyName + " ").append(replyTag + ":");
            int length1 = replyName.length();
            SpannableString span = new SpannableString(sb);
            span.setSpan(new AtSpan(), 0, length1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyMsg = span;
        } else {
            replyMsg = replyTag;
        }
        return replyMsg;
    }

    /**
     * @param mEventStatistics the mEventStatistics to set
     */
    public LVideoCommentMsgView setEventStatistics(CommentMsgViewEventStatistics mEventStatistics) {
        this.mEventStatistics = mEventStatistics;
        return this;
    }

    /**
     * Colors the name and removes the underline; its onClick does nothing, so the name is styled
     * but has no tap action of its own.
     */
    private class AtSpan extends ClickableSpan {


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(SkinManager.getInstance().getColor(R.color.about_link_white));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Statistics hooks: one after a reply is sent from the options dialog, one on an avatar tap.
     */
    public interface CommentMsgViewEventStatistics {

        void statisticsComment();

        /**
         * 评论用户头像点击
         */
        void statisticsUserPicClick();

    }

}
