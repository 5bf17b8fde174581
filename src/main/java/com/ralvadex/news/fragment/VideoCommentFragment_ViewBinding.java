/*
 * Connects VideoCommentFragment to its layout. The constructor looks up the recycler view, refresh
 * layout and root frame by id, requires each to exist with the given type, and stores them in the
 * fragment's fields. unbind clears those fields and the stored target, so a second call finds no
 * target and throws IllegalStateException.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

public class VideoCommentFragment_ViewBinding<T extends VideoCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.container_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRootLayout = null;

    this.target = null;
  }
}
