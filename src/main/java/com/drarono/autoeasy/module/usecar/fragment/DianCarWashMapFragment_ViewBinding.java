/*
 * Connects the fragment's annotated view fields and its click method to the inflated layout, and
 * later disconnects them. The constructor looks up each view by id and assigns it to the matching
 * field of target, throwing if a required view is missing or has the wrong type. The buy button
 * and the phone row also get click listeners that forward to onViewClicked. unbind reverses all of
 * this once, clearing the fields and the listeners.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.drarono.autoeasy.R;

public class DianCarWashMapFragment_ViewBinding<T extends DianCarWashMapFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, and checked there to detect a second call.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the click listeners from these views.
     */
    private View phoneRlView;
    private View buyBtnView;

    @UiThread
    public DianCarWashMapFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups fail fast with an IllegalStateException naming the field when the
        // layout lacks the id or the view has another type.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
        target.mStorePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'mStorePhoneTv'", TextView.class);
        target.mStoreAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mStoreAddressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBuyBtn' and method 'onViewClicked'");
        target.mBuyBtn = Utils.castView(view, R.id.btn_buy, "field 'mBuyBtn'", Button.class);
        buyBtnView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone, "field 'mPhoneRl' and method 'onViewClicked'");
        target.mPhoneRl = Utils.castView(view, R.id.rl_phone, "field 'mPhoneRl'", RelativeLayout.class);
        phoneRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPhoneLine = Utils.findRequiredView(source, R.id.view_phone_line, "field 'mPhoneLine'");
        target.mLocationRl = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'mLocationRl'", RelativeLayout.class);
        target.mLocationLine = Utils.findRequiredView(source, R.id.view_location_line, "field 'mLocationLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, so the fragment must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMapView = null;
        target.mStoreNameTv = null;
        target.mStorePhoneTv = null;
        target.mStoreAddressTv = null;
        target.mBuyBtn = null;
        target.mPhoneRl = null;
        target.mPhoneLine = null;
        target.mLocationRl = null;
        target.mLocationLine = null;

        // The listeners are removed so these views no longer hold a reference to the fragment.
        buyBtnView.setOnClickListener(null);
        buyBtnView = null;
        phoneRlView.setOnClickListener(null);
        phoneRlView = null;

        this.target = null;
    }
}
