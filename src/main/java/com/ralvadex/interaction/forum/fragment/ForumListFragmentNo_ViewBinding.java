/*
 * Uses Butterknife to bind the fragment's three views from its inflated layout, then clears them
 * again in unbind.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class ForumListFragmentNo_ViewBinding<T extends ForumListFragmentNo> implements Unbinder {
  protected T target;

  @UiThread
  public ForumListFragmentNo_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.forumRecycle = Utils.findRequiredViewAsType(source, R.id.forum_recycle, "field 'forumRecycle'", RecyclerView.class);
    target.forumContainerSmart = Utils.findRequiredViewAsType(source, R.id.forum_container_smart, "field 'forumContainerSmart'", BPRefreshLayout.class);
    target.forumLoadingView = Utils.findRequiredViewAsType(source, R.id.forum_loading_view, "field 'forumLoadingView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumRecycle = null;
    target.forumContainerSmart = null;
    target.forumLoadingView = null;

    this.target = null;
  }
}
