/*
 * Looks up the fragment's four required views by id in the given root and assigns them to its
 * fields. Each lookup fails if its view is missing or of another type, and unbind clears the four
 * fields again.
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

public class DailyEssenceAssist_Tag_Id_999_Fragment_ViewBinding<T extends DailyEssenceAssist_Tag_Id_999_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public DailyEssenceAssist_Tag_Id_999_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvDaily = Utils.findRequiredViewAsType(source, R.id.interaction_forum_rv_daily, "field 'mRvDaily'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.forum_bp_refresh, "field 'mRefreshView'", BPRefreshLayout.class);
    target.mRootFl = Utils.findRequiredViewAsType(source, R.id.forum_fl_essence_root, "field 'mRootFl'", FrameLayout.class);
    target.mLoadingNsv = Utils.findRequiredViewAsType(source, R.id.forum_loading_view, "field 'mLoadingNsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDaily = null;
    target.mRefreshView = null;
    target.mRootFl = null;
    target.mLoadingNsv = null;

    this.target = null;
  }
}
