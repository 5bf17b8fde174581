/*
 * Binds the topic chooser's title bar, recycler, refresh layout and no-network view to the
 * activity's fields from a root view. unbind sets those fields to null so the activity holds no
 * view references.
 */
package com.drarono.autoeasy.module.cheyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class ChooseTopicActivity_ViewBinding<T extends ChooseTopicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTopicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleView'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", YCRefreshLayout.class);
    // mEmptyView is bound as a plain View with no type check, so any kind of view can serve as
    // no_network_layout.
    target.mEmptyView = Utils.findRequiredView(source, R.id.no_network_layout, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
