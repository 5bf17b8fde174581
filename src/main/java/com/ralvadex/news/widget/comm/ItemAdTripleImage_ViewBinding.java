/*
 * Wires an ItemAdTripleImage to its layout. The constructor looks up five required child views in
 * the source view by resource id and stores them in the target's fields. unbind nulls those fields
 * and drops the target. unbind works once: a second call finds the target already cleared and
 * throws.
 */
package com.ralvadex.news.widget.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemAdTripleImage_ViewBinding<T extends ItemAdTripleImage> implements Unbinder {
    protected T target;

    @UiThread
    public ItemAdTripleImage_ViewBinding(T target, View source) {
        this.target = target;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        // The field numbers run one ahead of the ids: mImage1 takes image, mImage2 takes image1
        // and mImage3 takes image2.
        target.mImage1 = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage1'", ImageView.class);
        target.mImage2 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage2'", ImageView.class);
        target.mImage3 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImage3'", ImageView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view_container, "field 'mCardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleView = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mImage3 = null;
        target.mCardView = null;

        this.target = null;
    }
}
