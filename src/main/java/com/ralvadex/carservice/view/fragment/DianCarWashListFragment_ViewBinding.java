/*
 * Binds the car-wash list layout's views to the target fragment's fields and sends debounced taps
 * on the city label to the fragment's onViewClicked. The constructor must run on the UI thread
 * with an inflated layout, and unbind undoes every binding once.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.widgets.navigation.BPShadowTabIndictor;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DianCarWashListFragment_ViewBinding<T extends DianCarWashListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been nulled.
   */
  private View cityTvView;

  @UiThread
  public DianCarWashListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carservice_smart_refresh_layout, "field 'mSmartRefreshLayout'", BPRefreshLayout.class);
    target.mSelectSortRg = Utils.findRequiredViewAsType(source, R.id.carservice_select_sort_rg, "field 'mSelectSortRg'", BPShadowTabIndictor.class);
    target.mContainerRv = Utils.findRequiredViewAsType(source, R.id.carservice_container_rv, "field 'mContainerRv'", RecyclerView.class);
    // A missing id makes findRequiredView throw, and the quoted description goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.carservice_city_tv, "field 'mCityTv' and method 'onViewClicked'");
    target.mCityTv = Utils.castView(view, R.id.carservice_city_tv, "field 'mCityTv'", TextView.class);
    cityTvView = view;
    // The debouncing listener drops a second tap that lands while the first is still pending, so
    // one quick double tap opens one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the fragment's handler so the monitoring agent can time
        // each click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.carservice_fl_loading, "field 'mLoadingFl'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartRefreshLayout = null;
    target.mSelectSortRg = null;
    target.mContainerRv = null;
    target.mCityTv = null;
    target.mLoadingFl = null;

    cityTvView.setOnClickListener(null);
    cityTvView = null;

    this.target = null;
  }
}
