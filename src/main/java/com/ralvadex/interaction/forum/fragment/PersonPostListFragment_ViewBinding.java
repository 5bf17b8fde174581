/*
 * Looks up the fragment's three views by id in the given source view and assigns them to its
 * fields, failing if one is missing or of the wrong type. Unbind clears those fields and the
 * stored target.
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

public class PersonPostListFragment_ViewBinding<T extends PersonPostListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonPostListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListRv = Utils.findRequiredViewAsType(source, R.id.interaction_community_rv, "field 'mListRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.interaction_community_refreshLayout, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_communityloading_view, "field 'mLoadingView'", NestedScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListRv = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;

    this.target = null;
  }
}
