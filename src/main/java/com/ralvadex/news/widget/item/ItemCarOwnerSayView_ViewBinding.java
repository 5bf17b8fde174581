/*
 * Assigns the seven child views that an ItemCarOwnerSayView uses, looked up by id, and clears them
 * again on unbind. No click listeners are attached here, because the view sets its own in init.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemCarOwnerSayView_ViewBinding<T extends ItemCarOwnerSayView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemCarOwnerSayView_ViewBinding(T target, View source) {
        this.target = target;
        target.mCarIv = Utils.findRequiredViewAsType(source, R.id.owner_car_said_iv, "field 'mCarIv'", ImageView.class);
        target.mCarDescTv = Utils.findRequiredViewAsType(source, R.id.owner_car_said_desc_tv, "field 'mCarDescTv'", MarkReadTextView.class);
        target.mOwnerIconIv = Utils.findRequiredViewAsType(source, R.id.owner_car_said_icon_iv, "field 'mOwnerIconIv'", CircleImageView.class);
        target.mOwnerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_car_said_name_tv, "field 'mOwnerNameTv'", TextView.class);
        target.mOwnerCountTv = Utils.findRequiredViewAsType(source, R.id.owner_car_said_count_tv, "field 'mOwnerCountTv'", TextView.class);
        target.mOwnerCarPlayIv = Utils.findRequiredViewAsType(source, R.id.owner_car_said_play_Iv, "field 'mOwnerCarPlayIv'", ImageView.class);
        target.mOwnerCarImageCountTv = Utils.findRequiredViewAsType(source, R.id.owner_car_said_image_count_tv, "field 'mOwnerCarImageCountTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCarIv = null;
        target.mCarDescTv = null;
        target.mOwnerIconIv = null;
        target.mOwnerNameTv = null;
        target.mOwnerCountTv = null;
        target.mOwnerCarPlayIv = null;
        target.mOwnerCarImageCountTv = null;

        this.target = null;
    }
}
