/*
 * Binds EvaluationView's child views and click handler to a given source view, and undoes this in
 * unbind. The constructor fills the target's four view fields by id and attaches a click listener
 * to the layout, which forwards to onViewClicked between instrumentation enter and exit calls.
 * unbind clears those fields and the listener.
 */
package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.RatingBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class EvaluationView_ViewBinding<T extends EvaluationView> implements Unbinder {
  protected T target;

  private View viewLayout;

  @UiThread
  public EvaluationView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rbRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_rating_bar, "field 'rbRatingBar'", RatingBar.class);
    View view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", RelativeLayout.class);
    viewLayout = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvScore = null;
    target.rbRatingBar = null;
    target.layout = null;

    viewLayout.setOnClickListener(null);
    viewLayout = null;

    this.target = null;
  }
}
