package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class HomeNewCarFragment_ViewBinding<T extends HomeNewCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeNewCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_carmodelhome_list, "field 'mRecyclerview'", RecyclerView.class);
    target.mLlFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_filtrate, "field 'mLlFiltrate'", LinearLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.view_top_display, "field 'mTopView'");
    target.mViewShade = Utils.findRequiredView(source, R.id.view_shade, "field 'mViewShade'");
    target.mHomeContent = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'mHomeContent'", RelativeLayout.class);
    target.mFiltrateLabels = Utils.findRequiredViewAsType(source, R.id.labels_recycler_view, "field 'mFiltrateLabels'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.carmodel_home_refresh_view, "field 'mRefreshView'", BPRefreshLayout.class);
    target.mCbOrder = Utils.findRequiredViewAsType(source, R.id.cb_order, "field 'mCbOrder'", CheckBox.class);
    target.mRgFiltrate = Utils.findRequiredViewAsType(source, R.id.rg_filtrate, "field 'mRgFiltrate'", RadioGroup.class);
    target.mRbBrand = Utils.findRequiredViewAsType(source, R.id.rb_brand, "field 'mRbBrand'", RadioButton.class);
    target.mRbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'mRbPrice'", RadioButton.class);
    target.mRbLevel = Utils.findRequiredViewAsType(source, R.id.rb_level, "field 'mRbLevel'", RadioButton.class);
    target.mRbConfig = Utils.findRequiredViewAsType(source, R.id.rb_config, "field 'mRbConfig'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mLlFiltrate = null;
    target.mTopView = null;
    target.mViewShade = null;
    target.mHomeContent = null;
    target.mFiltrateLabels = null;
    target.mRefreshView = null;
    target.mCbOrder = null;
    target.mRgFiltrate = null;
    target.mRbBrand = null;
    target.mRbPrice = null;
    target.mRbLevel = null;
    target.mRbConfig = null;

    this.target = null;
  }
}
