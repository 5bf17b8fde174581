/*
 * A top navigation bar that inflates its layout into itself, binds the back, author avatar, name
 * and share views, and lets the host switch among display modes. setData fills the name and
 * avatar. showNormalState, hideWidgets, setWhiteTheme and setAlphaTitle each set the back and
 * share icons and change the visibility or alpha of the other views. Each mode overwrites the
 * others, so whichever was called last decides what is shown.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ProgramInfo;

public class ProgramTopNavBar extends LinearLayout{
    @BindView(R2.id.iv_back) ImageView mIvBack;
    @BindView(R2.id.iv_author) ImageView mIvAuthor;
    @BindView(R2.id.user_name) TextView mUserName;
    @BindView(R2.id.iv_share) ImageView mIvShare;
    public ProgramTopNavBar(Context context) {
        this(context, null);
    }

    public ProgramTopNavBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProgramTopNavBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_layout_program_top_nav, this);
        // Binding has to come after inflate, because the views it looks up exist only once the
        // layout is attached to this view.
        ButterKnife.bind(this);
    }

    public void setData(ProgramInfo data) {
        // A null model leaves the current name and avatar as they were.
        if (data == null)
            return;
        mUserName.setText(data.name);
        ImageLoader.loadImage(data.icon, mIvAuthor);
    }

    public void showNormalState(){
        mIvShare.setVisibility(VISIBLE);
        mUserName.setVisibility(VISIBLE);
        mIvAuthor.setVisibility(VISIBLE);
        mIvShare.setImageResource(R.drawable.news_item_share);
        mIvBack.setImageResource(R.drawable.news_ic_arrow_back);
        mUserName.setAlpha(1);
        mIvAuthor.setAlpha(1);
    }


    public void hideWidgets() {
        mIvShare.setImageResource(R.drawable.news_item_share);
        mIvBack.setImageResource(R.drawable.news_ic_arrow_back);
        setWidgetGroupVisiable(GONE);
    }

    public void setWhiteTheme(){
        mIvShare.setImageResource(R.drawable.news_card_footer_share_white);
        mIvBack.setImageResource(R.drawable.news_icon_nav_back);
        mIvShare.setAlpha(1);
        mIvBack.setAlpha(1);
        mIvShare.setVisibility(VISIBLE);
        // The name is hidden by alpha rather than visibility, so it keeps its space, while the
        // author avatar is removed with GONE.
        mUserName.setAlpha(0);
        mIvAuthor.setVisibility(GONE);
    }

    public void setAlphaTitle(float alpha){
        setWidgetGroupVisiable(VISIBLE);
        mIvShare.setImageResource(R.drawable.news_item_share);
        mIvBack.setImageResource(R.drawable.news_ic_arrow_back);
        mIvBack.setAlpha(alpha);
        mIvShare.setAlpha(alpha);
        mUserName.setAlpha(alpha);
        // This is needed because the group helper checks only the share icon. After setWhiteTheme
        // the share is already VISIBLE, so the helper returns early and the author would otherwise
        // stay GONE.
        mIvAuthor.setVisibility(VISIBLE);
        mIvAuthor.setAlpha(alpha);
    }

    /**
     * The share icon's visibility stands for the whole group. If it already matches, the name and
     * author are left untouched even when their visibility differs.
     */
    private void setWidgetGroupVisiable(int visibility){
        if (mIvShare.getVisibility() == visibility)
            return;
        mIvShare.setVisibility(visibility);
        mUserName.setVisibility(visibility);
        mIvAuthor.setVisibility(visibility);
    }
}
