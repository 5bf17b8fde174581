/*
 * Binds the tab fragment's city label, search icon, tab group and its two tab buttons, and unbind
 * sets those fields back to null.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SelectCarTabFragment_ViewBinding<T extends SelectCarTabFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SelectCarTabFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'mTvCity'", TextView.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mRgTabs = Utils.findRequiredViewAsType(source, R.id.rg_top_tabs, "field 'mRgTabs'", RadioGroup.class);
        // The order of this list fixes the tab indexes the fragment uses: index 0 is rb_new_car
        // and index 1 is rb_second_car.
        target.mRadioButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.rb_new_car, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_second_car, "field 'mRadioButtons'", RadioButton.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCity = null;
        target.mIvSearch = null;
        target.mRgTabs = null;
        target.mRadioButtons = null;
        this.target = null;
    }
}
