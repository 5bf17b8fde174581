/*
 * Copies the two views ChooseTopicActivity needs from a view hierarchy into its fields, and clears
 * them again on unbind. The constructor looks each view up by id as a required view of the given
 * type. unbind nulls both fields and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ralvadex.shortvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;

public class ChooseTopicActivity_ViewBinding<T extends ChooseTopicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTopicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
