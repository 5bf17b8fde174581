package com.ralvadex.libinteraction_qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libinteraction_qa.R;

public class SaveAnswerActivity_ViewBinding <T extends SaveAnswerActivity> implements Unbinder {
  protected T activity;

  @UiThread
  public SaveAnswerActivity_ViewBinding(T activity, View source) {
    this.activity = activity;

    activity.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    activity.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    activity.flPictureSelector = Utils.findRequiredViewAsType(source, R.id.fl_picture_selector, "field 'flPictureSelector'", FrameLayout.class);
    activity.tvNoPass = Utils.findRequiredViewAsType(source, R.id.tv_no_pass, "field 'tvNoPass'", TextView.class);
    activity.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestionTitle = null;
    target.etAnswer = null;
    target.flPictureSelector = null;
    target.tvNoPass = null;
    target.loadingView = null;

    this.activity = null;
  }
}
