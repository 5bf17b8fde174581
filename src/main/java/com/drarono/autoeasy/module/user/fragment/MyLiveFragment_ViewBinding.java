/*
 * Attaches the EndLoadListView with id R.id.list to MyLiveFragment.mPTRListView, failing with
 * IllegalStateException if it is missing or of another type. unbind clears that field and the
 * target, and throws if called twice.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class MyLiveFragment_ViewBinding<T extends MyLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPTRListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mPTRListView'", EndLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPTRListView = null;

    this.target = null;
  }
}
