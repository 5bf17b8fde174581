/*
 * Binds MyFansAdapter.ItemViewHodler's itemFollowView field to the view with id fan_layout inside
 * the row. findRequiredViewAsType throws if that view is missing or is not an ItemFansView. unbind
 * nulls the field and the target, so a second call throws IllegalStateException.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.comm.ItemFansView;

public class MyFansAdapter$ItemViewHodler_ViewBinding<T extends MyFansAdapter.ItemViewHodler> implements Unbinder {
    protected T target;

    @UiThread
    public MyFansAdapter$ItemViewHodler_ViewBinding(T target, View view) {
        this.target = target;
        target.itemFollowView = Utils.findRequiredViewAsType(view, R.id.fan_layout, "field 'itemFollowView'", ItemFansView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        holder.itemFollowView = null;
        this.target = null;
    }
}
