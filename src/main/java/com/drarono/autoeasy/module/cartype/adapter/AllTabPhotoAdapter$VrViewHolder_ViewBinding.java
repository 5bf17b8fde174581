/*
 * Binds the three views of the VR row to a VrViewHolder and clears them again. The constructor
 * finds each required id in source, casts it and stores it on the holder; unbind nulls the fields
 * and the target, and throws if called twice.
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

public class AllTabPhotoAdapter$VrViewHolder_ViewBinding<T extends AllTabPhotoAdapter.VrViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AllTabPhotoAdapter$VrViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mPhotoMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_photo_more, "field 'mPhotoMoreTv'", TextView.class);
        // The id imageView3 is also the id that the adapter's onClick matches to route a tap to
        // onVrClick.
        target.mContentIv = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mContentIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTv = null;
        target.mPhotoMoreTv = null;
        target.mContentIv = null;

        this.target = null;
    }
}
