/*
 * Shows a question-and-answer news item built on BaseNewsMutiView. Every constructor calls
 * initDifView, which adds a question layout to mContent holding the user row, avatar, verify icon
 * and answer text. setDifData shows that row and the answer only when the item has both a user and
 * content, and labels the comment count with the reply text or "回答". A tap sends analytics and
 * position-based tracking events, marks the title read, calls the listener with "0" and opens the
 * detail. It then records a community-topic event parsed from the item's file path. Tapping the
 * user row opens PersonalCenterActivity for that user.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 问答
 */

public class QANewsMutiView extends BaseNewsMutiView
{
    private LinearLayout layout_user;
    private CircleImageView mUserIcon;
    private TextView mUserName;//用户名
    private TextView mAnswer;//回答内容
    private ImageView idverify;//用户认证

    /**
     * Calls initDifView, so the answer row, user views and verify icon are set up as in the
     * other constructors.
     */
    public QANewsMutiView(Context context)
    {
        super(context);
        initDifView();
    }

    /**
     * The listener and fromNews are assigned after the base constructor has run, and before
     * initDifView.
     */
    public QANewsMutiView(Context context, NewsAdapter.OnNewsClickListener listener,int fromNews)
    {
        super(context);
        mListener = listener;
        mFromNews=fromNews;
        initDifView();
    }

    public QANewsMutiView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initDifView();
    }

    public QANewsMutiView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initDifView();
    }

    public void initDifView()
    {
        // The view is inflated without a parent, so its sizing is set by the params given to
        // addView: full width and wrapped height.
        View contextView = LayoutInflater.from(getContext()).inflate(R.layout.news_item_question, null);

        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // mContent and mTitle belong to the base class and must already exist when the constructor
        // calls this.
        mContent.addView(contextView,layoutParams);
        mTitle.setMaxLines(2);
        // The source color is read from the skin manager once, when the view is built.
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.skin_font_7));
        mUserName = (TextView) contextView.findViewById(R.id.news_question_username);
        mAnswer = (TextView) contextView.findViewById(R.id.anwser);
        mUserIcon = (CircleImageView) contextView.findViewById(R.id.news_question_usericon);
        layout_user = (LinearLayout) contextView.findViewById(R.id.layout_user);
        layout_user.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The personal center opens only when the bound item carries a user; without one
                // the tap only enters and exits the trace.
                UserMsg userMsg = mNews.user;
                if (userMsg != null) {
                    PersonalCenterActivity.start(getContext(), userMsg);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        idverify = (ImageView) contextView.findViewById(R.id.news_question_idverify) ;
    }

    @Override
    protected void setDifData()
    {
        if (mNews != null)
        {
            // Both a user and non-empty content are needed; a user with empty content hides the
            // user row and the answer.
            if (mNews.user != null && !TextUtils.isEmpty(mNews.getContent()))
            {
                layout_user.setVisibility(VISIBLE);
                // The name is followed by the reply text and a colon, or by "回答:" when the reply
                // text is empty; for example reply text "说" gives nickname + "说:".
                mUserName.setText(mNews.user.getNickName() + (TextUtils.isEmpty(mNews.getReplyText())?"回答:":mNews.getReplyText()+":"));
                ImageLoader2.getInstance().displayCircle(mNews.user.userAvatar, mUserIcon);
                // The verify icon is shown only when CircleImageView.isIndentify accepts the user,
                // and is set to GONE otherwise.
                idverify.setVisibility(CircleImageView.isIndentify(mNews.user)?View.VISIBLE:View.GONE);
                mAnswer.setText(mNews.getContent());
                mAnswer.setVisibility(VISIBLE);
            }
            else
            {
                layout_user.setVisibility(GONE);
                mAnswer.setVisibility(GONE);
            }
            // The label is formatCount(commentCount) followed by the reply text, or by "回答" when
            // the reply text is empty.
            mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount())+(TextUtils.isEmpty(mNews.getReplyText())?"回答":mNews.getReplyText()));
            mSrc.setText(mNews.getSrc());
        }
    }

    @Override
    protected void registerOnClickListener()
    {
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null)
                {
                    // The map is used only by the recommend-click event further down and stores
                    // the position 1-based.
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("newsid", mNews.getNewsId());
                    map.put("source", 1);
                    map.put("newstype", mNews.getType());
                    // mPosition is 0-based, so the first row reports 1.
                    map.put("position", mPosition + 1);
                    Analytics2.trackClickWithRecommend(mNews.getNewsId(),mPosition + 1,mNews.getType(),1,mNews.recommendData);
                    EventTracker.onEvent(getContext(),"toutiao-photos-click");
                    // Each of rows 1 to 5 sends its own event; for example mPosition 2 sends
                    // "toutiao-item3-click".
                    if(mPosition + 1 <=5){
                        EventTracker.onEvent(getContext(),"toutiao-item"+(mPosition + 1)+"-click");
                    }
                    // Rows 16, 26, 36, 46 and 56 send their event only when the type has at least
                    // three characters; rows 10 and 20 send theirs whatever the type.
                    if(mPosition + 1 == 16 && !TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3){
                        EventTracker.onEvent(getContext(),"toutiao-item16-click");
                    }
                    if(mPosition + 1 == 26 && !TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3){
                        EventTracker.onEvent(getContext(),"toutiao-item26-click");
                    }
                    if(mPosition + 1 == 36 && !TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3){
                        EventTracker.onEvent(getContext(),"toutiao-item36-click");
                    }
                    if(mPosition + 1 == 46 && !TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3){
                        EventTracker.onEvent(getContext(),"toutiao-item46-click");
                    }
                    if(mPosition + 1 == 56 && !TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3){
                        EventTracker.onEvent(getContext(),"toutiao-item56-click");
                    }
                    if(mPosition + 1 == 10){
                        EventTracker.onEvent(getContext(),"toutiao-item10-click");
                    }
                    if(mPosition + 1 == 20){
                        EventTracker.onEvent(getContext(),"toutiao-item20-click");
                    }

                    setTitleColorReaded();
                    if (mListener != null)
                        mListener.onClick(mNews.getNewsId(), mNews.getType(),"0",mNews.isTuijian,mPosition);
                    // The recommend-click event fires only when the insert tag equals 2.
                    if(mNews.getInsertTag() == 2)
                        AnalyticsTracker.trackEvent("headline_news_recommend_click",map);

                    // The detail opens before the community event is logged, so a failure in that
                    // logging cannot stop navigation.
                    goDetail();

                    //社区跳转统计
                    onShequDetailEvent();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 统计社区的详情跳转
     */
    private void onShequDetailEvent(){
        // A null path, a missing or non-numeric id or type, all end in the catch block, which
        // prints the exception and lets the click finish.
        try
        {
            String mFilePath = mNews.getFilePath();
            // Only paths containing this marker are logged; for example one with query
            // id=12&type=1 calls trackTopicDetail(3, 12, 1).
            if (mFilePath.contains("cheyou.xiangqing")) {
                Uri uri = Uri.parse(mFilePath);

                String id = uri.getQueryParameter("id");
                String type = uri.getQueryParameter("type");
                AnalyticsLogger.ForumTopicEvents.trackTopicDetail( 3,Integer.parseInt(id),Integer.parseInt(type));
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }
}
