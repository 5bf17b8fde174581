/*
 * Fills each bound view field of a SignProgressView by looking up its id in the source view, and
 * clears those fields again on unbind.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class SignProgressView_ViewBinding<T extends SignProgressView> implements Unbinder {
  protected T target;

  @UiThread
  public SignProgressView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the view is missing or of another type, so the
    // layout must contain all six ids.
    target.mIvSignPop = Utils.findRequiredViewAsType(source, R.id.iv_sign_pop, "field 'mIvSignPop'", ImageView.class);
    target.mPbSign = Utils.findRequiredViewAsType(source, R.id.pb_sign, "field 'mPbSign'", ProgressBar.class);
    target.mLlDaysPoint = Utils.findRequiredViewAsType(source, R.id.ll_days_point, "field 'mLlDaysPoint'", LinearLayout.class);
    target.mLlDaysCoin = Utils.findRequiredViewAsType(source, R.id.ll_days_coin, "field 'mLlDaysCoin'", LinearLayout.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.get_reward, "field 'mTvReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the view references the target holds.
    target.mIvSignPop = null;
    target.mPbSign = null;
    target.mLlDaysPoint = null;
    target.mLlDaysCoin = null;
    target.mIvGift = null;
    target.mTvReward = null;

    this.target = null;
  }
}
