/*
 * Binds the title bar, three bold radio buttons, their radio group and a view pager from a
 * MyAnswerActivity layout onto the activity, and clears all six references on unbind. The
 * constructor must finish before the activity uses these fields, and unbind can be called only
 * once per binding.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.BoldRadioButton;

public class MyAnswerActivity_ViewBinding<T extends MyAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAnswerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitleView'", TitleView.class);
    // Any missing id or wrong view type stops the constructor with an exception naming the field,
    // so the layout must contain all six views.
    target.mMyQuestionRb = Utils.findRequiredViewAsType(source, R.id.my_question_rb, "field 'mMyQuestionRb'", BoldRadioButton.class);
    target.mMyAnswerRb = Utils.findRequiredViewAsType(source, R.id.my_answer_rb, "field 'mMyAnswerRb'", BoldRadioButton.class);
    target.mFocusProblemRb = Utils.findRequiredViewAsType(source, R.id.focus_problem_rb, "field 'mFocusProblemRb'", BoldRadioButton.class);
    target.mMyAnswerRg = Utils.findRequiredViewAsType(source, R.id.my_answer_rg, "field 'mMyAnswerRg'", RadioGroup.class);
    target.mContainerVp = Utils.findRequiredViewAsType(source, R.id.my_answer_container_vp, "field 'mContainerVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mMyQuestionRb = null;
    target.mMyAnswerRb = null;
    target.mFocusProblemRb = null;
    target.mMyAnswerRg = null;
    target.mContainerVp = null;

    // Clearing target last makes a second unbind fail at the null check.
    this.target = null;
  }
}
