/*
 * Assigns the cover image and the two title views of the discount row ViewHolder from an inflated
 * row, and clears them on unbind.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class MyCarDiscountAdapter$ViewHolder_ViewBinding<T extends MyCarDiscountAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCarDiscountAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup throw, with the field named in the
    // message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;

    this.target = null;
  }
}
