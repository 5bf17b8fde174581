/*
 * Butter Knife view binding for PhotoAllFragment. The constructor assigns the required list view
 * from the inflated layout and fails if it is missing or not an EndLoadListView. unbind clears
 * that field and the target, and a second call throws.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class PhotoAllFragment_ViewBinding<T extends PhotoAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEndLoadListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mEndLoadListView'", EndLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEndLoadListView = null;

    this.target = null;
  }
}
