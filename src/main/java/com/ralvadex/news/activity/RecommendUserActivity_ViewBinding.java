/*
 * Binds the four views of RecommendUserActivity from a root view into its fields and clears them
 * again. The constructor looks each view up by id and casts it to the field's type; unbind sets
 * the fields and the stored target to null.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

public class RecommendUserActivity_ViewBinding<T extends RecommendUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartContainer = Utils.findRequiredViewAsType(source, R.id.smart_container, "field 'mSmartContainer'", BPRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.indexSearchView, "field 'mSearchView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlRoot = null;
    target.mRecycleView = null;
    target.mSmartContainer = null;
    target.mSearchView = null;

    this.target = null;
  }
}
