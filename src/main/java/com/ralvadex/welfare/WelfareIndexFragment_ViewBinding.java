/*
 * Binds WelfareIndexFragment's tab indicator, pager and content layout from the inflated view, and
 * findRequiredViewAsType fails if an id is missing or has the wrong type. unbind nulls those
 * fields again, and each binding serves one target and can be unbound only once.
 */
package com.ralvadex.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;

public class WelfareIndexFragment_ViewBinding<T extends WelfareIndexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareIndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHomeTabs = Utils.findRequiredViewAsType(source, R.id.welfare_home_tabs, "field 'mHomeTabs'", BpTabIndicator.class);
    target.mHomeViewpager = Utils.findRequiredViewAsType(source, R.id.welfare_home_viewpager, "field 'mHomeViewpager'", ViewPager.class);
    target.llWelfareContent = Utils.findRequiredViewAsType(source, R.id.ll_welfare_content, "field 'llWelfareContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeTabs = null;
    target.mHomeViewpager = null;
    target.llWelfareContent = null;

    this.target = null;
  }
}
