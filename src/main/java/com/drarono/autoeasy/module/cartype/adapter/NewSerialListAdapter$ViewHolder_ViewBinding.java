/*
 * Binds the four views of one NewSerialListAdapter.ViewHolder row by id into its fields, checking
 * each view's class, and nulls them again on unbind. A second unbind throws because the target is
 * cleared after the first.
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
import com.drarono.autoeasy.module.cartype.view.SerialAttentionView;

public class NewSerialListAdapter$ViewHolder_ViewBinding<T extends NewSerialListAdapter.ViewHolder> implements Unbinder {
    /**
     * Null after unbind; unbind checks this to reject a repeated call.
     */
    protected T target;

    @UiThread
    public NewSerialListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_brand_image, "field 'mImageView'", ImageView.class);
        target.mBranName = Utils.findRequiredViewAsType(source, R.id.id_brand_name, "field 'mBranName'", TextView.class);
        target.mCarPrice = Utils.findRequiredViewAsType(source, R.id.id_brand_price, "field 'mCarPrice'", TextView.class);
        // The favorite toggle is looked up as SerialAttentionView, so the row layout must use that
        // class under id_compareStatus.
        target.attentionView = Utils.findRequiredViewAsType(source, R.id.id_compareStatus, "field 'attentionView'", SerialAttentionView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Prevents clearing the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mImageView = null;
        target.mBranName = null;
        target.mCarPrice = null;
        target.attentionView = null;

        this.target = null;
    }
}
