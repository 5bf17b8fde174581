/*
 * Binds the image and text views of a normal VR list row to VrNormalViewHolder's fields by id.
 * unbind() nulls both fields and this object's own target reference.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class VrListAdapter$VrNormalViewHolder_ViewBinding<T extends VrListAdapter.VrNormalViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public VrListAdapter$VrNormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mContentIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContentIv'", ImageView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind(), so a second call throws here instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentIv = null;
        target.mContentTv = null;

        this.target = null;
    }
}
