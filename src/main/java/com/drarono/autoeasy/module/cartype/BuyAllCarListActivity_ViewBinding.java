/*
 * Wires a BuyAllCarListActivity to its layout. The constructor finds the title, the edit label, a
 * RecyclerView, a control bar and a refresh layout by resource ID and stores them in the activity.
 * It routes clicks from four views through debouncing listeners to the activity's one
 * onViewClicked(View). unbind clears those five fields, detaches the four listeners and nulls the
 * target, so calling it twice throws IllegalStateException.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class BuyAllCarListActivity_ViewBinding<T extends BuyAllCarListActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the three after it are held only so unbind can remove their listeners; this one
   * is also the view stored in the activity's mRightEditTv.
   */
  private View rightEditView;

  private View chooseCarView;

  private View compareView;

  private View filterConditionView;

  @UiThread
  public BuyAllCarListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_compare_title_tv, "field 'mTitleTv'", TextView.class);
    // Looked up as a plain View because it serves as both the mRightEditTv field and a click
    // source. The cast that follows reports a wrong view type using the field's name.
    view = Utils.findRequiredView(source, R.id.view_compare_right_tv, "field 'mRightEditTv' and method 'onViewClicked'");
    target.mRightEditTv = Utils.castView(view, R.id.view_compare_right_tv, "field 'mRightEditTv'", TextView.class);
    rightEditView = view;
    // Rapid repeat taps are suppressed by the debouncing listener. onViewClicked receives the
    // tapped view and must tell the four click sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContainerRv = Utils.findRequiredViewAsType(source, R.id.compare_car_container_rv, "field 'mContainerRv'", RecyclerView.class);
    target.mControlLl = Utils.findRequiredViewAsType(source, R.id.compare_car_control_ll, "field 'mControlLl'", RelativeLayout.class);
    target.mContainerSmart = Utils.findRequiredViewAsType(source, R.id.compare_car_car_container_smart, "field 'mContainerSmart'", YCRefreshLayout.class);
    // The choose, compare and filter views are bound only for clicks, so the activity has no
    // fields for them and the binding's references are their only handles here.
    view = Utils.findRequiredView(source, R.id.compare_car_choose_car_tv, "method 'onViewClicked'");
    chooseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.compare_car_compare_tv, "method 'onViewClicked'");
    compareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.compare_car_filter_condition_tv, "method 'onViewClicked'");
    filterConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view
    // references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mRightEditTv = null;
    target.mContainerRv = null;
    target.mControlLl = null;
    target.mContainerSmart = null;

    // Detaching each listener before dropping its reference stops later taps from reaching
    // onViewClicked on an activity that has been unbound.
    rightEditView.setOnClickListener(null);
    rightEditView = null;
    chooseCarView.setOnClickListener(null);
    chooseCarView = null;
    compareView.setOnClickListener(null);
    compareView = null;
    filterConditionView.setOnClickListener(null);
    filterConditionView = null;

    this.target = null;
  }
}
