/*
 * Binds CarPaiHangFragment's view fields to required views in the source view, so a missing id or
 * a wrong view type fails at bind time. The seven tab buttons are collected into mButtons in
 * order, rb_tab_0 through rb_tab_6, matching the indices the fragment uses for pages and
 * CAR_LEVELS. unbind nulls every field and throws when called a second time.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.ScrollViewPager;

public class CarPaiHangFragment_ViewBinding<T extends CarPaiHangFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarPaiHangFragment_ViewBinding(T target, View source) {
    this.target = target;
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mHorizontalScrollView, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mViewPager'", ScrollViewPager.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.tv_select_month_empty, "field 'mEmpty'", TextView.class);
    // List position equals tab index, so mButtons.get(i) is the button for page i.
    target.mButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rb_tab_0, "field 'mButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rb_tab_1, "field 'mButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rb_tab_2, "field 'mButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rb_tab_3, "field 'mButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rb_tab_4, "field 'mButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rb_tab_5, "field 'mButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rb_tab_6, "field 'mButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a repeated unbind fail rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mHorizontalScrollView = null;
    target.mViewPager = null;
    target.mEmpty = null;
    target.mButtons = null;

    this.target = null;
  }
}
