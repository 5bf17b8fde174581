/*
 * Wires the title bar of an inflated AllToolsActivity view tree into the activity's mTitleView
 * field and clears it later. The constructor does the lookup, and unbind drops the reference and
 * can run only once.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;

public class AllToolsActivity_ViewBinding<T extends AllToolsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllToolsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    this.target = null;
  }
}
