/*
 * Generated ButterKnife binding that fills PackagePopupWindow's three TextView fields from the
 * inflated layout and routes clicks on the close view to onClickClose. unbind reverses each of
 * these steps and may be called only once.
 */
package com.ralvadex.carmodel.params.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PackagePopupWindow_ViewBinding<T extends PackagePopupWindow> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public PackagePopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so a layout without
    // these views fails at construction.
    target.mTvPackageTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_package_title, "field 'mTvPackageTitle'", TextView.class);
    target.mTvPackagePrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_package_price, "field 'mTvPackagePrice'", TextView.class);
    target.mTvPackageIntro = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_package_intro, "field 'mTvPackageIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carmodel_tv_package_close, "method 'onClickClose'");
    // Kept so that unbind can later detach the click listener.
    closeView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // onClickClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClickClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the window's text fields are null, so calling showPackageInfo would throw.
    target.mTvPackageTitle = null;
    target.mTvPackagePrice = null;
    target.mTvPackageIntro = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
