package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class MarketCarActivity_ViewBinding<T extends MarketCarActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MarketCarActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.carmodel_tabs_market_new_car, "field 'mIndicator'", TabLayout.class);
        target.mNewcarContent = Utils.findRequiredViewAsType(source, R.id.carmodel_vp_market_new_car, "field 'mNewcarContent'", ViewPager.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_root, "field 'mLlContent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mIndicator = null;
        target.mNewcarContent = null;
        target.mLlContent = null;
        this.target = null;
    }
}
