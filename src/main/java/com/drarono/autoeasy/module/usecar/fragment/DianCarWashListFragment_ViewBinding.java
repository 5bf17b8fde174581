/*
 * Connects the fragment's annotated fields to views in the layout passed to ButterKnife.bind and
 * routes five clickable views to the fragment's onViewClicked. The constructor looks up each id in
 * the inflated layout, casts it to the field's type and assigns it straight into the fragment's
 * package-visible fields; unbind then nulls those fields and detaches every click listener. The
 * fragment creates this in onCreateView and releases it in onDestroyView, so the bound fields are
 * only usable between those two calls.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.BoldRadioButton;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class DianCarWashListFragment_ViewBinding<T extends DianCarWashListFragment> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then fails on the check there.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View emptyLayoutView;

  private View cityView;

  private View useBtnView;

  private View buyBtnView;

  private View tipsContentView;

  @UiThread
  public DianCarWashListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    // Views that are both a field and a click target are found once, cast for the field and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.layout_empty, "field 'mEmptyLayout' and method 'onViewClicked'");
    target.mEmptyLayout = Utils.castView(view, R.id.layout_empty, "field 'mEmptyLayout'", FrameLayout.class);
    emptyLayoutView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", YCRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDistanceRb = Utils.findRequiredViewAsType(source, R.id.rb_distance, "field 'mDistanceRb'", BoldRadioButton.class);
    target.mOrderRb = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'mOrderRb'", BoldRadioButton.class);
    target.mSelectSortRg = Utils.findRequiredViewAsType(source, R.id.rg_select_sort, "field 'mSelectSortRg'", RadioGroup.class);
    target.mContainerRv = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mContainerRv'", RecyclerView.class);
    target.mPriceRmbTv = Utils.findRequiredViewAsType(source, R.id.tv_head_price_yuan, "field 'mPriceRmbTv'", TextView.class);
    target.mPriceYcTv = Utils.findRequiredViewAsType(source, R.id.tv_head_price_yc, "field 'mPriceYcTv'", TextView.class);
    target.mAvailNumTv = Utils.findRequiredViewAsType(source, R.id.tv_avail_num, "field 'mAvailNumTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'mTipsTv'", TextView.class);
    target.mTipsCtrlTv = Utils.findRequiredViewAsType(source, R.id.tv_tips_control, "field 'mTipsCtrlTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mCityTv' and method 'onViewClicked'");
    target.mCityTv = Utils.castView(view, R.id.tv_city, "field 'mCityTv'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use, "field 'mUseBtn' and method 'onViewClicked'");
    target.mUseBtn = Utils.castView(view, R.id.btn_use, "field 'mUseBtn'", Button.class);
    useBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBuyBtn' and method 'onViewClicked'");
    target.mBuyBtn = Utils.castView(view, R.id.btn_buy, "field 'mBuyBtn'", Button.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeadCardRl = Utils.findRequiredViewAsType(source, R.id.rl_head_card, "field 'mHeadCardRl'", RelativeLayout.class);
    // The underline is held as a plain View, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.view_tips_under_line, "field 'mHeadUnderLine'");
    target.mHeadUnderLine = view;
    // The second tips text has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_tips_content_2, "method 'onViewClicked'");
    tipsContentView = view;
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
    // Unbinding twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyTv = null;
    target.mEmptyLayout = null;
    target.mSmartRefreshLayout = null;
    target.mToolbar = null;
    target.mDistanceRb = null;
    target.mOrderRb = null;
    target.mSelectSortRg = null;
    target.mContainerRv = null;
    target.mPriceRmbTv = null;
    target.mPriceYcTv = null;
    target.mAvailNumTv = null;
    target.mTipsTv = null;
    target.mTipsCtrlTv = null;
    target.mCityTv = null;
    target.mUseBtn = null;
    target.mBuyBtn = null;
    target.mHeadCardRl = null;
    target.mHeadUnderLine = null;

    // Listeners are removed before the references are dropped so these views no longer hold the
    // fragment through their click handlers.
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    useBtnView.setOnClickListener(null);
    useBtnView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    tipsContentView.setOnClickListener(null);
    tipsContentView = null;

    this.target = null;
  }
}
