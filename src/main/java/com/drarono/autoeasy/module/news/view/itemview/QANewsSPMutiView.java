/*
 * Shows a news list item whose extra block, added into the base view's content container, presents
 * one user's answer. It shows the nickname with a reply label, a circular avatar, a verification
 * badge, the answer text and a comment count. Each constructor calls initDifView after the
 * superclass constructor, because that block is attached to mContent. setDifData fills the block
 * from mNews. Tapping the user row opens that user's personal center. The item-level click hook is
 * overridden as empty, so this class adds no whole-item click handler.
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

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class QANewsSPMutiView extends BaseNewsMutiView {
    private LinearLayout layout_user;

    private TextView mUserName;
    private TextView mAnswer;

    private CircleImageView mUserIcon;
    private ImageView idverify;


    public QANewsSPMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDifView();
    }

    public QANewsSPMutiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDifView();
    }

    /**
     * super(context) runs first, then mFromNews is set, and then the extra block is inflated.
     */
    public QANewsSPMutiView(Context context, int from) {
        super(context);
        mFromNews = from;
        initDifView();
    }

    /**
     * The block is inflated with a null parent, so its size comes only from the match-parent by
     * wrap-content params given to addView. Calling this twice would add a second block and rebind
     * the fields to the newest one.
     */
    public void initDifView() {
        View diffView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_news_special_divide, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContent.addView(diffView, params);

        mUserName = (TextView) diffView.findViewById(R.id.nickname);
        mAnswer = (TextView) diffView.findViewById(R.id.answer);
        mUserIcon = (CircleImageView) diffView.findViewById(R.id.user_icon);
        layout_user = (LinearLayout) diffView.findViewById(R.id.userinfo_layout);

        // mNews.user is read when the row is tapped, not when it is set up, so the row always
        // opens whichever news is bound at that moment. When that news has no user, the tap does
        // nothing.
        layout_user.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                UserMsg userMsg = mNews.user;
                if (userMsg != null) {
                    PersonalCenterActivity.start(getContext(), userMsg);
                }
            }
        });
        idverify = (ImageView) diffView.findViewById(R.id.idverify);
    }

    @Override
    protected void registerOnClickListener() {
    }

    @Override
    protected void setDifData() {
        if (mNews != null) {
            // The count label is the formatted comment count followed by the news reply text, or
            // by the default answer label when that text is empty. For example, a count of 12 with
            // empty reply text gives the formatted 12 followed by that default label.
            String answerItem = ResourceUtils.formatCount(mNews.getCommentCount()) + (TextUtils.isEmpty(mNews.getReplyText()) ? "回答" : mNews.getReplyText());
            // The user row and answer are shown only when there is both a user and non-empty
            // content. Otherwise both are hidden, so no stale answer from a recycled item stays
            // visible.
            if (mNews.user != null && !TextUtils.isEmpty(mNews.getContent())) {
                // A colon is added in both cases, after the custom reply text or after the default
                // label.
                mUserName.setText(mNews.user.getNickName() + (TextUtils.isEmpty(mNews.getReplyText()) ? "回答:" : (mNews.getReplyText() + ":")));
                ImageLoader2.getInstance().displayCircle(mNews.user.userAvatar, mUserIcon);
                if (layout_user != null) {
                    layout_user.setVisibility(VISIBLE);
                }
                if (idverify != null) {
                    idverify.setVisibility(CircleImageView.isIndentify(mNews.user) ? View.VISIBLE : View.GONE);
                }
                if (mAnswer != null) {
                    mAnswer.setText(mNews.getContent());
                    mAnswer.setVisibility(VISIBLE);
                }
            } else {
                if (layout_user != null) {
                    layout_user.setVisibility(GONE);
                }

                if (mAnswer != null) {
                    mAnswer.setVisibility(GONE);
                }
            }

            // The source line is shown in both branches above, whether or not the answer block is
            // visible.
            mSrc.setVisibility(VISIBLE);

            mCommentCount.setText(answerItem);
            mSrc.setText(mNews.getSrc());

        }

    }


}
