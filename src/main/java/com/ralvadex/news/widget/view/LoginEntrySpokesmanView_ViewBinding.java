/*
 * Butter Knife binding for LoginEntrySpokesmanView. It finds the login and close buttons in
 * source, stores the login button as ivLogin, and wires both buttons to target.onViewClicked
 * through debouncing click listeners wrapped in instrumentation enter and exit calls. The two
 * views are kept in fields so that unbind() can detach their listeners. unbind() also nulls
 * ivLogin and the target, and it throws IllegalStateException if called twice.
 */
package com.ralvadex.news.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LoginEntrySpokesmanView_ViewBinding<T extends LoginEntrySpokesmanView> implements Unbinder {
  protected T target;

  private View wxLoginView;

  private View closeView;

  @UiThread
  public LoginEntrySpokesmanView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.bt_wx_login, "field 'ivLogin' and method 'onViewClicked'");
    target.ivLogin = Utils.castView(view, R.id.bt_wx_login, "field 'ivLogin'", ImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The close button has no field on the target; it is kept here only so that unbind() can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogin = null;

    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
