/*
 * Binds VideoInfoAnthorListView's RecyclerView by id and assigns it to the view's field. unbind
 * clears that field and the target reference, and throws if called a second time.
 */
package com.ralvadex.news.widget.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class VideoInfoAnthorListView_ViewBinding<T extends VideoInfoAnthorListView> implements Unbinder {
  protected T target;

  @UiThread
  public VideoInfoAnthorListView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the recycle_view id is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    // After this, any further unbind call fails the null check above.
    this.target = null;
  }
}
