/*
 * Binds the seven views of one video row to a VideoViewHolder and clears them again. The
 * constructor finds each required id in source, casts it to the declared type and stores it on the
 * holder, so the holder's bind can fill them. unbind nulls every field and the target, and a
 * second call throws because the target is already null.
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

public class AllTabPhotoAdapter$VideoViewHolder_ViewBinding<T extends AllTabPhotoAdapter.VideoViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AllTabPhotoAdapter$VideoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view is not of the
        // given class; the quoted field name appears in that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mPhotoMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_photo_more, "field 'mPhotoMoreTv'", TextView.class);
        target.mCenterIv = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'mCenterIv'", ImageView.class);
        target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTv'", TextView.class);
        target.mPlayNumTv = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'mPlayNumTv'", TextView.class);
        target.mPlayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mPlayTimeTv'", TextView.class);
        target.mPlayDateTv = Utils.findRequiredViewAsType(source, R.id.tv_play_date, "field 'mPlayDateTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTv = null;
        target.mPhotoMoreTv = null;
        target.mCenterIv = null;
        target.mDescriptionTv = null;
        target.mPlayNumTv = null;
        target.mPlayTimeTv = null;
        target.mPlayDateTv = null;

        this.target = null;
    }
}
