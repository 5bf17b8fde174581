/*
 * Binds PersonalCenterIndexFragment in Butter Knife style. The constructor looks up required views
 * in the source view, writes them into the fragment's fields and sends the cover view's clicks to
 * the fragment's onClick. unbind clears all of this and can run only once.
 */
package com.ralvadex.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PersonalCenterIndexFragment_ViewBinding<T extends PersonalCenterIndexFragment> implements Unbinder {
  protected T target;

  private View coverView;

  @UiThread
  public PersonalCenterIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", ViewGroup.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.view_navigation, "field 'mNavigation'", BPNavigationView.class);
    View coverView = Utils.findRequiredView(source, R.id.view_cover, "field 'mViewCover' and method 'onClick'");
    target.mViewCover = coverView;
    // The binding keeps its own reference so unbind can still remove the listener after the
    // fragment's field is nulled.
    this.coverView = coverView;
    coverView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRoot = null;
    target.mNavigation = null;
    target.mViewCover = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    coverView.setOnClickListener(null);
    coverView = null;

    this.target = null;
  }
}
