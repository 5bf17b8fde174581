/*
 * Binds SerialRelativeArticlesViewWrapper's three views from an inflated layout by id and clears
 * them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SerialRelativeArticlesViewWrapper_ViewBinding<T extends SerialRelativeArticlesViewWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public SerialRelativeArticlesViewWrapper_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to be of the given type; otherwise it
    // throws with the quoted field name in the message.
    target.mRootCoreView = Utils.findRequiredViewAsType(source, R.id.ll_page_content, "field 'mRootCoreView'", VisibilityLinearLayout.class);
    target.mMoreView = Utils.findRequiredViewAsType(source, R.id.tv_more_fragment, "field 'mMoreView'", TextView.class);
    target.mArticlesView = Utils.findRequiredViewAsType(source, R.id.home_page_item_content_layout, "field 'mArticlesView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootCoreView = null;
    target.mMoreView = null;
    target.mArticlesView = null;

    this.target = null;
  }
}
