package com.drarono.autoeasy.html2local.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

/**
 * Binds the two LinearLayout fields of a ReavlantNewsView by id when ButterKnife.bind runs, and
 * fails at once if either view is missing or has another type. unbind nulls both fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
public class ReavlantNewsView_ViewBinding<T extends ReavlantNewsView> implements Unbinder {
  protected T target;

  @UiThread
  public ReavlantNewsView_ViewBinding(T target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearLayout = null;
    target.mLayout = null;

    this.target = null;
  }
}
