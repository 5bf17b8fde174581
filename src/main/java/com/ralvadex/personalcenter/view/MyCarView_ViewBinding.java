/*
 * Binds MyCarView's pager and indicator fields to the views with those ids in the inflated layout,
 * and unbind clears them again; a second unbind throws because the target is already null.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class MyCarView_ViewBinding<T extends MyCarView> implements Unbinder {
  protected T target;

  @UiThread
  public MyCarView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has the wrong type, so a layout missing
    // either view fails at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'mLayoutIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mLayoutIndicator = null;

    this.target = null;
  }
}
