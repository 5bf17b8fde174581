package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class PersonalUserView_ViewBinding<T extends PersonalUserView> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalUserView_ViewBinding(T target, View source) {
    this.target = target;

    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mCloseView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
