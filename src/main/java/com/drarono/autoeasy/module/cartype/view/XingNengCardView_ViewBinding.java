/*
 * Fills XingNengCardView's logo, title and container fields from views found by id under a source
 * view. Each lookup is required, so a missing id or wrong view type fails at construction. No
 * listener is wired here, because the card handles its own clicks.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class XingNengCardView_ViewBinding<T extends XingNengCardView> implements Unbinder {
  protected T target;

  @UiThread
  public XingNengCardView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.llCardContainer = Utils.findRequiredViewAsType(source, R.id.ll_card_container, "field 'llCardContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the card's references to its child views.
    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.llCardContainer = null;

    this.target = null;
  }
}
