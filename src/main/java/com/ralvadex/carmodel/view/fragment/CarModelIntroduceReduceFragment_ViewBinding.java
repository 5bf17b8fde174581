/*
 * Binds the fragment's two view stubs and content frame by id, and sends clicks on the car-select
 * view to selCar. Those clicks pass through a debouncing listener wrapped in click-tracing enter
 * and exit hooks. unbind reverses this by clearing the fields and the listener and dropping the
 * target, so a second call throws IllegalStateException.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarModelIntroduceReduceFragment_ViewBinding<T extends CarModelIntroduceReduceFragment> implements Unbinder {
  protected T target;

  private View selCarView;

  @UiThread
  public CarModelIntroduceReduceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, so the layout
    // must contain all three views.
    target.mViewstubReducePrice = Utils.findRequiredViewAsType(source, R.id.viewstub_reduce_price, "field 'mViewstubReducePrice'", ViewStub.class);
    target.mViewStubLoading = Utils.findRequiredViewAsType(source, R.id.carmodel_reduce_stub_scroll_empty, "field 'mViewStubLoading'", ViewStub.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.carmodel_reduce_nsv_content, "field 'mFlContent'", FrameLayout.class);
    selCarView = Utils.findRequiredView(source, R.id.carmodel_reduce_iv_selcar, "method 'selCar'");
    selCarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The exit hook runs only after selCar returns normally.
        target.selCar(); {
          NBSActionInstrumentation.onClickEventExit();
          return;
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewstubReducePrice = null;
    target.mViewStubLoading = null;
    target.mFlContent = null;

    selCarView.setOnClickListener(null);
    selCarView = null;

    this.target = null;
  }
}
