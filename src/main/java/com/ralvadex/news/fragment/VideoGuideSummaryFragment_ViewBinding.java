package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

/**
 * Butter Knife binding for VideoGuideSummaryFragment.
 * A required view missing from the layout, or of another type, fails at bind time.
 */
public class VideoGuideSummaryFragment_ViewBinding<T extends VideoGuideSummaryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoGuideSummaryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSmartContainer = Utils.findRequiredViewAsType(source, R.id.smart_container, "field 'mSmartContainer'", BPRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mViewStubScrollEmpty = Utils.findRequiredViewAsType(source, R.id.scroll_empty_view_stub, "field 'mViewStubScrollEmpty'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartContainer = null;
    target.mRecycleView = null;
    target.mViewStubScrollEmpty = null;

    this.target = null;
  }
}
