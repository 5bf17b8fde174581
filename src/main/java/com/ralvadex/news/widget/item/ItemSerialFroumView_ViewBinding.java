/*
 * Looks up the four required child views of an ItemSerialFroumView by id and writes them into its
 * fields. unbind later clears those fields and drops the target, so one binding can be unbound
 * only once.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemSerialFroumView_ViewBinding<T extends ItemSerialFroumView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemSerialFroumView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field name is there for that error message.
        target.mFroumTitle = Utils.findRequiredViewAsType(source, R.id.news_item_title, "field 'mFroumTitle'", TextView.class);
        target.mFroumCount = Utils.findRequiredViewAsType(source, R.id.news_item_forum_count, "field 'mFroumCount'", TextView.class);
        target.mFroumVistCount = Utils.findRequiredViewAsType(source, R.id.news_item_forum_visit_count, "field 'mFroumVistCount'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.news_item_image, "field 'mImageView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null at its end, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFroumTitle = null;
        target.mFroumCount = null;
        target.mFroumVistCount = null;
        target.mImageView = null;

        this.target = null;
    }
}
