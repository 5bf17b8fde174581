/*
 * Binds the question-detail activity's views and click handlers from a root view, and undoes this
 * in unbind. The constructor looks up each required view by id and casts it into the activity's
 * fields. For the previous, next, follow and back views it also installs a debouncing listener
 * that calls target.onViewClicked inside the instrumentation click hooks. It keeps its own
 * reference to each clickable view so that unbind can detach the listeners after it clears the
 * activity fields.
 */
package com.ralvadex.libinteraction_qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.libinteraction_qa.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RepleyQaDetailActivity_ViewBinding<T extends RepleyQaDetailActivity> implements Unbinder {
  protected T target;

  private View viewTvPre;

  private View viewTvNext;

  private View viewAttention;

  /**
   * The back view has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View viewBack;

  @UiThread
  public RepleyQaDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is missing from
    // the layout or the view has the wrong type. A layout change therefore fails here, at
    // construction.
    target.mRlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'mRlFooter'", RelativeLayout.class);
    // The description string names both the field and the click method, so a failure message
    // points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
    viewTvPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.qa_container, "field 'container'", FrameLayout.class);
    target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.interaction_qa_header_rl, "field 'mHeaderRl'", RelativeLayout.class);
    target.mQuestionHeaderIv = Utils.findRequiredViewAsType(source, R.id.interaction_qa_header_iv, "field 'mQuestionHeaderIv'", ImageView.class);
    target.mQuestionHeaderIconIv = Utils.findRequiredViewAsType(source, R.id.interaction_qa_header_icon_iv, "field 'mQuestionHeaderIconIv'", ImageView.class);
    target.mQuestionNameTv = Utils.findRequiredViewAsType(source, R.id.interaction_qa_answer_name_tv, "field 'mQuestionNameTv'", TextView.class);
    target.mCarMessage = Utils.findRequiredViewAsType(source, R.id.tv_car_message, "field 'mCarMessage'", TextView.class);
    target.mHeaderTechnicianTv = Utils.findRequiredViewAsType(source, R.id.interaction_qa_technician_tv, "field 'mHeaderTechnicianTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qa_attention_view, "field 'mAttentionView' and method 'onViewClicked'");
    target.mAttentionView = Utils.castView(view, R.id.qa_attention_view, "field 'mAttentionView'", BaseAttentionView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The back view is looked up only to attach the click handler and is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.interaction_qa_back_iv, "method 'onViewClicked'");
    viewBack = view;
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
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlFooter = null;
    target.tvPre = null;
    target.tvNext = null;
    target.container = null;
    target.mHeaderRl = null;
    target.mQuestionHeaderIv = null;
    target.mQuestionHeaderIconIv = null;
    target.mQuestionNameTv = null;
    target.mCarMessage = null;
    target.mHeaderTechnicianTv = null;
    target.mAttentionView = null;

    // Detaching the listeners stops later clicks from calling onViewClicked on an activity whose
    // fields are now null.
    viewTvPre.setOnClickListener(null);
    viewTvPre = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
