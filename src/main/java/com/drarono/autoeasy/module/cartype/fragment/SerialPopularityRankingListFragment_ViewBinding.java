/*
 * Binds views from a fragment's inflated layout to the target fragment's fields and routes their
 * clicks to its handler methods, then undoes all of it. The constructor looks up each required
 * view in source and assigns the target's fields. It also keeps the clickable views in private
 * fields and attaches debounced listeners to them. unbind clears the target's fields, detaches
 * those listeners and drops the target. The constructor runs once per layout, and unbind may
 * succeed at most once afterwards.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class SerialPopularityRankingListFragment_ViewBinding<T extends SerialPopularityRankingListFragment> implements Unbinder {
  /**
   * Reference to the bound fragment; it is non-null from construction until unbind, and its null
   * value is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each private view field below holds a clickable view only so unbind can remove its listener;
   * none is read anywhere else.
   */
  private View view2131755480;

  private View view2131757205;

  private View view2131758717;

  private View view2131758718;

  private View view2131758719;

  private View view2131758720;

  private View view2131758721;

  private View view2131758805;

  @UiThread
  public SerialPopularityRankingListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent from source, and its exception message
    // names the quoted field or method, so a layout missing any of these ids cannot be bound at
    // all.
    target.mConditionsBar = Utils.findRequiredView(source, R.id.conditions_bar, "field 'mConditionsBar'");
    target.mConditionsBarShadow = Utils.findRequiredView(source, R.id.conditions_shadow, "field 'mConditionsBarShadow'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", YCRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_empty_tip_page, "field 'mEmptyView' and method 'onEmptyViewClick'");
    target.mEmptyView = view;
    view2131755480 = view;
    // Listeners capture the final target parameter rather than this.target, so they keep calling
    // the fragment until unbind removes them; the debouncing base class drops a click that follows
    // another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh_fail_tip_page, "field 'mLoadFailureView' and method 'onErrorViewClick'");
    target.mLoadFailureView = view;
    view2131757205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorViewClick();
      }
    });
    // The five level tabs share onLevelClick and pass the clicked view, so the handler can tell
    // which tab fired.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onLevelClick'");
    view2131758717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sedan, "method 'onLevelClick'");
    view2131758718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suv, "method 'onLevelClick'");
    view2131758719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electric, "method 'onLevelClick'");
    view2131758720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mpv, "method 'onLevelClick'");
    view2131758721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error_net, "method 'loadAgainClick'");
    view2131758805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadAgainClick();
      }
    });
    // The two check boxes go into one list in the order first, second.
    target.mCheckBoxes = Utils.listOf(
        Utils.<CheckBox>findRequiredViewAsType(source, R.id.cb_first, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.<CheckBox>findRequiredViewAsType(source, R.id.cb_second, "field 'mCheckBoxes'", CheckBox.class));
    // These are the same five tab views that got click listeners above, now collected as TextViews
    // in tab order from all to mpv, so a list index matches a tab's position.
    target.mTextViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_all, "field 'mTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_sedan, "field 'mTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_suv, "field 'mTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_electric, "field 'mTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_mpv, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches here with target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the views be released while the fragment object itself
    // lives on.
    target.mConditionsBar = null;
    target.mConditionsBarShadow = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mLoadFailureView = null;
    target.mCheckBoxes = null;
    target.mTextViews = null;

    // Removing each listener breaks the reference from the view back to the fragment that the
    // anonymous listeners hold.
    view2131755480.setOnClickListener(null);
    view2131755480 = null;
    view2131757205.setOnClickListener(null);
    view2131757205 = null;
    view2131758717.setOnClickListener(null);
    view2131758717 = null;
    view2131758718.setOnClickListener(null);
    view2131758718 = null;
    view2131758719.setOnClickListener(null);
    view2131758719 = null;
    view2131758720.setOnClickListener(null);
    view2131758720 = null;
    view2131758721.setOnClickListener(null);
    view2131758721 = null;
    view2131758805.setOnClickListener(null);
    view2131758805 = null;

    // Cleared last; this is what makes any later unbind call throw.
    this.target = null;
  }
}
