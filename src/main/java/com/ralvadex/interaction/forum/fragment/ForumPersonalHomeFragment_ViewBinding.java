/*
 * Binds the personal home fragment's recycler view, refresh layout and loading container into its
 * fields, and clears them again. The constructor looks each view up by id under the given root,
 * and ButterKnife throws if a view is missing or has the wrong type. The unbind method nulls all
 * three fields and drops the target, so the target keeps no references to a destroyed view.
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

public class ForumPersonalHomeFragment_ViewBinding<T extends ForumPersonalHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumPersonalHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlReplay = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'mRlReplay'", RecyclerView.class);
    target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.interaction_forum_loading_view, "field 'loadingView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first unbind leaves the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlReplay = null;
    target.mYcRefreshLayout = null;
    target.loadingView = null;

    this.target = null;
  }
}
