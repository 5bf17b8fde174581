/*
 * Binds SalesConsultantsFragment's single list field to its view by id and clears it on unbind; a
 * missing or mistyped view fails at binding time.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class SalesConsultantsFragment_ViewBinding<T extends SalesConsultantsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SalesConsultantsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPtrListView = Utils.findRequiredViewAsType(source, R.id.pulllist_cartypesalesconsultantsfragment, "field 'mPtrListView'", EndLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrListView = null;

    this.target = null;
  }
}
