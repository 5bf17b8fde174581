/*
 * Connects FeedBackFragment to its inflated layout: three views are looked up by id and stored in
 * the fragment's fields, and the two button layouts forward clicks to netDiagnosisButtonClick and
 * askQuestionButtonClick. A missing id fails at bind time with a message naming the field and
 * method. Clicks pass through DebouncingOnClickListener, which drops rapid repeat taps. unbind
 * clears the fields and listeners and can run only once per binding.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadExpandableListView;

public class FeedBackFragment_ViewBinding<T extends FeedBackFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewNetDiagnosis;

  private View viewAskQuestion;

  @UiThread
  public FeedBackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.feedback_net_diagnosis_layout, "field 'mNetDiagnosis' and method 'netDiagnosisButtonClick'");
    target.mNetDiagnosis = Utils.castView(view, R.id.feedback_net_diagnosis_layout, "field 'mNetDiagnosis'", RelativeLayout.class);
    viewNetDiagnosis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.netDiagnosisButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback_ask_question_layout, "field 'mAskButtonLayout' and method 'askQuestionButtonClick'");
    target.mAskButtonLayout = Utils.castView(view, R.id.user_feedback_ask_question_layout, "field 'mAskButtonLayout'", LinearLayout.class);
    viewAskQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askQuestionButtonClick();
      }
    });
    target.mPTRListView = Utils.findRequiredViewAsType(source, R.id.feed_back_content_list2, "field 'mPTRListView'", EndLoadExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNetDiagnosis = null;
    target.mAskButtonLayout = null;
    target.mPTRListView = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // classes.
    viewNetDiagnosis.setOnClickListener(null);
    viewNetDiagnosis = null;
    viewAskQuestion.setOnClickListener(null);
    viewAskQuestion = null;

    this.target = null;
  }
}
