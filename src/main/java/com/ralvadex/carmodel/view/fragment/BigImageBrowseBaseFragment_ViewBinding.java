/*
 * Binds the views that BigImageBrowseBaseFragment reads from a layout. The constructor finds seven
 * views by id, casts each to its expected type and stores it in the fragment, while unbind later
 * sets those same fields back to null. There are no click bindings, so unbind only clears fields
 * and then marks the binding as spent.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;

public class BigImageBrowseBaseFragment_ViewBinding<T extends BigImageBrowseBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BigImageBrowseBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so construction stops
    // at the first bad view and leaves the earlier fields assigned.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.carmodel_view_pager, "field 'mViewPager'", SuperViewPager.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.carmodel_index_text, "field 'mTvIndex'", TextView.class);
    target.mTvDealerName = Utils.findRequiredViewAsType(source, R.id.carmodel_dealer_name, "field 'mTvDealerName'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.carmodel_user_name, "field 'mTvUserName'", TextView.class);
    target.mLlColorContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_image_color_container, "field 'mLlColorContainer'", LinearLayout.class);
    target.mLoadingBigImgView = Utils.findRequiredViewAsType(source, R.id.carmodel_loading_big, "field 'mLoadingBigImgView'", ProgressBar.class);
    target.mTvColorName = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_color_name, "field 'mTvColorName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeated calls fail instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTvIndex = null;
    target.mTvDealerName = null;
    target.mTvUserName = null;
    target.mLlColorContainer = null;
    target.mLoadingBigImgView = null;
    target.mTvColorName = null;

    this.target = null;
  }
}
