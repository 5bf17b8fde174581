/*
 * Binds the four views of the order result screen into CreateOrderResultActivity fields and clears
 * them again in unbind, which throws if called after an earlier unbind.
 */
package com.ralvadex.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.welfare.R;

public class CreateOrderResultActivity_ViewBinding<T extends CreateOrderResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is absent under source or the view has another class, which
   * leaves the later fields unset.
   */
  @UiThread
  public CreateOrderResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BPNavigationView.class);
    target.ivOrderSuccessStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_success_status, "field 'ivOrderSuccessStatus'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvViewOrder = Utils.findRequiredViewAsType(source, R.id.tv_view_order, "field 'tvViewOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigation = null;
    target.ivOrderSuccessStatus = null;
    target.tvTips = null;
    target.tvViewOrder = null;

    // Dropping target is what makes a second unbind fail the null check.
    this.target = null;
  }
}
