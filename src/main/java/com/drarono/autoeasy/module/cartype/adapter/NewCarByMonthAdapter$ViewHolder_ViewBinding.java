/*
 * Binds the eleven views of one NewCarByMonthAdapter.ViewHolder row by id into the holder's
 * fields, and clears them again on unbind. The constructor fills every field through
 * Utils.findRequiredViewAsType, which also checks that each view has the expected class. unbind
 * nulls the same fields and then the stored target, so each binding can be cleared exactly once.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class NewCarByMonthAdapter$ViewHolder_ViewBinding<T extends NewCarByMonthAdapter.ViewHolder> implements Unbinder {
    /**
     * Kept so unbind can reach the holder's fields; null after unbind marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public NewCarByMonthAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name only goes into the error raised when the id is missing from the
        // row or has a different view class.
        target.mCarImage = Utils.findRequiredViewAsType(source, R.id.id_brand_image, "field 'mCarImage'", ImageView.class);
        target.mReport = Utils.findRequiredViewAsType(source, R.id.id_car_report, "field 'mReport'", TextView.class);
        target.mBrandName = Utils.findRequiredViewAsType(source, R.id.id_brand_name, "field 'mBrandName'", TextView.class);
        target.mBrandPrice = Utils.findRequiredViewAsType(source, R.id.id_brand_price, "field 'mBrandPrice'", TextView.class);
        target.mCarTag = Utils.findRequiredViewAsType(source, R.id.tx_car_tag, "field 'mCarTag'", TextView.class);
        target.mCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_size, "field 'mCarType'", TextView.class);
        target.mCarDate = Utils.findRequiredViewAsType(source, R.id.tv_brand_date, "field 'mCarDate'", TextView.class);
        target.mDateTitle = Utils.findRequiredViewAsType(source, R.id.ll_date_title, "field 'mDateTitle'", LinearLayout.class);
        target.mCarTagBg = Utils.findRequiredViewAsType(source, R.id.fl_car_tag_bg, "field 'mCarTagBg'", FrameLayout.class);
        target.mPriceName = Utils.findRequiredViewAsType(source, R.id.id_guide_price, "field 'mPriceName'", TextView.class);
        target.mFuelType = Utils.findRequiredViewAsType(source, R.id.id_engine_condition, "field 'mFuelType'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, since target was set to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulls fields in the same set the constructor filled, so the holder keeps no references
        // to the row's views.
        target.mCarImage = null;
        target.mReport = null;
        target.mBrandName = null;
        target.mBrandPrice = null;
        target.mCarTag = null;
        target.mCarType = null;
        target.mCarDate = null;
        target.mDateTitle = null;
        target.mCarTagBg = null;
        target.mPriceName = null;
        target.mFuelType = null;

        this.target = null;
    }
}
