/*
 * Binds the fragment's views by id into its fields and connects the back button to onViewClicked,
 * wrapping each click in instrumentation enter and exit calls. The constructor must run against
 * the inflated layout before the fields are used, and unbind releases every reference.
 */
package com.ralvadex.libinteraction_zone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_zone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ZoneDynamicListFragment_ViewBinding<T extends ZoneDynamicListFragment> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public ZoneDynamicListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. Its message names the field
    // and method, which identifies which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RecyclerView.class);
    target.mYcRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bp_refresh, "field 'mYcRefreshLayout'", BPRefreshLayout.class);
    target.zoneLoadingView = Utils.findRequiredViewAsType(source, R.id.zone_loading_view, "field 'zoneLoadingView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.rlFooter = null;
    target.rlList = null;
    target.mYcRefreshLayout = null;
    target.zoneLoadingView = null;

    // Detaching the listener drops the reference it holds to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
