package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCenterTxt = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mCenterTxt'", TextView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.img_ico_left, "field 'mBackView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCenterTxt = null;
    target.mBackView = null;

    this.target = null;
  }
}
