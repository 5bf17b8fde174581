/*
 * Assigns the two image views of a RefuelListDialog from a source view and clears them again. The
 * constructor looks up each required view by id and type. unbind nulls both fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.ralvadex.carservice.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;

public class RefuelListDialog_ViewBinding<T extends RefuelListDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RefuelListDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvRefuelBg = Utils.findRequiredViewAsType(source, R.id.iv_refuel_bg, "field 'mIvRefuelBg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRefuelBg = null;
    target.ivClose = null;
  }
}
