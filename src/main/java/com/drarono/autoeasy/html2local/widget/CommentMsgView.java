/*
 * Renders one comment row inside a news article: avatar, name, text, relative time, like count and
 * an optional quoted reply, and it handles taps on those parts. The five-argument constructor runs
 * init, which maps the news type to a type code, inflates the layout and wires the click handlers.
 * setDate then fills the row and keeps the comment in mComment, which onClick, zanPoint and
 * sendComment read later. A like updates the shown count before the network call, and
 * ZanDataPageBack restores the unliked state on error. Taps on the comment icon or on the row
 * itself go through the login flow before the comment is handed to the CommentListener.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.html2local.model.CommentListener;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.model.homepage.HeadNewsCommentGaiLou;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;

@NBSInstrumented
public class CommentMsgView extends RelativeLayout implements View.OnClickListener{

    private RelativeLayout mRoot;
    public CircleImageView mUserImage;
    public ScaledNameView mScaledNameView;
    public TextView mTv_content;
    public TextView mTv_time;
    public TextView mTv_zan;
    public TextView mImage_comment;
    private CommentListener mCommentListener;
    private HeadNewsCommentModle mComment;
    /**
     * Type code derived from newsType in init and sent with like requests; it stays null for any
     * news type that init does not map.
     */
    private String mType;
    private CommentMsgViewEventStatistics mEventStatistics;
    public LinearLayout mGaiLouLL;
    public TextView     mGaiLouTv,mGaiLouTvContent;
    public static final int TYPE_HOT=1;
    public static final int TYPE_LASTEST=2;
    /**
     * Holds TYPE_HOT or TYPE_LASTEST; it picks which analytics event fires when the comment icon
     * is tapped.
     */
    private int mTypeComment;
    private String mNewsTitle;

    private Context mContext;

    /**
     * Builds the view without calling init, so no layout is inflated and no listener or type is
     * set.
     */
    public CommentMsgView(Context context) {
        super(context);
    }
    /**
     * Only this constructor runs init, so setDate must be used on rows built through it.
     */
    public CommentMsgView(Context context,String newsTitle,int newsType, CommentListener commentListener,int type) {
        super(context);
        mTypeComment=type;
        init(context,newsType,commentListener);
        mNewsTitle=newsTitle;
    }

    private void init(Context context,int newsType, CommentListener commentListener) {
        mCommentListener =commentListener;
        mContext=context;
        // Maps the app's news type to the code passed to pointZan, e.g. newsType 2 gives "10" and
        // 5 gives "13". Unlike CommentView.getCommentType, an unmapped type leaves mType null
        // instead of "11".
        switch (newsType) {
            case 0:
                mType= "11";
                break;
            case 1:
                mType= "0";
                break;
            case 2:
                mType= "10";
                break;
            case 5:
                mType= "13";
                break;
            case 6:
                mType= "15";
                break;
            case 8:
                mType= "11";
                break;
        }
        // Inflates with attachToRoot true, so the findViewById calls below search the inflated
        // children of this view.
        LayoutInflater.from(getContext()).inflate(2130968847,this,true);
        mUserImage= (CircleImageView) findViewById(R.id.iv_user);
        mScaledNameView = (ScaledNameView) this
                .findViewById(R.id.iv_name);
        mScaledNameView.setNewTextColorID(2131624685);
        mTv_content= (TextView) findViewById(R.id.tv_content);
        mTv_time= (TextView) findViewById(R.id.tv_time);
        mTv_zan= (TextView)findViewById(R.id.tv_zan);
        mImage_comment= (TextView)findViewById(R.id.comment_image);
        mGaiLouLL= (LinearLayout)findViewById(R.id.ll_gailou);
        mGaiLouTv= (TextView)findViewById(R.id.tv_gailou);
        mGaiLouTvContent= (TextView)findViewById(R.id.tv_gailou_content);
        mRoot= (RelativeLayout)findViewById(R.id.rl_root);
        // The background comes from the skin manager, so it follows the current skin.
        mRoot.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840384));
        // A tap on the row outside the child handlers runs the login flow; its callback opens the
        // reply composer through sendComment.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        sendComment();
                    }
                },null).start((Activity) getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The avatar, like and comment views all route to this class's onClick, which switches on
        // the view id.
        mUserImage.setOnClickListener(this);
        mTv_zan.setOnClickListener(this);
        mImage_comment.setOnClickListener(this);
    }

    /**
     * Binds a comment to the row; a null comment leaves the row as it was. Any exception while
     * binding is printed and swallowed, so the row can stay partly filled.
     */
    public void setDate(HeadNewsCommentModle comment) {
        if(comment==null)return;
        try {
            mComment =comment;
            String headUrl = comment.user.userAvatar;
            ImageLoader2.getInstance().displayCircle(headUrl, mUserImage);

            mUserImage.setSmallIndentifyData(comment.user);
            mScaledNameView.setData(comment.user);
            mTv_content.setText(comment.getContent());
            mTv_time.setText(TimeFormatter.formatTime(comment.getCreatetime()));
            // Only the last element of the reply list is shown. A missing or empty list hides the
            // block and clears its text, so a row bound a second time keeps no stale reply.
            ArrayList<HeadNewsCommentGaiLou> gailouList= mComment.getmFulljson();
            if(gailouList==null||gailouList.size()<1){
                mGaiLouLL.setVisibility(GONE);
                mGaiLouTv.setText("");
                mGaiLouTvContent.setText("");
            }else {
                HeadNewsCommentGaiLou gainLou=gailouList.get(gailouList.size()-1);
                // A null last element leaves the reply block's visibility and text as they were.
                if(gainLou!=null){
                    if(!TextUtils.isEmpty(gainLou.getContent())){
                        mGaiLouLL.setVisibility(View.VISIBLE);
                        String nickName="";
                        if(gainLou.getUser()!=null){
                            nickName=gainLou.getUser().nickName;
                        }
                        mGaiLouTv.setText(getAtStringGaiLou(nickName, ResourceUtils.getString(2131362388)));
                        mGaiLouTvContent.setText(gainLou.getContent());
                        mGaiLouTv.setOnClickListener(this);
                        // The tag carries the reply, so onClick can open its author's profile.
                        mGaiLouTv.setTag(gainLou);
                    }else {
                        mGaiLouLL.setVisibility(GONE);
                        mGaiLouTv.setText("");
                        mGaiLouTvContent.setText("");

                    }
                }
            }
            mTv_zan.setOnClickListener(this);
            // The agreed flag picks the like style; a liked row disables the like button so a
            // second like cannot be sent from it.
            if (mComment.getAgreed()) {
                setZanDoneState();
            } else {
                setUnZanState();
            }
            // Counts above 999 are capped: 1500 shows "999+", 42 shows "42".
            mTv_zan.setText(comment.getAgree_count() > 999 ? "999+" : "" + comment.getAgree_count());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Liked style: the button is disabled and gets a highlight color and icon. Bounds are set
     * first because setCompoundDrawables draws the drawable with the bounds it already has.
     */
    private void setZanDoneState(){
        mTv_zan.setEnabled(false);
        mTv_zan.setTextColor(SkinManager.getInstance().getColor(2131624739));
        Drawable leftImage = SkinManager.getInstance().getDrawable(2130840321);
        leftImage.setBounds(0, 0, leftImage.getMinimumWidth(),
                leftImage.getMinimumHeight());
        mTv_zan.setCompoundDrawables(leftImage, null, null, null);
    }
    /**
     * Reverse of setZanDoneState, used on the first bind and when a like request fails.
     */
    private void setUnZanState(){
        mTv_zan.setEnabled(true);
        mTv_zan.setTextColor(SkinManager.getInstance().getColor(2131624685));
        Drawable leftImage = SkinManager.getInstance().getDrawable(2130840318);
        leftImage.setBounds(0, 0, leftImage.getMinimumWidth(),
                leftImage.getMinimumHeight());
        mTv_zan.setCompoundDrawables(leftImage, null, null, null);
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_user:
                if(mEventStatistics!=null)
                   mEventStatistics.statisticsUserPicClick();
                // Opens the commenter's profile using the comment stored by the last setDate call.
                PersonalCenterActivity.start(mContext, mComment.user);
                break;
            case R.id.tv_zan:
                zanPoint();
                break;
            case R.id.comment_image:
                // The event name depends on whether this row sits under the hot or the latest
                // comments.
                EventTracker.onEvent(mContext,mTypeComment==CommentMsgView.TYPE_HOT ? "toutiao_article_topcomments_click": "toutiao-article-recentcomments-click");
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        sendComment();
                        if(mEventStatistics!=null){
                            mEventStatistics.statisticsComment();
                        }
                    }
                },null).start((Activity) getContext());
                break;
            // Tapping the quoted reply's name opens that reply author's profile, using the tag set
            // in setDate.
            case R.id.tv_gailou:
                Object obj=v.getTag();
                if(obj!=null&&obj instanceof HeadNewsCommentGaiLou){
                    HeadNewsCommentGaiLou gainLou=(HeadNewsCommentGaiLou)v.getTag();
                    if(gainLou!=null)
                        PersonalCenterActivity.start(mContext, gainLou.getUser());
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * Hands the comment to the listener only when it has a user; otherwise the tap does nothing.
     */
    private void sendComment(){
        if (mComment.user != null)
            mCommentListener.toPersonComment(mComment,null);
    }
    /**
     * Shows count+1 before the request completes, e.g. 41 becomes 42 and 999 becomes "999+". The
     * count stored in mComment is not changed, so onError can restore the old value. A comment
     * without a user sends user id "0" and an empty user name.
     */
    private void zanPoint() {
        mTv_zan.setEnabled(false);
        setZanDoneState();
        mTv_zan.setText(mComment.getAgree_count()+1 > 999 ? "999+" : (""+(mComment.getAgree_count()+1)));
        NewsController.pointZan(
                new ZanDataPageBack(), mComment.getNewsid(), mType , mComment.getCommentId()
                ,mComment.user == null ? "0" : ""+mComment.user.userId,mComment.user == null ? "" : mComment.user.userName,mComment.getContent());
    }
    /**
     * Success keeps the like shown by zanPoint; only onError reverts to the unliked style and the
     * stored count.
     */
    private class ZanDataPageBack extends NetCallback<NewsController.NewsZanMOdle> {
        @Override
        public void onSuccess(NewsController.NewsZanMOdle newsZanMOdle) {
            super.onSuccess(newsZanMOdle);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            setUnZanState();
            mTv_zan.setText(mComment.getAgree_count()>999?"999+":""+mComment.getAgree_count());
        }
    }
    /**
     * Builds "name tips:" with the name covered by an AtSpan; an empty name returns only the tips
     * text, without the colon. Example: name "Ann" and tips "X" give "Ann X:" with the span over
     * indices 0 to 3.
     */
    private CharSequence getAtStringGaiLou(String atName,String gailouTips) {
        if (TextUtils.isEmpty(atName)){
            return gailouTips;
        }
        StringBuilder sb = new StringBuilder("");
        sb.append(atName+ " ");
        sb.append(gailouTips+":");
        int end = atName.length();
        SpannableString result = new SpannableString(sb);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the name outside the
        // span.
        result.setSpan(new AtSpan(),0,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
    @NBSInstrumented
    private class AtSpan extends ClickableSpan{
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(SkinManager.getInstance().getColor(2131624681));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
    /**
     * Returns this so the call can be chained after construction; with a null object every
     * statistics call is skipped.
     */
    public CommentMsgView setEventStatistics(CommentMsgViewEventStatistics eventStatistics){
        mEventStatistics=eventStatistics;
        return this;
    }
    /**
     * Optional analytics hooks called from onClick; statisticsComment runs only in the login
     * callback, after the reply composer is opened.
     */
    public interface CommentMsgViewEventStatistics{
        /**
         * 点击评论
         */
        void statisticsComment();

        /**
         * 点击头像
         */
        void statisticsUserPicClick();
    }
}
