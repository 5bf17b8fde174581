/*
 * Question-and-answer item for the footprints list. Each constructor appends an answer block under
 * the base content. setDifData fills that block with the answerer's name, avatar, verification
 * badge and answer text when both a user and content exist. Tapping the user row opens that user's
 * personal center, while tapping elsewhere opens the detail page and then notifies an optional
 * FootprintsClickEventListener.
 */
package com.drarono.autoeasy.module.user.view;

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
import com.drarono.autoeasy.module.news.view.itemview.BaseNewsMutiView;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class FootprintsQANewsMutiView extends BaseNewsMutiView
{
    private CircleImageView mUserIcon;
    private TextView mUserName;
    private ImageView idverify;
    private TextView mAnswer;
    private LinearLayout layout_user;

    private FootprintsClickEventListener mFootprintsClickEventListener;

    public void setFootprintsClickEventListener(FootprintsClickEventListener mFootprintsClickEventListener) {
        this.mFootprintsClickEventListener = mFootprintsClickEventListener;
    }
    /**
     * Like the other constructors, this one calls initDifView, because setDifData needs the
     * answer block views.
     */
    public FootprintsQANewsMutiView(Context context)
    {
        super(context);
        initDifView();
    }

    public FootprintsQANewsMutiView(Context context,int from) {
        super(context);
        this.mFromNews = from;
        initDifView();
    }

    public FootprintsQANewsMutiView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initDifView();
    }

    public FootprintsQANewsMutiView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initDifView();
    }

    public void initDifView()
    {
        // Inflated without a parent, so the root's layout params are not applied; the explicit
        // MATCH_PARENT by WRAP_CONTENT params below set them instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.qa_common_layout1,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // mContent comes from the base class, so this runs only after the super constructor.
        mContent.addView(view,params);

        // Titles are capped at two lines for this item.
        mTitle.setMaxLines(2);

        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.color_a6aab3));

        mUserName = (TextView) view.findViewById(R.id.user_name);
        mAnswer = (TextView) view.findViewById(R.id.answer);
        mUserIcon = (CircleImageView) view.findViewById(R.id.user_icon);
        layout_user = (LinearLayout) view.findViewById(R.id.layout_user);
        layout_user.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Opens the personal center only when the bound news has a user; otherwise the tap
                // does nothing.
                UserMsg user = mNews.user;
                if(user != null) {
                    PersonalCenterActivity.start(getContext(), user);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        idverify = (ImageView) view.findViewById(R.id.idverify);
    }

    @Override
    protected void setDifData()
    {
        if(mNews != null)
        {
            // The answer block needs both an author and non-empty content; otherwise the user row
            // and the answer text are hidden together.
            if(mNews.user != null && !TextUtils.isEmpty(mNews.getContent()))
            {
                layout_user.setVisibility(View.VISIBLE);

                // Appends the reply label and a colon, e.g. nickname "abc" with no reply text
                // gives "abc回答:", and reply text "评论" gives "abc评论:".
                mUserName.setText(mNews.user.getNickName() + (TextUtils.isEmpty(mNews.getReplyText())?"回答:":mNews.getReplyText()+":"));
                ImageLoader2.getInstance().displayCircle(mNews.user.userAvatar,mUserIcon);
                idverify.setVisibility(CircleImageView.isIndentify(mNews.user)?View.VISIBLE:View.GONE);
                mAnswer.setText(mNews.getContent());

                mAnswer.setVisibility(View.VISIBLE);
            }else {
                layout_user.setVisibility(View.GONE);
                mAnswer.setVisibility(View.GONE);
            }

            // Same label rule without the colon: 12 comments and no reply text give
            // formatCount(12) followed by 回答.
            mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount()) + (TextUtils.isEmpty(mNews.getReplyText())?"回答":mNews.getReplyText()));

            mSrc.setText(mNews.getSrc());
        }
    }

    @Override
    protected void registerOnClickListener() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(mNews!=null){
                    // The detail page opens before the listener is told, and only when news is
                    // bound.
                    goDetail();
                    if(mFootprintsClickEventListener!=null){
                        mFootprintsClickEventListener.click(mNews,mPosition);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
