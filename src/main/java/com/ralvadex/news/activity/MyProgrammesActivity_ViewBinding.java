/*
 * Connects the four @BindView fields of MyProgrammesActivity to views found under source by id,
 * each checked against its expected type, and clears them again on unbind. Each lookup is
 * required, so a missing or wrongly typed view fails during binding rather than later when the
 * field is used.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

public class MyProgrammesActivity_ViewBinding<T extends MyProgrammesActivity> implements Unbinder {

  protected T target;

  @UiThread
  public MyProgrammesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartContainer = Utils.findRequiredViewAsType(source, R.id.smart_container, "field 'mSmartContainer'", BPRefreshLayout.class);
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mSmartContainer = null;
    target.mFlRoot = null;
    target.mLoadingLayout = null;

    this.target = null;
  }
}
