package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralvadex.carmodel.widget.QuickIndexBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class BrandListActivity_ViewBinding<T extends BrandListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_brand_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuickIndex = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mQuickIndex'", QuickIndexBar.class);
    target.mFloatText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mFloatText'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mQuickIndex = null;
    target.mFloatText = null;
    target.mRlContent = null;

    this.target = null;
  }
}
