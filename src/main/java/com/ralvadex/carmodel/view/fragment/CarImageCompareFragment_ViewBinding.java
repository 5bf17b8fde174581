/*
 * Binds the four views of the image compare layout into a CarImageCompareFragment's fields and
 * sets them back to null on unbind.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class CarImageCompareFragment_ViewBinding<T extends CarImageCompareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarImageCompareFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes ButterKnife throw,
    // so the layout must contain all four views.
    target.mCarmodelRcvTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_rcv_title, "field 'mCarmodelRcvTitle'", RecyclerView.class);
    target.mCarmodelTab = Utils.findRequiredViewAsType(source, R.id.carmodel_tab, "field 'mCarmodelTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.carmodel_vp_image_compare, "field 'mViewPager'", ViewPager.class);
    target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_loading_container, "field 'mLoadingContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarmodelRcvTitle = null;
    target.mCarmodelTab = null;
    target.mViewPager = null;
    target.mLoadingContainer = null;

    this.target = null;
  }
}
