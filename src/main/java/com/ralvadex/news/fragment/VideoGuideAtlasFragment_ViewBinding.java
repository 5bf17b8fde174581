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

/**
 * Butter Knife binding for VideoGuideAtlasFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class VideoGuideAtlasFragment_ViewBinding<T extends VideoGuideAtlasFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoGuideAtlasFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSmartContainer = Utils.findRequiredViewAsType(source, R.id.smart_container, "field 'mSmartContainer'", BPRefreshLayout.class);
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartContainer = null;
    target.mFlRoot = null;
    target.mRecycleView = null;

    this.target = null;
  }
}
