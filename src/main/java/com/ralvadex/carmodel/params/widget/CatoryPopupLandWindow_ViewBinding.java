package com.ralvadex.carmodel.params.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class CatoryPopupLandWindow_ViewBinding<T extends CatoryPopupLandWindow> implements Unbinder {
  protected T target;

  @UiThread
  public CatoryPopupLandWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlvCategoryContent = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_category_content, "field 'mRlvCategoryContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlvCategoryContent = null;

    this.target = null;
  }
}
