/*
 * Connects the bottom action bar's fields to the views inside a given source view, and routes taps
 * on six of those views to its click handler. For each of the six, the constructor looks up the
 * id, casts the view to the field's type and attaches a debouncing listener. That listener calls
 * onViewClick between the click instrumentation's enter and exit calls. The seventh view, the car
 * tag, gets no listener. unbind reverses all of this in one pass and may run only once.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemDynamicNewsSubViewBottom_ViewBinding<T extends ItemDynamicNewsSubViewBottom> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  protected T target;

  /**
   * Kept apart from the target's fields so that unbind can still detach the listener after the
   * target's own references are nulled; the same holds for the other five view fields.
   */
  private View commentIconView;

  private View commentCountView;

  private View zanIconView;

  private View agreeCountView;

  private View shareIconView;

  private View shareTextView;

  @UiThread
  public ItemDynamicNewsSubViewBottom_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The message names both the field and the
    // method, so a layout lacking the view fails at bind time rather than on a later tap.
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'mIvComment' and method 'onViewClick'");
    target.mIvComment = Utils.castView(view, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    commentIconView = view;
    // The debouncing listener drops any tap that arrives before the main thread has run its
    // re-enable step after the previous tap, so a fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter and exit wrap the handler call so that the instrumentation covers the work done in
        // onViewClick.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mCommentCountView' and method 'onViewClick'");
    target.mCommentCountView = Utils.castView(view, R.id.tv_comment, "field 'mCommentCountView'", TextView.class);
    commentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'mIvZan' and method 'onViewClick'");
    target.mIvZan = Utils.castView(view, R.id.iv_zan, "field 'mIvZan'", ImageView.class);
    zanIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'mAgreeCountView' and method 'onViewClick'");
    target.mAgreeCountView = Utils.castView(view, R.id.tv_zan, "field 'mAgreeCountView'", TextView.class);
    agreeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShareView' and method 'onViewClick'");
    target.mShareView = Utils.castView(view, R.id.iv_share, "field 'mShareView'", ImageView.class);
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mShareTxt' and method 'onViewClick'");
    target.mShareTxt = Utils.castView(view, R.id.tv_share, "field 'mShareTxt'", TextView.class);
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The car tag is only bound as a field; taps on it are not routed to the handler.
    target.mCarModel = Utils.findRequiredViewAsType(source, R.id.tv_carModel, "field 'mCarModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are nulled first. Then each view's listener is removed, so the view no
    // longer holds this binding and, through it, the target.
    target.mIvComment = null;
    target.mCommentCountView = null;
    target.mIvZan = null;
    target.mAgreeCountView = null;
    target.mShareView = null;
    target.mShareTxt = null;
    target.mCarModel = null;

    commentIconView.setOnClickListener(null);
    commentIconView = null;
    commentCountView.setOnClickListener(null);
    commentCountView = null;
    zanIconView.setOnClickListener(null);
    zanIconView = null;
    agreeCountView.setOnClickListener(null);
    agreeCountView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;

    this.target = null;
  }
}
