/*
 * A news item built through ItemNewsView's addChildViews hook, with a three-image strip in the
 * image slot. getImageLayout creates the ItemThreeImageView and keeps it in a field, and bindData
 * passes the same position, data and actions to it after the base bind. The item fills the
 * parent's width, wraps its height and has 20dp padding on each side.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.INewsData;

public class ItemNewsAlbumView extends ItemNewsView implements NewsItemView {
    private ItemThreeImageView threeImageView;

    public ItemNewsAlbumView(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewsAlbumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public ItemNewsAlbumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(20),0,DensityUtils2.dp2px(20),DensityUtils2.dp2px(0));
    }

    @Override
    protected void addChildViews() {
        // Children are added in this order: top, title, image strip, bottom, extras; changing the
        // order changes their order in the layout.
        addTopView();
        addTitleView();
        addImageLayout();
        addBottomView();
        addExtraViews();
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        super.bindData(position, data, actions);
        // threeImageView stays null until getImageLayout has run, and in that case the image bind
        // is skipped.
        if(threeImageView!=null)
        threeImageView.bindData(position,data,actions);
    }

    @Override
    protected View getImageLayout() {
        threeImageView = new ItemThreeImageView(context);
        return threeImageView;
    }

    @Override
    public View getView() {
        return this;
    }
}
