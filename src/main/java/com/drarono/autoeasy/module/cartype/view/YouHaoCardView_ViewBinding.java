/*
 * Binds YouHaoCardView's seven view fields to views found by id in a source view, and clears them
 * again on unbind. The constructor must run before the card uses its fields, and unbind may be
 * called only once.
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

public class YouHaoCardView_ViewBinding<T extends YouHaoCardView> implements Unbinder {
  protected T target;

  @UiThread
  public YouHaoCardView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view has another
    // type, so the layout must contain all seven ids with these view types.
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvCardTitle'", TextView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.graphicview = Utils.findRequiredViewAsType(source, R.id.graphic_view, "field 'graphicview'", CompareGraphicView.class);
    target.tvLeftValue = Utils.findRequiredViewAsType(source, R.id.tv_left_value, "field 'tvLeftValue'", TextView.class);
    target.tvRightValue = Utils.findRequiredViewAsType(source, R.id.tv_right_value, "field 'tvRightValue'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the card's references to its child views.
    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.tvLeftName = null;
    target.tvRightName = null;
    target.graphicview = null;
    target.tvLeftValue = null;
    target.tvRightValue = null;

    this.target = null;
  }
}
