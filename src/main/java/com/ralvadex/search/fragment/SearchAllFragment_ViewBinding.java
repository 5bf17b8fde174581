/*
 * Binds five views of a SearchAllFragment by resource id into its fields, and sets those fields
 * back to null on unbind.
 */
package com.ralvadex.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.view.SearchBottomFloatView;
import com.ralvadex.search.view.SerialCarFloatCard;

public class SearchAllFragment_ViewBinding<T extends SearchAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, and the
    // field name goes into the message; e.g. search_type must be a RecyclerView.
    target.newssearchType = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'newssearchType'", RecyclerView.class);
    target.searchContainerSmart = Utils.findRequiredViewAsType(source, R.id.search_container_smart, "field 'searchContainerSmart'", BPRefreshLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", FrameLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", SearchBottomFloatView.class);
    target.serialCarFloatCard = Utils.findRequiredViewAsType(source, R.id.serial_car_float_card, "field 'serialCarFloatCard'", SerialCarFloatCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newssearchType = null;
    target.searchContainerSmart = null;
    target.llBottom = null;
    target.llOther = null;
    target.serialCarFloatCard = null;

    // Dropping the target releases the fragment and marks this binding as cleared.
    this.target = null;
  }
}
