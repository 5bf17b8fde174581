/*
 * Assigns ItemViewSchemaTwo's title, three-image and layout fields from the source view by id, and
 * sets them back to null on unbind. Each lookup uses findRequiredViewAsType, which fails when the
 * id is missing or the view has a different type. The target reference is cleared last, so unbind
 * can run only once; a second call throws IllegalStateException.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemViewSchemaTwo_ViewBinding<T extends ItemViewSchemaTwo> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewSchemaTwo_ViewBinding(T target, View source) {
        this.target = target;

        target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv, "field 'mArticleTitleTv'", MarkReadTextView.class);
        target.mItemThreeImageView = Utils.findRequiredViewAsType(source, R.id.itemThreeImage, "field 'mItemThreeImageView'", ItemThreeImageView.class);
        target.mLayout= Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mArticleTitleTv = null;
        target.mItemThreeImageView = null;
        target.mLayout = null;

        this.target = null;
    }
}
