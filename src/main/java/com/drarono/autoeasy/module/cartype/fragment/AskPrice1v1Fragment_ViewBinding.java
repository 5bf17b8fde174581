/*
 * Binds the four annotated views of AskPrice1v1Fragment into its fields from the inflated root,
 * and sets them back to null on unbind.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class AskPrice1v1Fragment_ViewBinding<T extends AskPrice1v1Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public AskPrice1v1Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails at bind time and
    // names the field.
    target.mAskPriceTips1Tv = Utils.findRequiredViewAsType(source, R.id.ask_price_tips_1_tv, "field 'mAskPriceTips1Tv'", TextView.class);
    target.mAskPriceTips2Tv = Utils.findRequiredViewAsType(source, R.id.ask_price_tips_2_tv, "field 'mAskPriceTips2Tv'", TextView.class);
    target.mAskPriceTipsLl = Utils.findRequiredViewAsType(source, R.id.ask_price_tips_ll, "field 'mAskPriceTipsLl'", LinearLayout.class);
    target.mTxtFuzhu = Utils.findRequiredViewAsType(source, R.id.ask_price_fuzhu_tv, "field 'mTxtFuzhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAskPriceTips1Tv = null;
    target.mAskPriceTips2Tv = null;
    target.mAskPriceTipsLl = null;
    target.mTxtFuzhu = null;

    this.target = null;
  }
}
