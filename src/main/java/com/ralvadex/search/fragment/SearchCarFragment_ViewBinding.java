package com.ralvadex.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.view.SearchCarHeaderView;

public class SearchCarFragment_ViewBinding<T extends SearchCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.searchContainerSmart = Utils.findRequiredViewAsType(source, R.id.search_container_smart, "field 'searchContainerSmart'", BPRefreshLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ViewGroup.class);
    target.mViewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
    target.searchType = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'searchType'", RecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", SearchCarHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchContainerSmart = null;
    target.llBottom = null;
    target.mViewShadow = null;
    target.searchType = null;
    target.mHeader = null;

    this.target = null;
  }
}
