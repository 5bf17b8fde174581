/*
 * Attaches the back image and two radio buttons of a MyAttentionFragmentActivity layout to the
 * activity's fields, and detaches them on unbind.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class MyAttentionFragmentActivity_ViewBinding<T extends MyAttentionFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAttentionFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'mBackImage'", ImageView.class);
    // The left and right buttons are the views with the car-series and topic ids respectively. The
    // field names say only which side each is on.
    target.mLeftRdBtn = Utils.findRequiredViewAsType(source, R.id.tv_attention_car_series, "field 'mLeftRdBtn'", RadioButton.class);
    target.mRightRdBtn = Utils.findRequiredViewAsType(source, R.id.tv_attention_topic, "field 'mRightRdBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackImage = null;
    target.mLeftRdBtn = null;
    target.mRightRdBtn = null;

    this.target = null;
  }
}
