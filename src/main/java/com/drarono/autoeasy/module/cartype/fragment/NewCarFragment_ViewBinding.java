/*
 * Butter Knife view binding for NewCarFragment. The constructor looks up the recycler and pager
 * views in the inflated layout and assigns them to the target's fields, failing if either view is
 * missing or of the wrong type. unbind clears those fields and the target, and calling it a second
 * time throws.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class NewCarFragment_ViewBinding<T extends NewCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mViewPager = null;

    this.target = null;
  }
}
