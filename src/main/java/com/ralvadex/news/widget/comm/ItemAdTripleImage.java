/*
 * Abstract ad row that shows a title and three images inside a card. It inflates its layout, binds
 * the views with ButterKnife, collects the three image views into an array for index-based access
 * and has NewsTools adjust the card's height. Like the right-image row, it is its own click
 * listener and leaves onClick to subclasses.
 */
package com.ralvadex.news.widget.comm;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.untils.NewsTools;

public abstract class ItemAdTripleImage extends LinearLayout implements View.OnClickListener {
    @BindView(2131494047)
    protected TextView mTitleView;
    @BindView(2131493260)
    protected ImageView mImage1;
    @BindView(2131493261)
    protected ImageView mImage2;
    @BindView(2131493262)
    protected ImageView mImage3;
    @BindView(2131493035)
    protected CardView mCardView;

    protected ImageView[] imageViews;

    public ItemAdTripleImage(Context context) {
        super(context);
        initView(context);
    }

    public ItemAdTripleImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemAdTripleImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // View.inflate attaches the layout to this row, so the bound ids resolve against the
        // children added here.
        inflate(context, R.layout.news_itemivew_ad_triple, this);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DensityUtils2.dp2px(20.0F),DensityUtils2.dp2px(12.0F),DensityUtils2.dp2px(20.0F),0);
        ButterKnife.bind(this);
        setOnClickListener(this);
        // Built after bind so the array holds the bound views rather than nulls. The order fixes
        // indexes 0 to 2 as the first to third image.
        imageViews = new ImageView[]{mImage1, mImage2, mImage3};
        // Runs last, once mCardView is bound; NewsTools decides the new height.
        NewsTools.reSetCardViewHeight(getContext(), mCardView);
    }
}
