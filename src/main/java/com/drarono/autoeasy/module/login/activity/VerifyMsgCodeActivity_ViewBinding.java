package com.drarono.autoeasy.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.login.view.VerifyEditText;

public class VerifyMsgCodeActivity_ViewBinding<T extends VerifyMsgCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerifyMsgCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pbSending = Utils.findRequiredViewAsType(source, R.id.pb_sending, "field 'pbSending'", View.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", VerifyEditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbSending = null;
    target.etVerify = null;
    target.tvSend = null;
    target.ivBack = null;

    this.target = null;
  }
}
