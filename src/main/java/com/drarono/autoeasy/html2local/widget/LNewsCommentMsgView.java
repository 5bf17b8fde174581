/*
 * Shows one news comment as a row and turns clicks on it into login-gated replies, reports, likes
 * and profile opens. The row is inflated from a layout resource into this RelativeLayout. setDate
 * binds a HeadNewsCommentModle to the avatar, name, text, time, like count and an optional
 * quoted-reply block, and stores the comment and CommentListener that the click handlers later
 * read, so it has to run before the row is clicked. A row click, or the reply choice in the reused
 * more-menu dialog, waits for a login check and then hands the comment to the listener through
 * sendComment. A like updates the view at once and sends the request through NewsController.
 * ZanDataPageBack then writes the result into the comment model or, on error, rolls the view back.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.html2local.model.CommentListener;
import com.drarono.autoeasy.module.cheyou.cheyoutab.report.CommentReporter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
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

/**
 * 新回复样式
 */
public class LNewsCommentMsgView extends RelativeLayout implements View.OnClickListener {
    /**
     * Context given at construction; the report and dialog paths cast it to Activity, so the row
     * must be built with an Activity context.
     */
    private Context mContext;

    public CircleImageView mUserImage;
    public ScaledNameView mScaledNameView;
    public TextView mTv_content;
    public TextView mTv_time;
    public TextView mTv_zan;
    private RelativeLayout mRoot;

    public ImageButton mBtnMore;
    public LinearLayout mGaiLouLL;//改楼
    public TextView mGaiLouTv;
    public TextView mGaiLouTvContent;
    /**
     * Set by setDate and used by sendComment; a row click or reply before any setDate has no
     * listener to call.
     */
    private CommentListener mCommentListener;
    /**
     * Comment currently shown; the handlers read it, and ZanDataPageBack.onError compares against
     * it to tell whether the row has since been rebound to another comment.
     */
    private HeadNewsCommentModle mComment;

    /**
     * 评论类型
     */
    private String mType;

    /**
     * 弹出层
     */
    private Choose4BtnDialogForCheyouDetail mChoose4BtnDialog;
    //评论类别
    private int mCtype = 100;

    public static final int TYPE_HOT = 1;
    public static final int TYPE_LASTEST = 2;

    public LNewsCommentMsgView(Context context) {
        super(context);
        init(context);
    }

    public LNewsCommentMsgView(Context context, int mode, CommentListener commentListener) {
        super(context);
        init(context);
    }

    /**
     * Caches the child views once; the row click logs analytics only when a comment is bound, then
     * defers to the login check.
     */
    private void init(Context context) {
        mContext = context;
        inflate(getContext(), R.layout.l_commentmsg_layout_newscomment, this);
        mUserImage = (CircleImageView) findViewById(R.id.layout_item_userImage);
        mScaledNameView = (ScaledNameView) findViewById(R.id.item_tv_username);
        mScaledNameView.setNewTextColorID(R.color.c1);
        mTv_content = (TextView) findViewById(R.id.item_tv_content);
        mTv_time = (TextView) findViewById(R.id.item_tv_time);
        mTv_zan = (TextView) findViewById(R.id.item_tv_zan);
        mBtnMore = (ImageButton) findViewById(R.id.item_but_more);
        mGaiLouLL = (LinearLayout) findViewById(R.id.ll_comment);
        mGaiLouTv = (TextView) findViewById(R.id.tv_louName);
        mGaiLouTvContent = (TextView) findViewById(R.id.tv_reply_content);
        mRoot = (RelativeLayout) findViewById(R.id.root_comment);
        mRoot.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.skin_bottom_btn_ll_selector));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mComment != null) {
                    Analytics2.onCommentClick(mComment.getNewsid());
                }
                // The callback reads the mComment field when login succeeds, which may be after a
                // login screen, so it uses whatever comment the row holds at that moment.
                LoginHelper.getInstance().checkLogin((Activity) getContext(), new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccessLoginListener() {
                        sendComment(mComment);
                    }
                });
            }
        });
        // These three children are dispatched by id in onClick(View); tv_louName is registered
        // later in setDate, only when a quoted reply is shown.
        mUserImage.setOnClickListener(this);
        mTv_zan.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
    }


    /**
     * Category passed to CommentReporter.report when this comment is reported; stays 100 unless
     * set.
     */
    public void setCType(int mCtype) {
        this.mCtype = mCtype;
    }

    /**
     * Null data returns at once and keeps the previous binding; any exception thrown while binding
     * is printed and swallowed, which can leave the row partly updated.
     */
    public void setDate(HeadNewsCommentModle data, int type, CommentListener listener) {
        if (data == null) {
            return;
        }

        try {
            mComment = data;

            mCommentListener = listener;


            // Maps the caller's type to the code sent with like requests: 0 and 8 give "11", 1
            // gives "0", 2 gives "10", 5 gives "13", 6 gives "15"; any other value keeps mType
            // from the previous call, or null if none.
            switch (type) {
                case 0:
                    mType = "11";
                    break;

                case 1:
                    mType = "0";
                    break;

                case 2:
                    mType = "10";
                    break;
                case 8:
                    mType = "11";
                    break;
                case 5:
                    mType = "13";
                    break;
                case 6:
                    mType = "15";
                    break;
            }

            // With no user, the avatar and name views keep whatever they showed before.
            if (data.user != null) {
                String userImg = data.user.userAvatar;
                ImageLoader2.getInstance().displayCircle(userImg, mUserImage);
                mUserImage.setIndentify(data.user);
                mScaledNameView.setData(data.user);
            }
            mTv_content.setText(data.getContent());
            mTv_time.setText(TimeFormatter.formatTime(data.getCreatetime()));
            // 更多评论区域
            ArrayList<HeadNewsCommentGaiLou> listFulljson = mComment.getmFulljson();
            // Only the last entry of the reply chain is shown; a null or empty list hides the
            // block and clears both texts so no earlier reply lingers.
            if (listFulljson == null || listFulljson.size() < 1) {
                mGaiLouLL.setVisibility(GONE);
                mGaiLouTv.setText("");
                mGaiLouTvContent.setText("");
            } else {
                HeadNewsCommentGaiLou fulljsonmodel = listFulljson.get(listFulljson.size() - 1);
                // A null last entry leaves the block exactly as it was.
                if (fulljsonmodel != null) {
                    if (!TextUtils.isEmpty(fulljsonmodel.getContent())) {
                        mGaiLouLL.setVisibility(VISIBLE);
                        // Label is the replier's nickname, a space, the news_gailou text and a
                        // colon, with the nickname styled by AtSpan; with no user or nickname it
                        // is the news_gailou text alone, without colon.
                        mGaiLouTv.setText(getAtStringGaiLou(fulljsonmodel.getUser() == null ? "" : fulljsonmodel.getUser().nickName, ResourceUtils.getString(R.string.news_gailou)));
                        mGaiLouTvContent.setText(fulljsonmodel.getContent());
                        mGaiLouTv.setOnClickListener(this);
                        // The tag carries the reply entry so onClick can open that replier's
                        // profile.
                        mGaiLouTv.setTag(fulljsonmodel);
                    } else {
                        mGaiLouLL.setVisibility(GONE);
                        mGaiLouTv.setText("");
                        mGaiLouTvContent.setText("");
                    }

                }
            }

            mTv_zan.setOnClickListener(this);
            //根据数据区分颜色
            if (data.getAgreed()) {
                setZanDoneState();
            } else {
                setUnZanState();
            }

            // Counts above 999 show as "999+": 1000 gives "999+", 42 gives "42".
            mTv_zan.setText((data.getAgree_count() > 999 ? "999+" : "" + data.getAgree_count()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //赞已点击状态
    private void setZanDoneState() {
        mTv_zan.setEnabled(false);
        mTv_zan.setTextColor(SkinManager.getInstance().getColor(2131624739));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.comment_cell_list_thumbup_item_ok);
        // setCompoundDrawables draws with the bounds as given, so they are set to the drawable's
        // minimum size first; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTv_zan.setCompoundDrawables(drawable, null, null, null);
    }

    //赞为点击状态
    private void setUnZanState() {
        // Re-enables the button so a new like can be sent.
        mTv_zan.setEnabled(true);
        mTv_zan.setTextColor(SkinManager.getInstance().getColor(R.color.c1));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.comment_cell_list_thumbup_item);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTv_zan.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_item_userImage:
                //用户头像点击
                if(mEventStatistics!=null){
                    mEventStatistics.statisticsUserPicClick();
                }
                // Opens the profile of the comment's author.
                PersonalCenterActivity.start(mContext, mComment.user);
                break;
            case R.id.item_tv_zan:
                zanPoint();
                break;
            case R.id.item_but_more:
                if (mComment != null) {
                    Analytics2.onCommentMoreClick(mComment.getNewsid());
                }
                displayChoiseDialog();
                break;
            case R.id.tv_louName:
                Object obj = v.getTag();
                // The instanceof test already rejects null, so the later null check never fails.
                if (obj != null && obj instanceof HeadNewsCommentGaiLou) {
                    HeadNewsCommentGaiLou fj = (HeadNewsCommentGaiLou) v.getTag();
                    if (fj != null)
                        PersonalCenterActivity.start(mContext, fj.getUser());
                }
                break;
        }
    }

    /**
     * 显示dialog
     * 2回复 3举报
     */
    private void displayChoiseDialog() {
        // The dialog is built once and reused; its button texts, listeners and tags are set again
        // on every call. Tag 0 holds the comment and tag 1 this row, and the handlers read them
        // back when a choice is made.
        if (mComment != null) {
            if (mChoose4BtnDialog == null) {
                mChoose4BtnDialog = new Choose4BtnDialogForCheyouDetail(mContext);
            }
            mChoose4BtnDialog.setSecondBtnTxt(ResourceUtils.getString(R.string.news_reply));
            mChoose4BtnDialog.setThirdBtnTxt(ResourceUtils.getString(R.string.add_new_report));
            mChoose4BtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Tag 1 is this row, so dismissing resets its background to a fixed resource
                    // color.
                    View parent = (View) mChoose4BtnDialog.getTag(1);
                    if (parent != null) {
                        parent.setBackgroundColor(ResourceUtils.getColor(2131624748));
                    }
                }
            });
            mChoose4BtnDialog.setChooseOnClickListener(new Choose4BtnDialogForCheyouDetail.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(Choose4BtnDialogForCheyouDetail.Choise choise) {
                    // Dismissing first also runs the dismiss listener above before the choice is
                    // handled.
                    mChoose4BtnDialog.dismiss();
                    final HeadNewsCommentModle cheyouComment = (HeadNewsCommentModle) mChoose4BtnDialog.getTag(0);
                    switch (choise) {
                        case SECOND_BTN:
                            // Reply needs a bound comment, logs the menu event, and after login
                            // passes the tagged comment to sendComment and then notifies the
                            // optional statistics hook.
                            if (cheyouComment != null && mComment != null) {
                                Analytics2.onCommentMenuClick(mComment.getNewsid(), "回复");
                                LoginHelper.getInstance().checkLogin((Activity) getContext(), new LoginHelper.LoginCallback() {
                                    @Override
                                    public void onSuccessLoginListener() {
                                        sendComment(cheyouComment);
                                        if (mEventStatistics != null) {
                                            mEventStatistics.statisticsComment();
                                        }
                                    }
                                });
                            }
                            break;
                        case THIRD_BTN:
                            if (cheyouComment != null && mComment != null) {
                                try {
                                    // The report runs in a Runnable handed to the login builder,
                                    // using the comment id, news id, mCtype and mIReportBack;
                                    // errors while starting are printed.
                                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommentReporter.report(cheyouComment.getCommentId(), cheyouComment.getNewsid(), mCtype, mIReportBack);
                                        }
                                    }, null).start((Activity) mContext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Logged right after the login flow is started, before the report
                                // itself has run.
                                Analytics2.onCommentMenuClick(mComment.getNewsid(), "举报");
                            }
                            break;
                    }
                }
            });
            // Tags are set after the listeners and before show, so a choice always sees the
            // current comment.
            mChoose4BtnDialog.setTag(0, mComment);
            mChoose4BtnDialog.setTag(1, this);
            mChoose4BtnDialog.show();
        }
    }

    /**
     * 发送评论
     */
    private void sendComment(HeadNewsCommentModle mode) {
        // Comments without a user are dropped; otherwise the listener gets the comment with a null
        // second argument.
        if (mode.user != null) {
            mCommentListener.toPersonComment(mode, null);
        }
    }


    /**
     * Shows a toast with the outcome of a report.
     */
    private CommentReporter.ReportCallback mIReportBack = new CommentReporter.ReportCallback() {

        @Override
        public void reportSucc() {
            //举报成功
            ToastUtil.show("举报成功");
        }

        @Override
        public void reportFailed() {
            //举报失败
            ToastUtil.show("举报失败");
        }
    };

    /**
     * Likes optimistically: the view shows the liked state and count + 1 before the request, while
     * the model is updated only in ZanDataPageBack.onSuccess. A count of 999 shows "999+" at once.
     * The request sends the news id, mType from setDate, the comment id, the author's id ("0" with
     * no user), name ("" with no user) and the content.
     */
    private void zanPoint() {
        mTv_zan.setEnabled(false);
        setZanDoneState();

        mTv_zan.setText((mComment.getAgree_count() + 1 > 999 ? "999+" : "" + (mComment.getAgree_count() + 1)));

        NewsController.pointZan(new ZanDataPageBack(mComment), mComment.getNewsid(), mType, mComment.getCommentId(), mComment.user == null ? "0" : "" + mComment.user.userId, mComment.user == null ? "" : mComment.user.userName, mComment.getContent());

    }

    @NBSInstrumented
    private class AtSpan extends ClickableSpan {
        public AtSpan() {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(SkinManager.getInstance().getColor(R.color.c5));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Returns defaultSt unchanged for an empty name; otherwise, e.g. userName "abc" and defaultSt
     * "def", it returns "abc def:" with AtSpan over characters 0 to 3.
     */
    private CharSequence getAtStringGaiLou(String userName, String defaultSt) {
        CharSequence uName = userName;
        if (!TextUtils.isEmpty(userName)) {
            uName = new StringBuilder("").append(userName + " ").append(defaultSt + ":").toString();
            int length = userName.length();
            SpannableString sc = new SpannableString(uName);
            sc.setSpan(new AtSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            uName = sc;
        } else {
            uName = defaultSt;
        }
        return uName;
    }

    /**
     * Optional hooks for statistics; every call site checks for null.
     */
    private CommentMsgViewEventStatistics mEventStatistics;

    /**
     * Returns this so it can be chained after construction.
     */
    public LNewsCommentMsgView setEventStatistics(CommentMsgViewEventStatistics eventStatistics) {
        mEventStatistics = eventStatistics;
        return this;
    }
    public interface CommentMsgViewEventStatistics {
        public void statisticsComment();
        public void statisticsUserPicClick();
    }

    /**
     * Keeps the comment taken when the request was sent, so a late response updates that model
     * even if the row now shows another one.
     */
    private class ZanDataPageBack extends NetCallback<NewsController.NewsZanMOdle> {
        private final HeadNewsCommentModle mZanComment;

        ZanDataPageBack(HeadNewsCommentModle comment) {
            mZanComment = comment;
        }

        @Override
        public void onSuccess(NewsController.NewsZanMOdle data) {
            super.onSuccess(data);
            // Adds one to the stored count, matching the count the view already showed.
            if (mZanComment != null){
                mZanComment.setAgreed(true);
                mZanComment.setAgree_count(mZanComment.getAgree_count() + 1);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The view is reset only if the row still shows this comment, so a rebound row is not
            // overwritten; the model count was never raised, so it is displayed as is.
            mZanComment.setAgreed(false);
            if (mZanComment == mComment) {
                setUnZanState();
                mTv_zan.setText((mComment.getAgree_count() > 999 ? "999+" : "" + mComment.getAgree_count()));
            }
        }
    }
}
