/*
 * Renders one comment row on a dynamic's detail page. setData binds a HeadNewsCommentModle to the
 * avatar, name, content, time and like count, and shows the last entry of its fulljson list as a
 * reply block. The row, avatar, like count, more button and reply label each have a click path.
 * The row and the dialog's reply option post a DynamicCommentEvent on EventBus after a login
 * check. A like updates the view at once and is then confirmed or rolled back by ZanDataPageBack.
 * Every handler reads mComment, so each acts on whatever comment setData bound last.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.model.ContentDynamicDesc;
import com.drarono.autoeasy.module.cheyou.cheyoutab.report.CommentReporter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.source.NewsSourceTracker;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.Choose4BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.homepage.HeadNewsCommentGaiLou;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 动态详情页的评论视图
 */
@NBSInstrumented
public class DynamicCommentView extends RelativeLayout implements View.OnClickListener {

    /**
     * Sent as the type string "15" in the like request built by zanPoint.
     */
    public static final int TYPE = 15;

    /**
     * 用户头像imgv
     */
    public CircleImageView mUserImage;
    /**
     * 内容tv
     */
    public TextView mTv_content;
    /**
     * 修改的楼主评论或作者回复
     */
    public LinearLayout mGaiLouLL;
    /**
     * 楼主评论内容或者作者。。。
     */
    public TextView mGaiLouTv;
    /**
     * 楼主评论内容或回复内容
     */
    public TextView mGaiLouTvContent;
    /**
     * 赞数tv
     */
    public TextView mTv_zan;
    /**
     * 发布时间
     */
    public TextView mTv_time;

    public ImageButton mBtnMore;
    public ScaledNameView mScaledNameView;

    private Context mContext;
    /**
     * Comment bound by the last non-null setData call, or null before that; click handlers read
     * it, and ZanDataPageBack captures it when a request starts.
     */
    private HeadNewsCommentModle mComment;

    /**
     * Created lazily on the first tap of the more button and reused after that; its listeners and
     * tags are reset before each show.
     */
    private Choose4BtnDialogForCheyouDetail mChoose4BtnDialog;
    private RelativeLayout mRoot;

    public DynamicCommentView(final Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated children hang directly under this view and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_dynamic_comment, DynamicCommentView.this, true);
        mUserImage = (CircleImageView) findViewById(R.id.cl_sd_cyq_hot_item_userimage);
        mScaledNameView = (ScaledNameView) findViewById(R.id.snv_sd_cyq_hot_item_username);
        mScaledNameView.setNewTextColorID(R.color.c28);
        mTv_content = (TextView) findViewById(R.id.tv_comment_replay_content_main_vddc);
        mTv_time = (TextView) findViewById(R.id.tv_comment_replay_time_main_vddc);
        mTv_zan = (TextView) findViewById(R.id.tv_sd_stype_five_content_number_id);
        mBtnMore = (ImageButton) findViewById(R.id.ib_btn_more);
        mGaiLouLL = (LinearLayout) findViewById(R.id.ll_gai_lou);
        mGaiLouTv = (TextView) findViewById(R.id.tv_comment_gailou_main_vddc);
        mGaiLouTvContent = (TextView) findViewById(R.id.tv_comment_gailou_main_vddc_content);
        mRoot = (RelativeLayout) findViewById(R.id.root);


        // Without a movement method, ClickableSpans in the content text would not react to taps.
        mTv_content.setMovementMethod(new LinkMovementMethod());
        mRoot.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.abc_list_divider));

        // A tap anywhere on the row that does not hit a child with its own listener opens a reply
        // to this comment.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                NewsSourceTracker.track("click", "trend_detail", "", "flow", "", "comment");

                if (mComment != null) {
                    Analytics2.trackClick(mComment.getNewsid());
                }

                // The cast needs an Activity context, or it throws ClassCastException. The event
                // is posted only from the success callback, so a user who is not logged in does
                // not reach the reply flow until login succeeds.
                LoginHelper.getInstance().checkLogin((Activity) getContext(), new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccessLoginListener() {
                        EventBus.getDefault().post(new NewsEvent.DynamicCommentEvent(mComment));
                    }
                });

                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mUserImage.setOnClickListener(this);
        mTv_zan.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
    }

    /**
     * A null argument leaves the previous binding on screen. Any exception is caught below, so a
     * failure part way through keeps the fields already set and leaves the later ones as they
     * were.
     */
    public void setData(HeadNewsCommentModle data) {

        try {
            if (data != null) {
                mComment = data;
                // data.user must be non-null; otherwise the catch below ends the binding here,
                // before content, time and likes are set.
                String userImage = data.user.userAvatar;

                //画头像
                ImageLoader2.getInstance().displayImage(userImage, mUserImage);
                mUserImage.setIndentify(data.user);
                mScaledNameView.setData(data.user);

                mTv_content.setText(ContentDynamicDesc.getDynamicTextContent(data.getContent(), data.contentUsers));
                mTv_time.setText(TimeFormatter.format(data.getCreatetime()));

                // Only the last element of the list is shown; earlier entries are ignored.
                ArrayList<HeadNewsCommentGaiLou> fulljson = mComment.getmFulljson();
                if (fulljson != null && fulljson.size() >= 1) {
                    HeadNewsCommentGaiLou headNewsCommentGaiLou = fulljson.get(fulljson.size() - 1);
                    // A null last entry hides and clears the reply block.
                    if (headNewsCommentGaiLou != null) {
                        // An entry with empty content hides the block, just as a missing list
                        // does.
                        if (!TextUtils.isEmpty(headNewsCommentGaiLou.getContent())) {
                            mGaiLouLL.setVisibility(VISIBLE);
                            // With no user or an empty nickname, getAtStringGaiLou returns the
                            // reply label alone, with no nickname and no colon.
                            mGaiLouTv.setText(getAtStringGaiLou(headNewsCommentGaiLou.getUser() == null ? "" : headNewsCommentGaiLou.getUser().nickName, ResourceUtils.getString(R.string.message_author_reply)));
                            mGaiLouTvContent.setText(headNewsCommentGaiLou.getContent());
                            mGaiLouTv.setOnClickListener(DynamicCommentView.this);
                            // The tag carries the entry so that onClick can open its user's
                            // profile when the label is tapped.
                            mGaiLouTv.setTag(headNewsCommentGaiLou);
                        } else {
                            mGaiLouLL.setVisibility(GONE);
                            mGaiLouTv.setText("");
                            mGaiLouTvContent.setText("");
                        }
                    } else {
                        mGaiLouLL.setVisibility(GONE);
                        mGaiLouTv.setText("");
                        mGaiLouTvContent.setText("");
                        mGaiLouTv.setTag(null);
                    }
                } else {
                    mGaiLouLL.setVisibility(GONE);
                    mGaiLouTv.setText("");
                    mGaiLouTvContent.setText("");
                }

                //点赞
                mTv_zan.setOnClickListener(this);
                // An already liked comment gets the disabled look, so its like count cannot be
                // tapped again.
                if (mComment.getAgreed()) {
                    setZanDoneState();
                } else {
                    setUnZanState();
                }
                // Counts above 999 are capped in the label: 42 shows "42", while 1000 or 1205
                // shows "999+".
                mTv_zan.setText(mComment.getAgree_count() > 999 ? "999+" : mComment.getAgree_count() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setZanDoneState() {
        mTv_zan.setEnabled(false);
        mTv_zan.setTextColor(SkinManager.getInstance().getColor(R.color.process_bar));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.tag_icon_on);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first, or
        // the icon gets zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTv_zan.setCompoundDrawables(drawable, null, null, null);
    }

    private void setUnZanState() {
        // Re-enabling is what lets the like count's click reach onClick again after a failed like.
        mTv_zan.setEnabled(true);
        mTv_zan.setTextColor(SkinManager.getInstance().getColor(R.color.c28));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.tag_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTv_zan.setCompoundDrawables(drawable, null, null, null);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dispatches by view id; the row's own taps go to the anonymous listener set in init, not
        // to this method.
        switch (v.getId()) {
            case R.id.cl_sd_cyq_hot_item_userimage:
                // Optional hook supplied through setEventStatistics; it stays null unless a caller
                // sets it.
                if (mEventStatistics != null) {
                    mEventStatistics.statisticsUserPicClick();
                }
                if (mComment != null && mComment.user != null) {
                    NewsSourceTracker.track("click", "trend_detail", "全部评论", "icon", "评论头像", "comment");
                    PersonalCenterActivity.start(mContext, mComment.user);
                }
                break;
            case R.id.tv_sd_stype_five_content_number_id:
                NewsSourceTracker.track("like", "trend_detail", "全部评论", "font_icon", "评论赞", "comment");
                // zanPoint runs only after a successful login check.
                LoginHelper.getInstance().checkLogin((Activity) getContext(), new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccessLoginListener() {
                        zanPoint();
                    }
                });
                break;
            case R.id.ib_btn_more:
                NewsSourceTracker.track("click", "trend_detail", "全部评论", "tag", "", "comment");

                if (mComment != null) {
                    Analytics2.trackTag(mComment.getNewsid());
                }

                displayChoiseDialog();
                break;
            // The label only has this listener once setData has shown a non-empty reply entry; the
            // tag read here was set there.
            case R.id.tv_comment_gailou_main_vddc:
                Object tag = v.getTag();
                if (tag != null && tag instanceof HeadNewsCommentGaiLou) {
                    HeadNewsCommentGaiLou headNewsCommentGaiLou = (HeadNewsCommentGaiLou) v.getTag();
                    if (headNewsCommentGaiLou != null) {
                        PersonalCenterActivity.start(mContext, headNewsCommentGaiLou.getUser());
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void displayChoiseDialog() {
        // Without a bound comment, the more button does nothing beyond tracking.
        if (mComment != null) {
            if (mChoose4BtnDialog == null) {
                mChoose4BtnDialog = new Choose4BtnDialogForCheyouDetail(mContext);
            }

            mChoose4BtnDialog.setSecondBtnTxt(ResourceUtils.getString(R.string.message_reply_editor_text));
            mChoose4BtnDialog.setThirdBtnTxt(ResourceUtils.getString(R.string.message_cheyou_report_txt));


            // Tag 1 holds this row; on dismiss its background is set to the comment background
            // color.
            mChoose4BtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    View parentV = (View) mChoose4BtnDialog.getTag(1);
                    if (parentV != null)
                        parentV.setBackgroundColor(ResourceUtils.getColor(R.color.message_comment_bg));
                }
            });

            mChoose4BtnDialog.setChooseOnClickListener(new Choose4BtnDialogForCheyouDetail.OnChooseOnClickListener() {

                @Override
                public void onChooseOnClick(Choose4BtnDialogForCheyouDetail.Choise choise) {
                    mChoose4BtnDialog.dismiss();
                    // Tag 0 holds the comment that was bound when the dialog was shown, set just
                    // before show.
                    final HeadNewsCommentModle cheyouComment = (HeadNewsCommentModle) mChoose4BtnDialog.getTag(0);

                    switch (choise) {
                        case SECOND_BTN:
                            if (cheyouComment == null || mComment == null) {
                                return;
                            }
                            //回复
                            Analytics2.trackComment(mComment.getNewsid(), "回复");

                            // Posts the same event as a tap on the row, then calls the optional
                            // statistics hook, both only after login succeeds.
                            LoginHelper.getInstance().checkLogin((Activity) getContext(), new LoginHelper.LoginCallback() {
                                @Override
                                public void onSuccessLoginListener() {
                                    EventBus.getDefault().post(new NewsEvent.DynamicCommentEvent(mComment));
                                    if (mEventStatistics != null) {
                                        mEventStatistics.statisticsComment();
                                    }
                                }
                            });

                            break;
                        case THIRD_BTN:
                            if (cheyouComment == null || mComment == null) {
                                return;
                            }
                            //举报
                            try {
                                // The report runs as the login success callback. Its result
                                // reaches mIReportBack, which shows a toast for success or
                                // failure.
                                LoginActivity.builder().build().setCallbacks(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommentReporter.report(cheyouComment.getCommentId(), cheyouComment.getNewsid(), 200, mIReportBack);
                                    }
                                }, null).start((Activity) mContext);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Tracked as soon as the report is requested, whether or not the
                            // report later succeeds.
                            Analytics2.trackComment(mComment.getNewsid(), "举报");

                            break;
                    }
                }
            });

            // Tags are set before show so the listeners above read this row and its current
            // comment.
            mChoose4BtnDialog.setTag(0, mComment);
            mChoose4BtnDialog.setTag(1, DynamicCommentView.this);
            mChoose4BtnDialog.show();
        }
    }

    /**
     * 赞
     */
    private void zanPoint() {
        // The like is shown at once: the icon, color and the count plus one appear before the
        // request returns, but the model itself is not changed here. With a count of 999, the
        // label becomes "999+".
        mTv_zan.setEnabled(false);
        setZanDoneState();
        mTv_zan.setText(mComment.getAgree_count() + 1 > 999 ? "999+" : (mComment.getAgree_count() + 1) + "");
        // A comment without a user sends "0" as the user id and an empty user name.
        NewsController.pointZan(new ZanDataPageBack()
                , mComment.getNewsid()
                , String.valueOf(TYPE)
                , mComment.getCommentId()
                , mComment.user == null ? "0" : mComment.user.userId + ""
                , mComment.user == null ? "" : mComment.user.userName
                , mComment.getContent());

    }

    /**
     * One instance is created per like request and holds the comment that was bound when the
     * request started.
     */
    private class ZanDataPageBack extends NetCallback<NewsController.NewsZanMOdle> {

        /**
         * Captured at construction, so if the view is bound to another comment before the reply
         * arrives, the result still goes to the liked comment.
         */
        private final HeadNewsCommentModle mZanComment = mComment;

        @Override
        public void onSuccess(NewsController.NewsZanMOdle data) {
            super.onSuccess(data);
            if (mZanComment != null) {
                mZanComment.setAgreed(true);
                mZanComment.setAgree_count(mZanComment.getAgree_count() + 1);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mZanComment.setAgreed(false);
            if (mComment == mZanComment) {
                setUnZanState();
                mTv_zan.setText(mComment.getAgree_count() > 999 ? "999+" : mComment.getAgree_count() + "");
            }
        }

    }

    @NBSInstrumented
    private class AtSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(SkinManager.getInstance().getColor(R.color.c26));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            // The span's click does nothing beyond tracing; taps on the label are handled by the
            // listener that setData sets.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 生成以用户昵称开头的楼层文本，昵称部分带高亮样式
     */
    private CharSequence getAtStringGaiLou(String user, String txt) {
        // For user "abc" and label "X", the result is "abc X:" with the span over characters 0 to
        // 3. An empty user returns the label alone.
        CharSequence channelN = txt;
        if (!TextUtils.isEmpty(user)) {
            StringBuilder stringBuilder = new StringBuilder("").append(user + " ").append(txt + ":");
            int end = user.length();
            SpannableString spannableString = new SpannableString(stringBuilder);
            spannableString.setSpan(new AtSpan(), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            channelN = spannableString;
        }
        return channelN;
    }

    /**
     * 评论举报后的回调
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
     * Optional statistics hook; each use checks it for null.
     */
    private CommentMsgViewEventStatistics mEventStatistics;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DynamicCommentView setEventStatistics(CommentMsgViewEventStatistics eventStatistics) {
        mEventStatistics = eventStatistics;
        return this;
    }

    /**
     * statisticsUserPicClick fires on an avatar tap, and statisticsComment after a reply chosen
     * from the dialog passes the login check.
     */
    public interface CommentMsgViewEventStatistics {
        void statisticsUserPicClick();

        void statisticsComment();
    }


}
