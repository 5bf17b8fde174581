package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;

public class CarVRFragment_ViewBinding<T extends CarVRFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarVRFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTlCarImageIndicator = Utils.findRequiredViewAsType(source, R.id.mTlCarImageIndicator, "field 'mTlCarImageIndicator'", TabLayout.class);
    target.mVpCarImageContent = Utils.findRequiredViewAsType(source, R.id.mVpCarImageContent, "field 'mVpCarImageContent'", ViewPager.class);
    target.mLlCarImageContent = Utils.findRequiredViewAsType(source, R.id.mLlCarImageContent, "field 'mLlCarImageContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTlCarImageIndicator = null;
    target.mVpCarImageContent = null;
    target.mLlCarImageContent = null;

    this.target = null;
  }
}
