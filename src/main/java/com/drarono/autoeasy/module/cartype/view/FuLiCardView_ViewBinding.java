/*
 * Butter Knife binding for FuLiCardView. The constructor finds each view in source by id and
 * assigns it to the matching annotated field, and unbind sets those fields back to null.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.drarono.autoeasy.R;

public class FuLiCardView_ViewBinding<T extends FuLiCardView> implements Unbinder {
  protected T target;

  @UiThread
  public FuLiCardView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type. The description string names the field in
    // that error.
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvFuliDesc = Utils.findRequiredViewAsType(source, R.id.tv_fuli_desc, "field 'tvFuliDesc'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.tvSlogan = null;
    target.ivCarLogo = null;
    target.tvCarName = null;
    target.tvFuliDesc = null;
    target.flexboxLayout = null;

    // Dropping the reference marks this binding as released.
    this.target = null;
  }
}
