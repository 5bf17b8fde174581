/*
 * Binds the fifteen views of ItemViewDynamic from its inflated layout into the target's fields,
 * and unbind sets all fifteen back to null. The constructor must run on the UI thread. After
 * unbind the target holds no view references, and the binding itself drops the target.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.SpanEllipsizeTextView;

public class ItemViewDynamic_ViewBinding<T extends ItemViewDynamic> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewDynamic_ViewBinding(T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if its id is missing or holds another view type; the
        // quoted field name is used in that error, so every id must exist in
        // news_itemview_dynamic.
        target.mItemNewsSubViewTop = Utils.findRequiredViewAsType(source, R.id.itemSubViewTop, "field 'mItemNewsSubViewTop'", ItemNewsSubViewTop.class);
        target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv, "field 'mArticleTitleTv'", SpanEllipsizeTextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.image_cardview, "field 'mCardView'", CardView.class);
        target.mArticleImage0Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage0Iv, "field 'mArticleImage0Iv'", ImageView.class);
        target.mArticleImage1Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage1Iv, "field 'mArticleImage1Iv'", ImageView.class);
        target.mArticleImage2Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage2Iv, "field 'mArticleImage2Iv'", ImageView.class);
        target.mArticleImageCountTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImageCountTv, "field 'mArticleImageCountTv'", TextView.class);
        target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemDynamicNewsSubViewBottom.class);
        // The video subview is bound as ItemDynamicVideo, the type whose bindData ItemViewDynamic
        // calls when a post has an mp4 link.
        target.mItemDynamicVideo = Utils.findRequiredViewAsType(source,R.id.item_video,"field 'mItemDynamicVideo'", ItemDynamicVideo.class);
        // The frames and GIF labels are bound in left, center, right order, matching photos 0, 1
        // and 2 in ItemViewDynamic.bindData.
        target.frame_left = Utils.findRequiredViewAsType(source,R.id.frameLayout_left_itemViewDynamic, "field 'frame_left'", FrameLayout.class);
        target.frame_center = Utils.findRequiredViewAsType(source,R.id.frameLayout_center_itemViewDynamic, "field 'frame_center'", FrameLayout.class);
        target.frame_right = Utils.findRequiredViewAsType(source,R.id.frameLayout_right_itemViewDynamic, "field 'frame_right'", FrameLayout.class);
        target.tv_gif_left = Utils.findRequiredViewAsType(source,R.id.tv_gif_left_itemViewDynamic, "field 'tv_gif_left'", TextView.class);
        target.tv_gif_center = Utils.findRequiredViewAsType(source,R.id.tv_gif_center_itemViewDynamic, "field 'tv_gif_center'", TextView.class);
        target.tv_gif_right = Utils.findRequiredViewAsType(source,R.id.tv_gif_right_itemViewDynamic, "field 'tv_gif_right'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each field means the target no longer references the inflated views once unbind
        // returns.
        target.mItemNewsSubViewTop = null;
        target.mArticleTitleTv = null;
        target.mCardView = null;
        target.mArticleImage0Iv = null;
        target.mArticleImage1Iv = null;
        target.mArticleImage2Iv = null;
        target.mArticleImageCountTv = null;
        target.mBarBottom = null;
        target.mItemDynamicVideo = null;
        target.frame_left = null;
        target.frame_center = null;
        target.frame_right = null;
        target.tv_gif_left = null;
        target.tv_gif_center = null;
        target.tv_gif_right = null;

        // Nulling target last is what makes the guard above reject a second unbind.
        this.target = null;
    }
}
