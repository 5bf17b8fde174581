/*
 * Binds the five views of ForumPunchedListActivity to its fields by id and later releases them.
 * The constructor stores the target and fills each field with Utils.findRequiredViewAsType. The
 * string passed with each call names the field in the error raised when a required view is missing
 * or has another type. unbind sets the same fields, and then the stored target, to null.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class ForumPunchedListActivity_ViewBinding<T extends ForumPunchedListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForumPunchedListActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.forum_back_icon, "field 'mBackIcon'", ImageView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.forum_rlv, "field 'mRlv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.forum_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mLoadingContent = Utils.findRequiredViewAsType(source, R.id.forum_loading_content, "field 'mLoadingContent'", FrameLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.forum_multi_tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIcon = null;
    target.mRlv = null;
    target.mRefreshLayout = null;
    target.mLoadingContent = null;
    target.mTvCount = null;

    this.target = null;
  }
}
