/*
 * Binds and releases the two views that CommunityCarListActivity uses. The constructor finds the
 * car list and the loading container in source by id, checks their types and stores them on
 * target. unbind clears both fields and then drops its own reference.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class CommunityCarListActivity_ViewBinding<T extends CommunityCarListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityCarListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If either id is missing from source or points to a view of another type, an exception naming
    // the field is thrown.
    target.mCarList = Utils.findRequiredViewAsType(source, R.id.interaction_community_car_list, "field 'mCarList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.interaction_community_loading_view, "field 'mLoadingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarList = null;
    target.mLoadingView = null;

    this.target = null;
  }
}
