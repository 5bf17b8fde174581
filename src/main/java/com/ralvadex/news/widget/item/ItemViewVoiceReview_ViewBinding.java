/*
 * Connects ItemViewVoiceReview's view fields to the views in its inflated layout, and clears them
 * again. The constructor looks up each child by id in source and assigns it to the matching field
 * of target, failing with an exception when a required view is absent or of another type. unbind
 * nulls those fields and its own target reference, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemViewVoiceReview_ViewBinding<T extends ItemViewVoiceReview> implements Unbinder {
    /**
     * Item whose fields are filled; it is null once unbind has run, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    @UiThread
    public ItemViewVoiceReview_ViewBinding(T target, View source) {
        this.target = target;
        // The description string names the field in the exception message if this lookup fails.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.itemReviewTitle, "field 'mTitleView'", MarkReadTextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.itemReviewContent, "field 'mContentView'", MarkReadTextView.class);
        target.mReviewInfoBar = Utils.findRequiredViewAsType(source, R.id.bar_car_info, "field 'mReviewInfoBar'", ItemReviewInfoBar.class);
        target.mItemPariseImageView = Utils.findRequiredViewAsType(source, R.id.review_image, "field 'mItemPariseImageView'", ItemSubImageView.class);
        target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
        target.mItemNewsSubViewBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom2, "field 'mItemNewsSubViewBottom'", ItemNewsSubViewBottom.class);
        target.mItemNewsSubViewTop = Utils.findRequiredViewAsType(source, R.id.item_top_view, "field 'mItemNewsSubViewTop'", ItemNewsSubViewTop.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Each field assigned in the constructor is nulled here, in the same set.
        target.mTitleView = null;
        target.mContentView = null;
        target.mReviewInfoBar = null;
        target.mItemPariseImageView = null;
        target.mBarBottom = null;
        target.mItemNewsSubViewBottom = null;
        target.mItemNewsSubViewTop = null;
        this.target = null;
    }
}
