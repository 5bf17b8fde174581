/*
 * Binds the five views of one photo-group row to a PhotoViewHolder and clears them again. The
 * constructor finds each required id in source, casts it to the declared type and stores it on the
 * holder; unbind nulls those fields and the target, and throws if called a second time.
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
import com.drarono.autoeasy.widget.NoScrollGridView;

public class AllTabPhotoAdapter$PhotoViewHolder_ViewBinding<T extends AllTabPhotoAdapter.PhotoViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AllTabPhotoAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here, naming the field in the message; the
        // holder's constructor needs mPhotoNoScrollGv set before it attaches its grid adapter.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mPhotoNumTv = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mPhotoNumTv'", TextView.class);
        target.mPhotoMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_photo_more, "field 'mPhotoMoreTv'", TextView.class);
        target.mImageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'mImageView5'", ImageView.class);
        target.mPhotoNoScrollGv = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'mPhotoNoScrollGv'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTv = null;
        target.mPhotoNumTv = null;
        target.mPhotoMoreTv = null;
        target.mImageView5 = null;
        target.mPhotoNoScrollGv = null;

        this.target = null;
    }
}
