/*
 * Abstract ad row with a title and a cover image. It inflates its layout into itself, binds the
 * two views by numeric id with ButterKnife and lays itself out as a full-width, wrap-height
 * vertical RecyclerView item with 20dp side padding and 12dp top padding. It registers itself as
 * its own click listener, so each subclass must implement onClick.
 */
package com.ralvadex.news.widget.comm;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;

public abstract class ItemAdRightImage extends LinearLayout implements View.OnClickListener {
    @BindView(2131494041)
    protected TextView mTitleView;
    @BindView(2131493263)
    protected ImageView mPicCoverView;

    public ItemAdRightImage(Context context) {
        super(context);
        initView(context);
    }

    public ItemAdRightImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemAdRightImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_itemview_ad_right_image, this, true);
        // Binding must follow inflation, because the annotated views exist only once the layout is
        // attached.
        ButterKnife.bind(this);
        setOnClickListener(this);
        setPadding(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(20.0F), 0);
        setOrientation(LinearLayout.VERTICAL);
        // Uses RecyclerView.LayoutParams rather than LinearLayout params, so the row can be handed
        // straight to a RecyclerView as an item view.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
