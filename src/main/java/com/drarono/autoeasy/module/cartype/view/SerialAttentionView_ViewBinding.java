/*
 * Assigns and clears the three child-view fields of a SerialAttentionView from a source view. The
 * constructor throws if any id is missing or the view found has the wrong type; unbind nulls all
 * three fields and then the target.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SerialAttentionView_ViewBinding<T extends SerialAttentionView> implements Unbinder {
    protected T target;

    @UiThread
    public SerialAttentionView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.progressBarFollowing = Utils.findRequiredViewAsType(source, R.id.progress_bar_following, "field 'progressBarFollowing'", ProgressBar.class);
        target.tvFollowed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tvFollowed'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvFollow = null;
        target.progressBarFollowing = null;
        target.tvFollowed = null;

        this.target = null;
    }
}
