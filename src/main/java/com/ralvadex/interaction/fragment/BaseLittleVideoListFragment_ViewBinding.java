/*
 * Binding that fills the fragment's loading view and refresh layout from the inflated view when
 * constructed, and sets both back to null in unbind.
 */
package com.ralvadex.interaction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class BaseLittleVideoListFragment_ViewBinding<T extends BaseLittleVideoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseLittleVideoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is required; if the id is missing or the type differs, the lookup throws with the
    // given field description.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.interaction_loading_view, "field 'loadingView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingView = null;
    target.mRefreshLayout = null;

    // Dropping the target makes this binding single-use.
    this.target = null;
  }
}
