/*
 * Binds the pull-to-refresh list of a SerialVideoFragment with Butter Knife: the constructor finds
 * it by id as an EndLoadListView, throwing if it is missing or of another type, and unbind clears
 * it.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class SerialVideoFragment_ViewBinding<T extends SerialVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SerialVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPTRListView = Utils.findRequiredViewAsType(source, R.id.ycvideodetail_root_listview, "field 'mPTRListView'", EndLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing this.target last makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPTRListView = null;

    this.target = null;
  }
}
