/*
 * Looks up recycle_view under the source view and assigns it to the target's mRecyclerView,
 * failing if the view is missing or is not a RecyclerView. unbind clears that field and the
 * target, and throws if called a second time.
 */
package com.drarono.autoeasy.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.module.login.R;

public class PersonalUserView_ViewBinding<T extends PersonalUserView> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalUserView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
