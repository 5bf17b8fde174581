/*
 * Binds the views of a SerialSecurityRankingListFragment with Butter Knife. The constructor looks
 * up each view the fragment needs in the inflated layout, stores it in the fragment's fields and
 * attaches click listeners that forward taps to the fragment's handler methods. The views that
 * carry listeners are also kept in this object's own fields, so unbind can detach those listeners
 * and drop every reference. The constructor runs on the UI thread after inflation, and unbind is
 * called once when the view goes away; a second call throws.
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

public class SerialSecurityRankingListFragment_ViewBinding<T extends SerialSecurityRankingListFragment> implements Unbinder {
  protected T target;

  /**
   * Views with a click listener, held here so unbind can clear their listeners; the fragment has
   * no field for the five level views or the reload view.
   */
  private View emptyView;

  private View loadFailureView;

  private View levelOneView;

  private View levelTwoView;

  private View levelThreeView;

  private View levelFourView;

  private View levelFiveView;

  private View loadAgainView;

  @UiThread
  public SerialSecurityRankingListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is missing
    // from the layout, so a missing id fails at bind time rather than as a null field later.
    target.mConditionsBar = Utils.findRequiredView(source, R.id.sales_ranking_conditions_bar, "field 'mConditionsBar'");
    target.mConditionsBarShadow = Utils.findRequiredView(source, R.id.sales_ranking_conditions_bar_shadow, "field 'mConditionsBarShadow'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.yc_refresh_layout, "field 'mRefreshLayout'", YCRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_with_pinned_header, "field 'mRecyclerView'", RecyclerView.class);
    // The same view becomes both the fragment's field and this binder's reference; the listener
    // calls back through the final target parameter captured by the anonymous class.
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onEmptyViewClick'");
    target.mEmptyView = view;
    emptyView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls onEmptyViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.load_failure, "field 'mLoadFailureView' and method 'onErrorViewClick'");
    target.mLoadFailureView = view;
    loadFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorViewClick();
      }
    });
    // All five level views forward to the single onLevelClick and pass the clicked view, so the
    // fragment tells the levels apart by the view's id.
    view = Utils.findRequiredView(source, R.id.sales_ranking_mb, "method 'onLevelClick'");
    levelOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_ranking_ht, "method 'onLevelClick'");
    levelTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_ranking_suv, "method 'onLevelClick'");
    levelThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_ranking_ne, "method 'onLevelClick'");
    levelFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_ranking_mpv, "method 'onLevelClick'");
    levelFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_common_load_fail_refresh, "method 'loadAgainClick'");
    loadAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadAgainClick();
      }
    });
    // mCheckBoxes holds the price toggle at index 0 and the dealer toggle at index 1, in argument
    // order.
    target.mCheckBoxes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.sales_ranking_price, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.sales_ranking_dealer, "field 'mCheckBoxes'", CheckBox.class));
    // The five level ids bound above for clicks are looked up again here as TextViews, so each
    // must be a TextView in the layout or binding fails.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.sales_ranking_mb, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sales_ranking_ht, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sales_ranking_suv, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sales_ranking_ne, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sales_ranking_mpv, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is copied to a local and this.target is set to null last, so a second call finds null
    // and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConditionsBar = null;
    target.mConditionsBarShadow = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mLoadFailureView = null;
    target.mCheckBoxes = null;
    target.mTextViews = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that capture the fragment.
    emptyView.setOnClickListener(null);
    emptyView = null;
    loadFailureView.setOnClickListener(null);
    loadFailureView = null;
    levelOneView.setOnClickListener(null);
    levelOneView = null;
    levelTwoView.setOnClickListener(null);
    levelTwoView = null;
    levelThreeView.setOnClickListener(null);
    levelThreeView = null;
    levelFourView.setOnClickListener(null);
    levelFourView = null;
    levelFiveView.setOnClickListener(null);
    levelFiveView = null;
    loadAgainView.setOnClickListener(null);
    loadAgainView = null;

    this.target = null;
  }
}
