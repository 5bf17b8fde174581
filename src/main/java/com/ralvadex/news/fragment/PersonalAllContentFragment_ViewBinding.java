/*
 * Connects three fields of the fragment to views in the inflated layout. The constructor looks
 * each one up by id and assigns it to the target, and unbind sets those fields to null and drops
 * the target, so calling unbind twice throws.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

public class PersonalAllContentFragment_ViewBinding<T extends PersonalAllContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalAllContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A view missing from the layout, or of the wrong class, fails here with an exception naming
    // the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.container_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBPRefreshLayout = null;
    target.mLayout = null;

    this.target = null;
  }
}
