/*
 * ButterKnife binding for EditerActivity: it looks up interaction_backcamera, tv_filter and
 * tv_cover, stores them in the activity's fields and routes clicks on tv_cover to onClickCover.
 * Clicks pass through DebouncingOnClickListener, which drops further clicks until it re-enables
 * itself on the main thread, and are wrapped in NBS click enter and exit calls. unbind nulls the
 * fields, removes the listener, clears the target and throws IllegalStateException on a second
 * call.
 */
package com.ralvadex.interaction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class EditerActivity_ViewBinding<T extends EditerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from tv_cover.
   */
  private View coverView;

  @UiThread
  public EditerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.interactionBackCamera = Utils.findRequiredViewAsType(source, R.id.interaction_backcamera, "field 'interactionBackCamera'", TextView.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    View view;
    // findRequiredView is used here because the plain View is also needed for the listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_cover, "field 'mTvCover' and method 'onClickCover'");
    target.mTvCover = Utils.castView(view, R.id.tv_cover, "field 'mTvCover'", TextView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClickCover(clicked); NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.interactionBackCamera = null;
    target.mTvFilter = null;
    target.mTvCover = null;

    coverView.setOnClickListener(null);
    coverView = null;

    this.target = null;
  }
}
