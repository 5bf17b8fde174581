/*
 * Binds the title bar and cover image of the car wash dealer list activity from its inflated
 * layout. unbind nulls both fields and then the target, so a repeat call throws.
 */
package com.drarono.autoeasy.module.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.usecar.view.CarWashTitleView;

public class CarWashDealerListActivity_ViewBinding<T extends CarWashDealerListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarWashDealerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar is looked up as CarWashTitleView, so the lookup fails if the view with id
    // titleView is of another class.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", CarWashTitleView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mIvCover = null;

    this.target = null;
  }
}
