/*
 * Companion binder that ButterKnife.bind uses for ItemThreeImageView. The constructor looks up
 * each annotated view by id under source and assigns it to the matching target field, and unbind
 * sets those fields back to null.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemThreeImageView_ViewBinding<T extends ItemThreeImageView> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has a
     * different type, so a layout mismatch shows up at bind time.
     */
    @UiThread
    public ItemThreeImageView_ViewBinding(T target, View source) {
        this.target = target;

        target.mArticleImage0Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage0Iv, "field 'mArticleImage0Iv'", ImageView.class);
        target.mArticleImage1Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage1Iv, "field 'mArticleImage1Iv'", ImageView.class);
        target.mArticleImage2Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage2Iv, "field 'mArticleImage2Iv'", ImageView.class);
        target.mArticleImageCountTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImageCountTv, "field 'mArticleImageCountTv'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mArticleImage0Iv = null;
        target.mArticleImage1Iv = null;
        target.mArticleImage2Iv = null;
        target.mArticleImageCountTv = null;
        target.mCardView = null;

        // Clearing the target reference is what lets a repeated unbind be detected.
        this.target = null;
    }
}
