/*
 * Finds a SerialListActivity's tab indicator, view pager and line view in a view tree and stores
 * them in its fields. It also routes clicks on the title back view to activityClose. unbind clears
 * the fields and the click listener.
 */
package com.ralvadex.motorcycle.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.motorcycle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SerialListActivity_ViewBinding<T extends SerialListActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  /**
   * The required lookups fail when an id is missing. The debouncing listener drops clicks that
   * come too soon after another one, and NBS calls wrap the close.
   */
  @UiThread
  public SerialListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.motorcycle_tab_car_compare, "field 'mTabs'", BpTabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.motorcycle_view_pager, "field 'mViewPager'", SuperViewPager.class);
    target.mBptabLine = Utils.findRequiredView(source, R.id.motorcycle_bptab_line, "field 'mBptabLine'");
    view = Utils.findRequiredView(source, R.id.motorcycle_title_back, "method 'activityClose'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.activityClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabs = null;
    target.mViewPager = null;
    target.mBptabLine = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
