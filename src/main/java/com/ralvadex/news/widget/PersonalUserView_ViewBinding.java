/*
 * Assigns a PersonalUserView's recycler and close-icon fields from source by id, and nulls them
 * again in unbind. No listeners are set here, because PersonalUserView wires its own close click.
 * unbind may run only once; a repeated call finds target null and throws.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class PersonalUserView_ViewBinding<T extends PersonalUserView> implements Unbinder {
    protected T target;

    @UiThread
    public PersonalUserView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCloseView = Utils.findRequiredViewAsType(source, R.id.close_recomm, "field 'mCloseView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mCloseView = null;

        this.target = null;
    }
}
