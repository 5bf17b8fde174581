/*
 * Connects the dialog's two image fields to their views in a layout source, and clears them again.
 * unbind may run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.drarono.autoeasy.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class AdAbnormityDialog_ViewBinding<T extends AdAbnormityDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AdAbnormityDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAdAbnormityBg = Utils.findRequiredViewAsType(source, R.id.iv_ad_abnormity_bg, "field 'ivAdAbnormityBg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that a repeat call hits the check above.
    this.target = null;

    target.ivAdAbnormityBg = null;
    target.ivClose = null;
  }
}
