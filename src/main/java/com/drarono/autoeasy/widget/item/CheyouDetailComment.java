/*
 * Displays one comment row in a post detail list and handles taps on it. setData, or setHotComment
 * after converting a hot comment, stores the bound comment in a field. Click handlers, the
 * more-actions dialog and the like callback all read that field. A like tap sends an agree or
 * withdraw request whose callback updates the comment's count and flag, then refreshes the button
 * only if the row still shows that comment. The more-actions dialog posts EventBus events for
 * delete and reply, and sends complaints only after a login step. Several actions also post
 * numeric CommentUserEvent codes.
 */
package com.drarono.autoeasy.widget.item;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouHotComment;
import com.drarono.autoeasy.model.CheyouPostReport;
import com.drarono.autoeasy.model.CommentLike;
import com.drarono.autoeasy.module.cheyou.fragment.QADetailFragment;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.BigPicActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.Choose4BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.ImageDisplayUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Item view for a single comment. Instances are created by newView and filled by setData, so one
 * view may be rebound to different comments over its life.
 */
@NBSInstrumented
public class CheyouDetailComment extends BaseItemView<CheyouComment> {

    /**
     * Held separately from getContext() because the dialog is built from it and the complaint path
     * casts it to an Activity.
     */
    private Context mContext;
    protected CircleImageView imageUpic;
    protected TextView textTime;
    protected TextView textFloor;
    protected ScaledNameView nickNameView;
    protected TextView textContent;
    protected LinearLayout mGaiLouLL;
    private TextView mGaiLouTv;
    private TextView mGaiLouTvContent;
    private TextView mtvZan;
    private ImageView mImgContentPic;
    private ImageView mIvMore;
    private boolean mNeedShowSetZuiJia;
    private QADetailFragment mFragment;
    /**
     * Created lazily on the first "more" tap and reused afterwards; its tags are reset on every
     * show.
     */
    private Choose4BtnDialogForCheyouDetail mChoose4BtnDialog;

    public CheyouDetailComment(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Takes the hosting fragment and a flag for the setting option, which the plain constructor
     * and newView leave as null and false.
     */
    public CheyouDetailComment(Context context, QADetailFragment fragment, boolean needShowSetZuiJia) {
        super(context);
        this.mFragment = fragment;
        this.mContext = context;
        this.mNeedShowSetZuiJia = needShowSetZuiJia;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_cheyou_detail_comment;
    }

    /**
     * Looks up every child view, then registers this item as the click listener for the avatar,
     * like button, more icon, quoted-reply block and content picture. onClick tells them apart by
     * identity.
     */
    @Override
    protected void findViews() {
        imageUpic = (CircleImageView) findViewById(R.id.img_cheyou_comment_upic);
        textFloor = (TextView) findViewById(R.id.tv_cheyou_comment_floor);
        textTime = (TextView) findViewById(R.id.tv_cheyou_comment_time);
        nickNameView = (ScaledNameView) findViewById(R.id.snv_cheyou_comment_nick);
        textContent = (TextView) findViewById(R.id.text_cheyou_comment_content);
        imageUpic.setOnClickListener(this);
        mGaiLouLL = (LinearLayout) findViewById(R.id.rlayout_cheyou_reply);
        mGaiLouTv = (TextView) findViewById(R.id.tv_cheyou_reply_floor_and_user);
        mGaiLouTvContent = (TextView) findViewById(R.id.tv_cheyou_reply_content);
        mtvZan = (TextView) findViewById(R.id.txt_expand_allproduct);
        mIvMore = (ImageView) findViewById(R.id.img_cheyou_comment_more);
        // Starts enabled; onClick disables it while a like request is in flight, and each
        // LikeCallBack path enables it again.
        mtvZan.setEnabled(true);
        mtvZan.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mGaiLouLL.setOnClickListener(this);
        mImgContentPic = (ImageView) findViewById(R.id.img_cheyou_comment_content_pic);
        mImgContentPic.setOnClickListener(this);
    }

    /**
     * Shows the liked look: highlight colour plus the pressed-thumb icon. setBounds is required
     * because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing for a
     * drawable without bounds.
     */
    private void setZanDoneState(TextView zanBtn) {
        zanBtn.setEnabled(true);
        zanBtn.setTextColor(SkinManager.getInstance().getColor(R.color.xinde_bg_press));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.bbs_good_nor);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanBtn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows the not-liked look using the body text colour and the other thumb icon. It uses the
     * same setBounds step as setZanDoneState.
     */
    private void setUnZanState(TextView zanBtn) {
        zanBtn.setEnabled(true);
        zanBtn.setTextColor(SkinManager.getInstance().getColor(R.color.text_body));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.bbs_good_night);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanBtn.setCompoundDrawables(drawable, null, null, null);
    }


    @Override
    protected void init() {
        super.init();
    }

    /**
     * The comment currently bound by setData. It stays null until the first non-null bind, and
     * every click path reads it.
     */
    private CheyouComment comment;

    /**
     * Dispatches by view identity. Each branch assumes setData has already bound a comment.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        if (view == imageUpic) {
            PersonalCenterActivity.start(getContext(), comment.user);
        } else if (view == mtvZan) {
            // Disabling first blocks repeat taps until a LikeCallBack callback enables the button
            // again.
            mtvZan.setEnabled(false);
            EventBus.getDefault().post(new CheyouEvent.CommentUserEvent(2));
            // Sends the opposite of the current flag, so a liked comment gets a withdraw request
            // and an unliked one an agree request. The new LikeCallBack captures the comment bound
            // at this moment.
            CheyouHomeController.postCommentAgree(new LikeCallBack(), comment.commentId, !comment.hasAgreed);
        } else if (view == mImgContentPic) {
            // Opens the full-size viewer at index 0 over the comment's whole image list. The cast
            // assumes the list is an ArrayList.
            BigPicActivity.startBigPic(getContext(), (ArrayList<String>) comment.imageList, 0, "");
        } else if (view == mIvMore) {
            displayChoiseDialog();
            EventBus.getDefault().post(new CheyouEvent.CommentUserEvent(3));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A null hot comment leaves the view unchanged. Otherwise the hot comment is converted and
     * bound, with replyCount passed where setData expects a position.
     */
    public void setHotComment(CheyouHotComment hotComment, int replyCount) {
        if (hotComment != null)
            setData(hotComment.toCheyouComment(), replyCount);
    }

    /**
     * A null bean returns early, so the previous comment and its views stay in place. Every view
     * is otherwise set in both branches so a recycled row keeps nothing from its last comment,
     * except as noted for the floor label.
     */
    @Override
    protected void setData(CheyouComment bean, int position) {
        if (bean == null) {
            return;
        }
        comment = bean;
        // Runs on every bind, so rebinding the same comment reports it again.
        easyPointEvent();
        if (bean.hasAgreed)
            setZanDoneState(mtvZan);
        else
            setUnZanState(mtvZan);
        mtvZan.setText(String.valueOf(bean.likeCount));
        ImageLoader2.getInstance().displayCircle(bean.getUserAvatar(), imageUpic);
        imageUpic.setIndentify(bean.user);
        textTime.setText(TimeFormatter.formatTime(bean.publishTime));
        nickNameView.setData(bean.user);

        // Floors 1 to 3 take a label from the string array at index floor−1; for example, floor 2
        // uses element 1. Every other floor, including 0 and negative values, shows the number
        // followed by a suffix. If the array has fewer than three entries, the label keeps
        // whatever text it had before.
        if (bean.floor > 0 && bean.floor < 4) {
            String[] floorNodes = ResourceUtils.getStringArray(R.array.CAUTION_FLOOR);
            if (floorNodes.length >= 3) {
                textFloor.setText(floorNodes[bean.floor - 1]);
            }
        } else {
            textFloor.setText(bean.floor + "楼");
        }
        // The content is trimmed before the emptiness check, so whitespace-only text hides the
        // view. A null content would throw here.
        if (TextUtils.isEmpty(bean.content.trim())) {
            textContent.setText("");
            textContent.setVisibility(GONE);
        } else {
            textContent.setText(bean.content.trim());
            textContent.setVisibility(VISIBLE);
        }
        // The quoted-reply block is shown only when this comment answers another one.
        if (bean.replyTo != null) {
            if (TextUtils.isEmpty(bean.replyTo.content)) {
                // This mutates the bound model: an image-only reply gets placeholder text, and
                // non-empty reply text is trimmed in place. A reply with neither text nor images
                // keeps its empty content.
                if (!CollectionUtils.isEmpty(bean.replyTo.imageList)) {
                    bean.replyTo.content = "[图片]";
                }
            } else {
                bean.replyTo.content = bean.replyTo.content.trim();
            }
            mGaiLouLL.setVisibility(VISIBLE);
            // Fills the format string with the replied comment's formatted time and its floor
            // number.
            String replyInfo = String.format(ResourceUtils.getString(R.string.label_user_reply_info_formatter), TimeFormatter.formatTime(bean.replyTo.publishTime), bean.replyTo.floor);
            mGaiLouTv.setText(getAtStringGaiLou(UserMsg.getNickName(bean.replyTo.user), replyInfo));
            // Without LinkMovementMethod the AtSpan inside this text would not receive taps.
            mGaiLouTv.setMovementMethod(LinkMovementMethod.getInstance());
            mGaiLouTvContent.setText(bean.replyTo.content);
        } else {
            mGaiLouLL.setVisibility(GONE);
            mGaiLouTv.setText("");
            mGaiLouTvContent.setText("");
        }
        // Only the first image is shown. A ".gif" suffix, which is case-sensitive, sends it to the
        // GIF loader; anything else goes to the normal image loader.
        if (!CollectionUtils.isEmpty(bean.imageList)) {
            if (bean.imageList.get(0).endsWith(".gif")) {
                ImageDisplayUtils.displayGif(bean.imageList.get(0), mImgContentPic);
            } else {
                ImageLoader2.getInstance().displayImage(bean.imageList.get(0), mImgContentPic);
            }
            mImgContentPic.setVisibility(VISIBLE);
        } else {
            mImgContentPic.setVisibility(GONE);
        }
    }

    /**
     * Reports the bound comment's id, as a string, to the analytics tracker under fixed event
     * codes 10 and 1.
     */
    private void easyPointEvent() {
        HashMap<String, String> mData = new HashMap<>();
        mData.put("id", "" + comment.commentId);
        AnalyticsTracker.track(10, 1, mData);

    }

    private String getCarFlag(int carid) {
        return ResourceUtils.getMasterImageUrl(carid);
    }

    /**
     * Returns the plain commentText when the nickname is empty. Otherwise it returns "nickname
     * commentText" with a clickable span over just the nickname; for example, "Amy" plus "x" gives
     * "Amy x" with the span covering characters 0 to 3. The span targets comment.replyTo.user, so
     * it must be called only while replyTo is non-null.
     */
    private CharSequence getAtStringGaiLou(String nickname, String commentText) {
        CharSequence tempCharSequence = commentText;
        if (!TextUtils.isEmpty(nickname)) {
            StringBuilder sb = new StringBuilder("");
            sb.append(nickname + " ").append(commentText);
            int length = nickname.length();
            SpannableString sp = new SpannableString(sb);
            sp.setSpan(new AtSpan(comment.replyTo.user), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempCharSequence = sp;
        }
        return tempCharSequence;
    }

    //评论 更多操作弹窗
    private void displayChoiseDialog() {
        // Returns early if nothing is bound, since the dialog tags and the ownership check both
        // need a comment.
        if (comment == null) {
            return;
        }
        if (mChoose4BtnDialog == null) {
            mChoose4BtnDialog = new Choose4BtnDialogForCheyouDetail(mContext);
        }
        // The first (delete) button is offered only when the comment's author is the current user.
        // Because the dialog is reused, it is explicitly hidden in the other case.
        if (ResourceUtils.isCurrentUser(UserMsg.getUserID(comment.user))) {// 是自己的评论
            mChoose4BtnDialog.setFristBtnTxt(ResourceUtils.getString(R.string.delete_comment));
            mChoose4BtnDialog.showFirstBtn(true);
        } else {
            mChoose4BtnDialog.showFirstBtn(false);
        }
        mChoose4BtnDialog.setSecondBtnTxt(ResourceUtils.getString(R.string.reply));
        mChoose4BtnDialog.setThirdBtnTxt(ResourceUtils.getString(R.string.complaint));
        mChoose4BtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Tag 1 holds this item view, set just before showing. Its background is reset
                // when the dialog closes.
                View view = (View) mChoose4BtnDialog.getTag(1);
                if (view != null) {
                    view.setBackgroundColor(ResourceUtils.getColor(R.color.op_quarterish));
                }
            }
        });
        mChoose4BtnDialog.setChooseOnClickListener(new Choose4BtnDialogForCheyouDetail.OnChooseOnClickListener() {

            @Override
            public void onChooseOnClick(Choose4BtnDialogForCheyouDetail.Choise choise) {
                ResourceUtils.dismissDialog(mChoose4BtnDialog);
                // The comment is read from tag 0 at click time, so it is the one bound when the
                // dialog was shown, even if the row has been rebound since.
                final CheyouComment cheyouComment = (CheyouComment) mChoose4BtnDialog.getTag(0);
                switch (choise) {
                    case CANCEL_BTN:
                        EventBus.getDefault().post(new CheyouEvent.CommentUserEvent(6));
                        break;
                    // Delete is not performed here; the comment and its id are posted for a
                    // subscriber to handle.
                    case FRIST_BTN:
                        if (cheyouComment != null) {
                            CheyouEvent.CallDeleteComment callDeleteComment = new CheyouEvent.CallDeleteComment();
                            callDeleteComment.commentId = cheyouComment.commentId;
                            callDeleteComment.deleteCheyouComment = cheyouComment;
                            EventBus.getDefault().post(callDeleteComment);
                        }
                        break;
                    case SECOND_BTN:
                        if (cheyouComment != null) {
                            CheyouEvent.CommentClickEvent commentEvent = new CheyouEvent.CommentClickEvent();
                            commentEvent.cheyouComment = cheyouComment;
                            EventBus.getDefault().post(commentEvent);
                            EventBus.getDefault().post(new CheyouEvent.CommentUserEvent(4));
                        }
                        break;
                    // The complaint is sent only from the login callback's success runnable, as
                    // report type 1 for this comment id. Any exception from building or starting
                    // the login flow is caught and printed, so the report is simply not sent.
                    case THIRD_BTN:
                        if (cheyouComment != null) {
                            try {
                                LoginActivity.builder().build().setCallbacks(new Runnable() {
                                    @Override
                                    public void run() {
                                        postReport(1, cheyouComment.commentId);
                                    }
                                }, null).start((Activity) mContext);
                                EventBus.getDefault().post(new CheyouEvent.CommentUserEvent(4));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // Tags are set on every show so the listeners above act on the current comment and row.
        mChoose4BtnDialog.setTag(0, comment);
        mChoose4BtnDialog.setTag(1, this);
        ResourceUtils.showDialog(mChoose4BtnDialog);
    }

    @NBSInstrumented
    private class AtSpan extends ClickableSpan {
        private UserMsg toUserID;

        public AtSpan(UserMsg toUser) {
            toUserID = toUser;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(SkinManager.getInstance().getColor(R.color.list_blue_normal));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            EventTracker.onEvent(getContext(), "shequ-xiangqing-atnc-click");
            PersonalCenterActivity.start(getContext(), toUserID);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Sends a report for targetId. Whatever message comes back in the response is shown as a
     * toast, and onSuccess adds nothing further. The success message string is passed to the
     * callback through its parameters.
     */
    public void postReport(int reportType, int targetId) {
        CheyouController.postReport(reportType, targetId, new NetCallback<CheyouPostReport>() {
            @Override
            public void onResponse(NetResponse<CheyouPostReport> response, int index) {
                super.onResponse(response, index);
                ToastUtil.show(response.message);
            }

            @Override
            public void onSuccess(CheyouPostReport result) {
            }

        }.setEm(HttpParamsBuilder.create()
                .setMessage(ResourceUtils.getString(R.string.complaint_success))
        ));
    }

    /**
     * Creates a fresh item through the one-argument constructor, so new instances have no fragment
     * and the setting flag is false.
     */
    @Override
    public BaseItemView<CheyouComment> newView(Context context) {
        return new CheyouDetailComment(context);
    }

    /**
     * Handles the like request. target is captured when the callback is constructed, that is, at
     * tap time.
     */
    private class LikeCallBack extends NetCallback<CommentLike> {
        // The comment that was bound when the like was tapped.
        private final CheyouComment target = comment;

        @Override
        public void onSuccess(CommentLike result) {
            super.onSuccess(result);
            mtvZan.setEnabled(true);
            // A null result leaves the count and flag unchanged, with the button already enabled
            // above.
            if (result != null) {
                target.likeCount = result.count;
                // The flag is toggled on the captured comment instead of reading a server value.
                // For example, an unliked comment with a returned count of 5 becomes liked with
                // likeCount 5.
                target.hasAgreed = target.hasAgreed ? false : true;
                // If the row was rebound to a different comment while the request was pending,
                // only the model is updated and the button is left alone.
                if (target != comment) {
                    return;
                }
                mtvZan.setText(String.valueOf(result.count));
                if (comment.hasAgreed) {
                    setZanDoneState(mtvZan);
                } else {
                    setUnZanState(mtvZan);
                }
            }
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            mtvZan.setEnabled(true);
            if (comment.hasAgreed) {
                setZanDoneState(mtvZan);
            } else {
                setUnZanState(mtvZan);
            }
        }

        @Override
        public int onAfterParseResponseInUIThread(NetResponse<CommentLike> response) {
            mtvZan.setEnabled(true);
            if (!response.isSuccess()) {
                if (comment.hasAgreed) {
                    setZanDoneState(mtvZan);
                } else {
                    setUnZanState(mtvZan);
                }
            }
            return super.onAfterParseResponseInUIThread(response);
        }
    }
}
