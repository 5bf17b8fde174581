/*
 * Question-and-answer list item that inflates an extra block into the base content container,
 * holding the answerer's name, avatar, verified badge and answer text. setDifData shows that block
 * only when the news has both a user and non-empty content, and hides it otherwise. In both cases
 * it sets the source and a comment count whose suffix comes from the news reply text. Tapping the
 * user row opens that user's personal center; tapping the item marks it read, notifies the
 * listener and opens the detail page.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class AutoshowQANewsMutiView extends BaseNewsMutiView{
    private TextView mUserName, mAnswer;
    private ImageView idverify;
    private CircleImageView mUserIcon;


    private LinearLayout layout_user;
    public AutoshowQANewsMutiView(Context context) {
        super(context);
        initDifView();
    }

    /**
     * The listener and page are stored before initDifView runs, and initDifView does not read
     * them.
     */
    public AutoshowQANewsMutiView(Context context, NewsAdapter.OnNewsClickListener listener, int fromPager){
        super(context);
        mListener = listener;
        mFromNews = fromPager;
        initDifView();

    }

    public AutoshowQANewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDifView();
    }

    public AutoshowQANewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDifView();
    }


    /**
     * Each call adds a new child to mContent, so it must run only once per instance, which is how
     * the constructors use it.
     */
    public void initDifView(){
        // Inflated with a null parent, so the MATCH_PARENT and WRAP_CONTENT params passed to
        // addView decide its size.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_info_pic_qa, null);
        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContent.addView(mView, mLp);


        mTitle.setMaxLines(2);
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.gray_cccccc));


        mUserName = (TextView) mView.findViewById(R.id.tv_user_name);
        mAnswer = (TextView) mView.findViewById(R.id.tv_answer);
        mUserIcon = (CircleImageView) mView.findViewById(R.id.iv_user_icon);
        layout_user = (LinearLayout) mView.findViewById(R.id.layout_user);
        layout_user.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Reads the news that is bound at tap time, so a recycled view opens the user of
                // the item it currently shows.
                UserMsg userMsg = mNews.user;
                if(null != userMsg){
                    PersonalCenterActivity.start(AutoshowQANewsMutiView.this.getContext(), userMsg);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        idverify = (ImageView) mView.findViewById(R.id.iv_verify);
    }


    /**
     * 设置特定的数据
     */
    @Override
    protected void setDifData() {
        if(null != mNews){
            if(null != mNews.user && !TextUtils.isEmpty(mNews.getContent())){
                layout_user.setVisibility(View.VISIBLE);
                String mName = mNews.user.getNickName();
                // Falls back to a default label when the reply text is empty. Otherwise the label
                // is the reply text plus a colon, and it is appended directly after the nickname.
                String origin = TextUtils.isEmpty(mNews.getReplyText()) ? "回答:": mNews.getReplyText() + ":";
                mUserName.setText(mName + origin);
                ImageLoader2.getInstance().displayCircle(mNews.user.userAvatar, mUserIcon);
                idverify.setVisibility(CircleImageView.isIndentify(mNews.user) ? View.VISIBLE : View.GONE);
                mAnswer.setText(mNews.getContent());
                mAnswer.setVisibility(View.VISIBLE);
            }else{
                layout_user.setVisibility(View.GONE);
                mAnswer.setVisibility(View.GONE);
            }
            // The count comes from formatCount and is followed by the reply text, or by a default
            // word when the reply text is empty. This line runs whether or not the user block is
            // shown.
            mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount()) + (TextUtils.isEmpty(mNews.getReplyText()) ? "回答" : mNews.getReplyText()));
            mSrc.setText(mNews.getSrc());
        }



    }


    @Override
    protected void registerOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps run in the same order as the other items: mark read, notify the listener
                // with code "30", then open the detail page. Nothing happens when mNews is null.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    setTitleColorReaded();
                    if (null != mListener) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), "30", mNews.isTuijian, mPosition);
                    }
                    goDetail();

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


}
