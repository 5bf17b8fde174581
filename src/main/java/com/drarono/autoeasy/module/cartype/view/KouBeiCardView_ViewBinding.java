/*
 * Copies the eleven annotated views of KouBeiCardView's inflated layout, including the comparison
 * graphic and both tag layouts, into the card's fields, and unbind clears them again. The
 * constructor runs first, and unbind may run only once.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.drarono.autoeasy.R;

public class KouBeiCardView_ViewBinding<T extends KouBeiCardView> implements Unbinder {
  protected T target;

  @UiThread
  public KouBeiCardView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type. The layout must therefore declare every one of these ids with a matching
    // class.
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    // This view must be a CompareGraphicView for the lookup to succeed.
    target.graphicview = Utils.findRequiredViewAsType(source, R.id.graphicview, "field 'graphicview'", CompareGraphicView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.ratingLeftScore = Utils.findRequiredViewAsType(source, R.id.rating_left_score, "field 'ratingLeftScore'", RatingBar.class);
    target.tvLeftScore = Utils.findRequiredViewAsType(source, R.id.tv_left_score, "field 'tvLeftScore'", TextView.class);
    target.ratingRightScore = Utils.findRequiredViewAsType(source, R.id.rating_right_score, "field 'ratingRightScore'", RatingBar.class);
    target.tvRightScore = Utils.findRequiredViewAsType(source, R.id.tv_right_score, "field 'tvRightScore'", TextView.class);
    target.flLeftTagsView = Utils.findRequiredViewAsType(source, R.id.fl_left_tags_view, "field 'flLeftTagsView'", FlexboxLayout.class);
    target.flRightTagsView = Utils.findRequiredViewAsType(source, R.id.fl_right_tags_view, "field 'flRightTagsView'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are null, any card code that touches these views after unbind meets null
    // references.
    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.graphicview = null;
    target.tvLeftName = null;
    target.tvRightName = null;
    target.ratingLeftScore = null;
    target.tvLeftScore = null;
    target.ratingRightScore = null;
    target.tvRightScore = null;
    target.flLeftTagsView = null;
    target.flRightTagsView = null;

    // The binding keeps no reference to the card afterwards.
    this.target = null;
  }
}
