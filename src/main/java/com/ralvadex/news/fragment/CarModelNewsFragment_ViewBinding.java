/*
 * Binds the fragment's five view fields by id and routes the sort switch click to target.onClick,
 * then undoes both in unbind.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.UnScrollViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarModelNewsFragment_ViewBinding<T extends CarModelNewsFragment> implements Unbinder {
  protected T target;

  private View sortSwitchView;

  @UiThread
  public CarModelNewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_tablayout, "field 'mTabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.carmodle_all_sort_switch, "field 'mIvAllTabSortSwitch' and method 'onClick'");
    target.mIvAllTabSortSwitch = Utils.castView(view, R.id.carmodle_all_sort_switch, "field 'mIvAllTabSortSwitch'", ImageView.class);
    // Kept so unbind can still detach the click listener after the target's field has been
    // cleared.
    sortSwitchView = view;
    // The debouncing listener ignores a click that comes too soon after another; the enter and
    // exit calls bracket the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked,this);
        target.onClick();
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.carmodel_vp_container_news, "field 'mViewPager'", UnScrollViewPager.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_scroll_empty, "field 'mEmptyLayout'", NestedScrollView.class);
    target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_empty_container, "field 'mEmptyContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mIvAllTabSortSwitch = null;
    target.mViewPager = null;
    target.mEmptyLayout = null;
    target.mEmptyContainer = null;

    // Removing the listener drops its reference to the captured target.
    sortSwitchView.setOnClickListener(null);
    sortSwitchView = null;

    this.target = null;
  }
}
