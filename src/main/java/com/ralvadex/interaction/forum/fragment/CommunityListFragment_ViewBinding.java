/*
 * Binds the four views of CommunityListFragment. The constructor looks each one up by id in source
 * and casts it to the field's type, reporting the field name if it cannot. unbind sets those
 * fields and the target to null.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class CommunityListFragment_ViewBinding<T extends CommunityListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommunityList = Utils.findRequiredViewAsType(source, R.id.interaction_community_list, "field 'mCommunityList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_community_loading, "field 'mLoadingView'", NestedScrollView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.interaction_community_content, "field 'flContent'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.interaction_commnunity_refreshLayout, "field 'refreshLayout'", BPRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommunityList = null;
    target.mLoadingView = null;
    target.flContent = null;
    target.refreshLayout = null;

    // Clearing this is what makes any later unbind call fail.
    this.target = null;
  }
}
