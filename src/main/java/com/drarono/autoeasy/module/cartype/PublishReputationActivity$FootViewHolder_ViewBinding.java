/*
 * Finds two text views in the footer's view and stores them in the holder, then clears both on
 * unbind.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PublishReputationActivity$FootViewHolder_ViewBinding<T extends PublishReputationActivity.FootViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public PublishReputationActivity$FootViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.mTvPublish = Utils.findRequiredViewAsType(source, 2131755564, "field 'mTvPublish'", TextView.class);
    target.mTvAddPhotoTip = Utils.findRequiredViewAsType(source, 2131756320, "field 'mTvAddPhotoTip'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // A second unbind finds target already null and throws, so each binding can be unbound only
      // once.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mTvPublish = null;
    target.mTvAddPhotoTip = null;
    this.target = null;
  }
}
