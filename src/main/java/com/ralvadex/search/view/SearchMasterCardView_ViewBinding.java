package com.ralvadex.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.search.R;

public class SearchMasterCardView_ViewBinding<T extends SearchMasterCardView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchMasterCardView_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mSaleCarCounts = Utils.findRequiredViewAsType(source, R.id.search_sale_car_counts, "field 'mSaleCarCounts'", TextView.class);
    target.mRgIndex = Utils.findRequiredViewAsType(source, R.id.rg_index, "field 'mRgIndex'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewBrandAndLogo = Utils.findRequiredView(source, R.id.view_brand_and_logo, "field 'mViewBrandAndLogo'");
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mTvBrand = null;
    target.mSaleCarCounts = null;
    target.mRgIndex = null;
    target.mRecyclerView = null;
    target.mViewBrandAndLogo = null;
    target.rootView = null;

    this.target = null;
  }
}
