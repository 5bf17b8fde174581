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

public class HomeLuxuryBrandFragment_ViewBinding<T extends HomeLuxuryBrandFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeLuxuryBrandFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFiltrateLabels = Utils.findRequiredViewAsType(source, R.id.rv_labels, "field 'mFiltrateLabels'", RecyclerView.class);
    target.mRbBrand = Utils.findRequiredViewAsType(source, R.id.rb_brand, "field 'mRbBrand'", RadioButton.class);
    target.mRbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'mRbPrice'", RadioButton.class);
    target.mRbLevel = Utils.findRequiredViewAsType(source, R.id.rb_level, "field 'mRbLevel'", RadioButton.class);
    target.mRbConfig = Utils.findRequiredViewAsType(source, R.id.rb_config, "field 'mRbConfig'", RadioButton.class);
    target.mRgFiltrate = Utils.findRequiredViewAsType(source, R.id.rg_filtrate, "field 'mRgFiltrate'", RadioGroup.class);
    target.mCbOrder = Utils.findRequiredViewAsType(source, R.id.cb_order, "field 'mCbOrder'", CheckBox.class);
    target.mLlFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_filtrate, "field 'mLlFiltrate'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_home_newcar_list, "field 'mRecyclerview'", RecyclerView.class);
    target.mHomeContent = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'mHomeContent'", RelativeLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.pr_refresh_view, "field 'mRefreshView'", BPRefreshLayout.class);
    target.mViewShade = Utils.findRequiredView(source, R.id.view_shade, "field 'mViewShade'");
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFiltrateLabels = null;
    target.mRbBrand = null;
    target.mRbPrice = null;
    target.mRbLevel = null;
    target.mRbConfig = null;
    target.mRgFiltrate = null;
    target.mCbOrder = null;
    target.mLlFiltrate = null;
    target.mRecyclerview = null;
    target.mHomeContent = null;
    target.mRefreshView = null;
    target.mViewShade = null;
    target.mTopView = null;

    this.target = null;
  }
}
