/*
 * Binds the fragment's annotated view fields. The constructor looks up each required view by id in
 * the source view and assigns it to the target, throwing if one is missing or of the wrong type.
 * unbind sets every field and the target reference back to null, so a second call fails.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class MyCarsCarInfoAndServiceFragment_ViewBinding<T extends MyCarsCarInfoAndServiceFragment> implements Unbinder {
    /**
     * Null after unbind; the guard in unbind tests it.
     */
    protected T target;

    @UiThread
    public MyCarsCarInfoAndServiceFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mLayoutCar = Utils.findRequiredViewAsType(source, R.id.layout_car, "field 'mLayoutCar'", LinearLayout.class);
        target.mTxtCar1 = Utils.findRequiredViewAsType(source, R.id.txt_car1, "field 'mTxtCar1'", TextView.class);
        target.mTxtCar2 = Utils.findRequiredViewAsType(source, R.id.txt_car2, "field 'mTxtCar2'", TextView.class);
        target.mTxtCarPlate = Utils.findRequiredViewAsType(source, R.id.txt_car_plate, "field 'mTxtCarPlate'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mStatus'", TextView.class);
        // The arrow needs only View, so no type check is made.
        target.mArrow = Utils.findRequiredView(source, R.id.arrow, "field 'mArrow'");
        target.mImgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'mImgCar'", ImageView.class);
        target.mImgAddButton = Utils.findRequiredViewAsType(source, R.id.img_add_button, "field 'mImgAddButton'", ImageView.class);
        target.mRecyclerViewCardService = Utils.findRequiredViewAsType(source, R.id.recyclerview_card_service, "field 'mRecyclerViewCardService'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Reached on a repeated unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mLayoutCar = null;
        target.mTxtCar1 = null;
        target.mTxtCar2 = null;
        target.mTxtCarPlate = null;
        target.mStatus = null;
        target.mArrow = null;
        target.mImgCar = null;
        target.mImgAddButton = null;
        target.mRecyclerViewCardService = null;
        // Clearing the reference last drops the binding's link to the fragment.
        this.target = null;
    }
}
