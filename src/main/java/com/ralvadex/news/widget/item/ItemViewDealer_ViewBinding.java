/*
 * Looks up ItemViewDealer's image, title and bottom bar views in the given source view and writes
 * them into the target's fields. unbind clears those fields and the target reference, so a
 * repeated unbind throws IllegalStateException.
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

public class ItemViewDealer_ViewBinding<T extends ItemViewDealer> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewDealer_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or holds another view type, so
        // the layout must contain all three ids.
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mArticleTitleTv'", MarkReadTextView.class);
        // The bottom bar comes from id itemSubView_dealerView, whose name differs from the field
        // name.
        target.itemSubView = Utils.findRequiredViewAsType(source, R.id.itemSubView_dealerView, "field 'itemSubView'", ItemSubViewNewBottom.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvImage = null;
        target.mArticleTitleTv = null;
        target.itemSubView = null;

        this.target = null;
    }
}
