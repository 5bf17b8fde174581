/*
 * Connects the fragment's pull-to-refresh field to its layout. The constructor finds
 * R.id.pull_list in the source view and assigns it as an EndLoadListView, failing if it is
 * missing. unbind clears the field and the target.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPtrView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mPtrView'", EndLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrView = null;

    this.target = null;
  }
}
