/*
 * Binds the rvContent and errorContent fields of a MallSubjectDetailActivity to the views with ids
 * rv_content and error_content under a given root, and clears them in unbind. A missing id or
 * wrong view type makes the constructor fail, naming the field.
 */
package com.ralvadex.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.welfare.R;

//Generated代码
public class MallSubjectDetailActivity_ViewBinding<T extends MallSubjectDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MallSubjectDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.errorContent = Utils.findRequiredViewAsType(source, R.id.error_content, "field 'errorContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.errorContent = null;

    this.target = null;
  }
}
