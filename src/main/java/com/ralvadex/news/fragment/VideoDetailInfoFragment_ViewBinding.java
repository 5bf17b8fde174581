/*
 * Connects VideoDetailInfoFragment to its layout by finding the root frame, recycler view and
 * refresh layout by id, each required and cast to its type, and storing them in the fragment's
 * fields. unbind sets the three fields and the target back to null, and any later call throws
 * IllegalStateException because the target is gone.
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

public class VideoDetailInfoFragment_ViewBinding<T extends VideoDetailInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoDetailInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.root, "field 'mFlContainer'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlContainer = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
