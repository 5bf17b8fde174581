/*
 * Assigns ItemViewSchemaOne's image and title fields from the source view by id, and clears them
 * on unbind. findRequiredViewAsType fails if either id is missing or the view has another type, so
 * the inflated layout must contain both. The target is set to null last, so a second unbind finds
 * it null and throws IllegalStateException.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemViewSchemaOne_ViewBinding<T extends ItemViewSchemaOne> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewSchemaOne_ViewBinding(T target, View source) {
        this.target = target;

        target.mItemViewSchemaPicIv = Utils.findRequiredViewAsType(source, R.id.itemViewArticlePictureIv, "field 'mItemViewSchemaPicIv'", ImageView.class);
        target.mItemViewSchemaTitle = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv, "field 'mItemViewSchemaTitle'", MarkReadTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemViewSchemaPicIv = null;
        target.mItemViewSchemaTitle = null;

        this.target = null;
    }
}
