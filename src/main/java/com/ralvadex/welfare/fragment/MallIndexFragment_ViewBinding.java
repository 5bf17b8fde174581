/*
 * Binds each view field of a MallIndexFragment from the inflated layout and releases those
 * bindings again. The constructor looks up each required id in source and assigns it to the
 * matching field on target. Every field except viewShade is also checked against its declared
 * type. unbind sets the same fields back to null and drops target, so it works only once.
 */
package com.ralvadex.welfare.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.widget.IndexHeaderBannerView;
import com.ralvadex.welfare.widget.ObservableHorizontalScrollView;
import com.ralvadex.welfare.widget.PreSaleAreaView;

public class MallIndexFragment_ViewBinding<T extends MallIndexFragment> implements Unbinder {
  /**
   * Kept only until unbind, which uses null to detect a second call.
   */
  protected T target;

  @UiThread
  public MallIndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field, so a missing or wrongly typed view can be reported
    // against that field.
    target.mallHomeList = Utils.findRequiredViewAsType(source, R.id.mall_home_list, "field 'mallHomeList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BPRefreshLayout.class);
    target.subjectsContainer = Utils.findRequiredViewAsType(source, R.id.subjects_container, "field 'subjectsContainer'", IndexHeaderBannerView.class);
    target.stickyFilterTab = Utils.findRequiredViewAsType(source, R.id.stickRVTabLayout, "field 'stickyFilterTab'", LinearLayout.class);
    target.rgCategoriesIndex = Utils.findRequiredViewAsType(source, R.id.rg_categories_index, "field 'rgCategoriesIndex'", RadioGroup.class);
    target.scrollViewHeaderIndex = Utils.findRequiredViewAsType(source, R.id.scrollView_header_index, "field 'scrollViewHeaderIndex'", ObservableHorizontalScrollView.class);
    target.mallContent = Utils.findRequiredViewAsType(source, R.id.fl_mall_content, "field 'mallContent'", FrameLayout.class);
    // viewShade is declared as a plain View, so no type check is needed.
    target.viewShade = Utils.findRequiredView(source, R.id.view_shade, "field 'viewShade'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.preSaleAreaView = Utils.findRequiredViewAsType(source, R.id.presale_area, "field 'preSaleAreaView'", PreSaleAreaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one made after the bindings were cleared, throws instead of acting
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from holding on to views after its view hierarchy is
    // gone.
    target.mallHomeList = null;
    target.refreshLayout = null;
    target.subjectsContainer = null;
    target.stickyFilterTab = null;
    target.rgCategoriesIndex = null;
    target.scrollViewHeaderIndex = null;
    target.mallContent = null;
    target.viewShade = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.preSaleAreaView = null;

    this.target = null;
  }
}
