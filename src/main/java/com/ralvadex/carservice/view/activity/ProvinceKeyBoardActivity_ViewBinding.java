/*
 * Binds ProvinceKeyBoardActivity's keyboard fields and root click to views found under a source
 * view, and undoes this in unbind. The constructor fills the two fields with required,
 * type-checked lookups. It attaches a debouncing listener to rootView that calls target.onClick
 * inside NetworkBench click hooks. unbind nulls the fields, removes that listener and clears
 * target.
 */
package com.ralvadex.carservice.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.widget.CarServiceProvinceKeyBoardView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ProvinceKeyBoardActivity_ViewBinding<T extends ProvinceKeyBoardActivity> implements Unbinder {
  protected T target;

  private View rootView;

  @UiThread
  public ProvinceKeyBoardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.carservice_keyboard_container, "field 'mKeyboardContainer'", RelativeLayout.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.carservice_keyboard_view, "field 'mKeyboardView'", CarServiceProvinceKeyBoardView.class);
    // A missing rootView fails here; the message names the onClick method that needs it.
    rootView = Utils.findRequiredView(source, R.id.rootView, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        target.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mKeyboardContainer = null;
    target.mKeyboardView = null;

    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
