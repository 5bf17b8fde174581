/*
 * Binds the list fragment's recycler view, refresh layout and loading container into its fields,
 * and clears them again. The constructor looks each view up by id under the given root view, and
 * ButterKnife throws if a view is missing or has the wrong type. The unbind method nulls the same
 * three fields and drops the target, so the fragment holds no views after its view is gone.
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

public class ForumListFragment_ViewBinding<T extends ForumListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mForumRv = Utils.findRequiredViewAsType(source, R.id.forum_recycle, "field 'mForumRv'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.forum_container_smart, "field 'mRefreshView'", BPRefreshLayout.class);
    target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.forum_loading_view, "field 'mLoadingContainer'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForumRv = null;
    target.mRefreshView = null;
    target.mLoadingContainer = null;

    this.target = null;
  }
}
