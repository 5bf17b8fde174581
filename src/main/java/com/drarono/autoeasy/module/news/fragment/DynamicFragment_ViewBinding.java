/*
 * Butter Knife binding for DynamicFragment. The constructor finds the list and the update-count
 * label by id in source and assigns them to the fragment's protected fields, and unbind sets both
 * to null.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.view.DynamicLoadMoreListView;

public class DynamicFragment_ViewBinding<T extends DynamicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name goes into
    // that error message.
    target.mLvDynamic = Utils.findRequiredViewAsType(source, R.id.dynamic_lv_dynamic, "field 'mLvDynamic'", DynamicLoadMoreListView.class);
    target.mTvUpdateCount = Utils.findRequiredViewAsType(source, R.id.dynamic_tv_update_count, "field 'mTvUpdateCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvDynamic = null;
    target.mTvUpdateCount = null;

    this.target = null;
  }
}
