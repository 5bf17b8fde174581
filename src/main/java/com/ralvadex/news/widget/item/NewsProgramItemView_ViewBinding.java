/*
 * Looks up NewsProgramItemView's RecyclerView and more link by id and assigns them to its fields,
 * failing with an exception when either is missing or of another type. unbind nulls both fields
 * and the target, and throws IllegalStateException if called again.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class NewsProgramItemView_ViewBinding<T extends NewsProgramItemView> implements Unbinder {
    protected T target;

    @UiThread
    public NewsProgramItemView_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mMorePorgram = Utils.findRequiredViewAsType(source, R.id.more_program, "field 'mMorePorgram'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target.mMorePorgram = null;
        this.target = null;
    }
}
