/*
 * Connects ProgramLikeItemView's mRecyclerView field to its R.id.recycle_view child and clears the
 * field again on unbind.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ProgramLikeItemView_ViewBinding<T extends ProgramLikeItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ProgramLikeItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the child is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
