/*
 * Fills and clears the two text-view fields of a SelectCarNoLoginView from a source view. The
 * constructor throws if either id is missing or the view found is not a TextView; unbind nulls
 * both fields and then the target.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SelectCarNoLoginView_ViewBinding<T extends SelectCarNoLoginView> implements Unbinder {
    protected T target;

    @UiThread
    public SelectCarNoLoginView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvDoLogin = Utils.findRequiredViewAsType(source, R.id.tv_do_login, "field 'tvDoLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDesc = null;
        target.tvDoLogin = null;

        this.target = null;
    }
}
