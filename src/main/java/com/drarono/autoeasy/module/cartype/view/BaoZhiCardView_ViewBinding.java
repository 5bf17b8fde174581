/*
 * Binds the seven child views of a card with left and right names, left and right values and a
 * comparison graphic into fields of a BaoZhiCardView, and clears them again on unbind. The
 * constructor runs on the UI thread with the inflated card as source, and unbind can succeed only
 * once.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class BaoZhiCardView_ViewBinding<T extends BaoZhiCardView> implements Unbinder {
  protected T target;

  @UiThread
  public BaoZhiCardView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view found is
    // not of the given class.
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.ivCardLogo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'tvCardTitle'", TextView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tvLeftName, "field 'tvLeftName'", TextView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tvRightName, "field 'tvRightName'", TextView.class);
    target.graphicview = Utils.findRequiredViewAsType(source, R.id.graphicview, "field 'graphicview'", CompareGraphicView.class);
    target.tvLeftValue = Utils.findRequiredViewAsType(source, R.id.tvLeftValue, "field 'tvLeftValue'", TextView.class);
    target.tvRightValue = Utils.findRequiredViewAsType(source, R.id.tvRightValue, "field 'tvRightValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.tvLeftName = null;
    target.tvRightName = null;
    target.graphicview = null;
    target.tvLeftValue = null;
    target.tvRightValue = null;

    // Clearing target last is what makes the null check above detect a repeated unbind.
    this.target = null;
  }
}
