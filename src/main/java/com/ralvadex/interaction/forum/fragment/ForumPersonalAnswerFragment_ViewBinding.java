/*
 * Binds the fragment's three view fields to views looked up by id in the inflated layout, and
 * later clears them. The constructor uses findRequiredViewAsType, which fails when a view is
 * absent or has another type. unbind nulls the fields and the stored target, so a second unbind
 * hits the check and throws IllegalStateException.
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

public class ForumPersonalAnswerFragment_ViewBinding<T extends ForumPersonalAnswerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumPersonalAnswerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when the lookup fails.
    target.mRlAsk = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'mRlAsk'", RecyclerView.class);
    target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.interaction_forum_loading_view, "field 'loadingView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlAsk = null;
    target.mYcRefreshLayout = null;
    target.loadingView = null;

    this.target = null;
  }
}
