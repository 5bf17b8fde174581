/*
 * Assigns CommonLiveDialog's title and two button fields from a source view, and nulls them on
 * unbind.
 */
package com.ralvadex.live.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.live.R;

public class CommonLiveDialog_ViewBinding<T extends CommonLiveDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CommonLiveDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is required; a missing id or a wrong type fails with an exception naming the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitle'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.bt_negative, "field 'tvNegative'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.bt_positive, "field 'tvPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvNegative = null;
    target.tvPositive = null;

    this.target = null;
  }
}
