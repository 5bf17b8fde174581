package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class CarImageParamsBigPhotoActivity_ViewBinding<T extends CarImageParamsBigPhotoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarImageParamsBigPhotoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.car_back, "field 'mBack'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.carmodel_car_photo_title, "field 'mText'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.carmodel_car_photo_detail_pic, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mText = null;
    target.mViewPager = null;

    this.target = null;
  }
}
