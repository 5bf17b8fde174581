package com.ralvadex.personalcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.view.ItemMemberView;

public class MemberAdapter$ItemViewHodler_ViewBinding<T extends MemberAdapter.ItemViewHodler> implements Unbinder {
  protected T target;

  @UiThread
  public MemberAdapter$ItemViewHodler_ViewBinding(T target, View source) {
    this.target = target;

    target.itemFanView = Utils.findRequiredViewAsType(source, R.id.item_fan_view, "field 'itemFanView'", ItemMemberView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemFanView = null;

    this.target = null;
  }
}
