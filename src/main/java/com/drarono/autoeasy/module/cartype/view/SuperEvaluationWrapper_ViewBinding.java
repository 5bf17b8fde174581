/*
 * Binds SuperEvaluationWrapper's four views from an inflated layout by id and nulls them on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SuperEvaluationWrapper_ViewBinding<T extends SuperEvaluationWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public SuperEvaluationWrapper_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the stated view type; otherwise it throws, naming
    // the quoted field.
    target.mSerialIv = Utils.findRequiredViewAsType(source, R.id.iv_serial_logo, "field 'mSerialIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTotalScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTotalScoreTv'", TextView.class);
    target.mFullScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_full_score, "field 'mFullScoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSerialIv = null;
    target.mTitleTv = null;
    target.mTotalScoreTv = null;
    target.mFullScoreTv = null;

    this.target = null;
  }
}
