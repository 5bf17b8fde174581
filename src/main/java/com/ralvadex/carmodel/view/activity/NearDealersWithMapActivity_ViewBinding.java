/*
 * ButterKnife binding for NearDealersWithMapActivity. The constructor looks up required views in
 * source and casts them into thirteen target fields. It attaches debouncing click listeners to
 * four views: city and master name call onViewClicked with the clicked view, the tip view calls
 * onShowDealerList, and the close view calls onBackActivity. Each click runs between
 * monitoring-agent enter and exit calls. unbind nulls every field, detaches the four listeners and
 * drops the target, so a second unbind throws.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class NearDealersWithMapActivity_ViewBinding<T extends NearDealersWithMapActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are kept only so unbind can detach their listeners; viewClose has no matching
   * field on the target.
   */
  private View viewTvCity;

  private View viewTipView;

  private View viewTvMasterName;

  private View viewClose;

  @UiThread
  public NearDealersWithMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopContent = Utils.findRequiredViewAsType(source, R.id.carmodel_top_content, "field 'mTopContent'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlCity = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_city, "field 'mFlCity'", FrameLayout.class);
    // mTvCity and mTvMasterName share onViewClicked(v); the clicked view is passed through as the
    // argument.
    view = Utils.findRequiredView(source, R.id.carmodel_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.carmodel_tv_city, "field 'mTvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.carmodel_map_view, "field 'mMapView'", TextureMapView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.carmodel_nsv_dealer, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_content_rlv, "field 'mRecyclerView'", RecyclerView.class);
    // The tip view's click calls onShowDealerList, which takes no arguments.
    view = Utils.findRequiredView(source, R.id.carmodel_tip_view, "field 'mTipView' and method 'onShowDealerList'");
    target.mTipView = Utils.castView(view, R.id.carmodel_tip_view, "field 'mTipView'", TextView.class);
    viewTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onShowDealerList();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.carmodel_tv_master_name, "field 'mTvMasterName' and method 'onViewClicked'");
    target.mTvMasterName = Utils.castView(view, R.id.carmodel_tv_master_name, "field 'mTvMasterName'", TextView.class);
    viewTvMasterName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLlLoadingContent = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_loading_content, "field 'mLlLoadingContent'", LinearLayout.class);
    target.mLlListContent = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_list_content, "field 'mLlListContent'", LinearLayout.class);
    target.mHsHotBrand = Utils.findRequiredViewAsType(source, R.id.carmodel_hs_hot_brand, "field 'mHsHotBrand'", HorizontalScrollView.class);
    target.mLlHotBrandContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_hot_brand_container, "field 'mLlHotBrandContainer'", LinearLayout.class);
    // The close view is looked up only for its click, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.carmodel_close, "method 'onBackActivity'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onBackActivity();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopContent = null;
    target.mTvTitle = null;
    target.mFlCity = null;
    target.mTvCity = null;
    target.mMapView = null;
    target.mNestedScrollView = null;
    target.mRecyclerView = null;
    target.mTipView = null;
    target.mTvMasterName = null;
    target.mLlLoadingContent = null;
    target.mLlListContent = null;
    target.mHsHotBrand = null;
    target.mLlHotBrandContainer = null;

    // Listeners are detached after the fields are cleared, and the target reference is dropped
    // last.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTipView.setOnClickListener(null);
    viewTipView = null;
    viewTvMasterName.setOnClickListener(null);
    viewTvMasterName = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
