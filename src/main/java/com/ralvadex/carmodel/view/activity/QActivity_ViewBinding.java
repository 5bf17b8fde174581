/*
 * Binds three views of a QActivity. The constructor finds the recycler, the back image and the
 * title inside source and assigns them to the target's fields; Butter Knife's helper fails if a
 * view is missing or has another type. unbind clears those fields and drops the target.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class QActivity_ViewBinding<T extends QActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRcvQa = Utils.findRequiredViewAsType(source, R.id.carmodel_rcv_qa, "field 'mRcvQa'", RecyclerView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.carmodel_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRcvQa = null;
        target.mIvBack = null;
        target.mTvTitle = null;

        this.target = null;
    }
}
