/*
 * Binds a LoginAndGetCoinDialog to its layout. mTvTips is the only field it fills, while the
 * confirm and cancel buttons get debounced click listeners that hand the clicked view to
 * target.onClick. The buttons are remembered in private fields so unbind can detach their
 * listeners. unbind then drops the target, so it can run only once per binding.
 */
package com.drarono.autoeasy.module.guide.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class LoginAndGetCoinDialog_ViewBinding<T extends LoginAndGetCoinDialog> implements Unbinder {
  protected T target;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public LoginAndGetCoinDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_collection_tags_tips, "field 'mTvTips'", TextView.class);
    // Looked up as a plain View with no cast, since the dialog keeps no field for this button and
    // needs only its clicks.
    view = Utils.findRequiredView(source, R.id.dialog_version_btn_update, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_version_btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTips = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
