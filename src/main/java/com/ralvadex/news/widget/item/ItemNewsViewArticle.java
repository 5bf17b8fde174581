/*
 * Article row that stacks a top bar, a single-image block and a bottom bar, in that order, through
 * addChildViews. The image block is an ItemOneImageView with its own bar turned off. bindData
 * feeds it the same data after the base class binds the shared parts.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.INewsData;

/**
 * 带一张图片布局的文章列表item视图
 */
public class ItemNewsViewArticle extends ItemNewsView implements NewsItemView {

    private ItemOneImageView imageView;

    public ItemNewsViewArticle(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewsViewArticle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNewsViewArticle(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Replaces the base LinearLayout params with RecyclerView params so the row fits a
     * RecyclerView, and adds 20dp of padding on each side.
     */
    private void initView(Context context) {
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(20), 0, DensityUtils2.dp2px(20), DensityUtils2.dp2px(0));
    }

    @Override
    protected void addChildViews() {
        addTopView();
        addImageLayout();
        addBottomView();
        addExtraViews();
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions newsActions) {
        super.bindData(position, data, newsActions);//这个bindData是基类中的，
        if (imageView != null) {
            imageView.bindData(position, data, newsActions);
        }
    }

    @Override
    protected View getImageLayout() {
        // Runs during the base constructor through addImageLayout, so imageView is already set
        // before this class's constructor body runs.
        imageView = new ItemOneImageView(context);
        // With the bar off, ItemOneImageView keeps both of its bottom bars hidden, and only this
        // row's own bottom view shows.
        imageView.setShowBar(false);
        return imageView;
    }

    @Override
    public View getView() {
        return this;
    }
}
