/*
 * Binds ItemNewsSubViewTop's author row field from the inflated layout and clears it in unbind,
 * which may run only once.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemNewsSubViewTop_ViewBinding<T extends ItemNewsSubViewTop> implements Unbinder {
    protected T target;

    @UiThread
    public ItemNewsSubViewTop_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not an ItemViewUserTop.
        target.mViewUserTop = Utils.findRequiredViewAsType(source, R.id.item_user_view, "field 'mViewUserTop'", ItemViewUserTop.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // Already cleared: a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mViewUserTop = null;
            this.target = null;
        }
    }
}
