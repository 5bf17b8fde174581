/*
 * Looks up six child views by id in the inflated source and assigns each, cast to its declared
 * type, to the matching field of an ItemViewCommunity. unbind nulls those fields and the target
 * reference. No click listeners are attached here; ItemViewCommunity sets its own.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.SpanEllipsizeTextView;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemViewCommunity_ViewBinding<T extends ItemViewCommunity> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewCommunity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view is not of
        // the requested class.
        target.mItemViewArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv, "field 'mItemViewArticleTitleTv'", MarkReadTextView.class);
        target.mItemViewArticleContent = Utils.findRequiredViewAsType(source, R.id.itemViewArticleContent, "field 'mItemViewArticleContent'", SpanEllipsizeTextView.class);
        target.mItemSubImageView = Utils.findRequiredViewAsType(source, R.id.community_image, "field 'mItemSubImageView'", ItemSubImageView.class);
        target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
        target.mItemNewsSubViewBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom2, "field 'mItemNewsSubViewBottom'", ItemNewsSubViewBottom.class);
        target.mItemNewsSubViewTop = Utils.findRequiredViewAsType(source, R.id.item_top_view, "field 'mItemNewsSubViewTop'", ItemNewsSubViewTop.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemViewArticleTitleTv = null;
        target.mItemViewArticleContent = null;
        target.mItemSubImageView = null;
        target.mBarBottom = null;
        target.mItemNewsSubViewBottom = null;
        target.mItemNewsSubViewTop = null;

        // The target is nulled last, so the guard above marks the bindings as cleared.
        this.target = null;
    }
}
