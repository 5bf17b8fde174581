/*
 * Binds the single image view of a MyCarsIntroductionActivity layout to mImgIKnow and clears it
 * when unbound.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class MyCarsIntroductionActivity_ViewBinding<T extends MyCarsIntroductionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCarsIntroductionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws with the quoted field name if the layout lacks this id or the view is not
    // an ImageView.
    target.mImgIKnow = Utils.findRequiredViewAsType(source, R.id.my_cars_introduction_i_KNnow, "field 'mImgIKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgIKnow = null;

    this.target = null;
  }
}
