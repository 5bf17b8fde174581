/*
 * Connects SignProgressView's six view fields to children of a source view by id, and later clears
 * them. The constructor looks up each child with findRequiredViewAsType, which checks the view's
 * class and uses the field description to report a missing view. unbind nulls every field and then
 * its own target, so a second unbind throws IllegalStateException.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class SignProgressView_ViewBinding<T extends SignProgressView> implements Unbinder {
  protected T target;

  @UiThread
  public SignProgressView_ViewBinding(T target, View source) {
    // The target is kept only so that unbind can reach its fields.
    this.target = target;

    target.mIvSignPop = Utils.findRequiredViewAsType(source, R.id.iv_sign_pop, "field 'mIvSignPop'", ImageView.class);
    target.mPbSign = Utils.findRequiredViewAsType(source, R.id.pb_sign, "field 'mPbSign'", ProgressBar.class);
    target.mLlDaysPoint = Utils.findRequiredViewAsType(source, R.id.ll_days_point, "field 'mLlDaysPoint'", LinearLayout.class);
    target.mLlDaysCoin = Utils.findRequiredViewAsType(source, R.id.ll_days_coin, "field 'mLlDaysCoin'", LinearLayout.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSignPop = null;
    target.mPbSign = null;
    target.mLlDaysPoint = null;
    target.mLlDaysCoin = null;
    target.mIvGift = null;
    target.mLlContent = null;

    this.target = null;
  }
}
