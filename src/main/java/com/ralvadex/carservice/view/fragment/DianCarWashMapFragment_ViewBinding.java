/*
 * Binds the map fragment's store views to the target's fields and sends debounced taps on the
 * phone and location rows to the shared onViewClicked, which tells them apart by view id. The
 * constructor must run on the UI thread with an inflated layout, and unbind clears the fields and
 * detaches both listeners exactly once.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DianCarWashMapFragment_ViewBinding<T extends DianCarWashMapFragment> implements Unbinder {
  protected T target;

  /**
   * Both clickable rows are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View phoneRlView;

  private View locationRlView;

  @UiThread
  public DianCarWashMapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.carservice_map_view, "field 'mMapView'", MapView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.carservice_store_name_tv, "field 'mStoreNameTv'", TextView.class);
    target.mStorePhoneTv = Utils.findRequiredViewAsType(source, R.id.carservice_store_phone_tv, "field 'mStorePhoneTv'", TextView.class);
    target.mStoreAddressTv = Utils.findRequiredViewAsType(source, R.id.carservice_store_address_tv, "field 'mStoreAddressTv'", TextView.class);
    // A missing id makes findRequiredView throw, and the quoted text names the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.carservice_phone_rl, "field 'mPhoneRl' and method 'onViewClicked'");
    target.mPhoneRl = Utils.castView(view, R.id.carservice_phone_rl, "field 'mPhoneRl'", RelativeLayout.class);
    phoneRlView = view;
    // Both rows get their own listener, and each forwards to the same handler method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The divider is bound as a plain View, so no cast check is needed.
    target.mPhoneLine = Utils.findRequiredView(source, R.id.carservice_phone_line, "field 'mPhoneLine'");
    view = Utils.findRequiredView(source, R.id.carservice_location_rl, "field 'mLocationRl' and method 'onViewClicked'");
    target.mLocationRl = Utils.castView(view, R.id.carservice_location_rl, "field 'mLocationRl'", LinearLayout.class);
    locationRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mStoreNameTv = null;
    target.mStorePhoneTv = null;
    target.mStoreAddressTv = null;
    target.mPhoneRl = null;
    target.mPhoneLine = null;
    target.mLocationRl = null;

    // Removing the listeners drops the last references from these views to the fragment.
    phoneRlView.setOnClickListener(null);
    phoneRlView = null;
    locationRlView.setOnClickListener(null);
    locationRlView = null;

    this.target = null;
  }
}
