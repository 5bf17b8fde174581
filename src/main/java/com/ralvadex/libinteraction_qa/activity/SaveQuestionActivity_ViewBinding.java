package com.ralvadex.libinteraction_qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.libinteraction_qa.R;

public class SaveQuestionActivity_ViewBinding<T extends SaveQuestionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SaveQuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSelectCar = Utils.findRequiredViewAsType(source, R.id.tv_select_car, "field 'tvSelectCar'", TextView.class);
    target.mMajorLl = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'mMajorLl'", LinearLayout.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.question_et, "field 'etQuestion'", EditText.class);
    target.etDescQuestion = Utils.findRequiredViewAsType(source, R.id.question_desc_et, "field 'etDescQuestion'", EditText.class);
    target.flPictureSelector = Utils.findRequiredViewAsType(source, R.id.picture_selector, "field 'flPictureSelector'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.interaction_qa_loading, "field 'loadingView'", ViewGroup.class);
    target.mRelatedRv = Utils.findRequiredViewAsType(source, R.id.rv_interaction_qa_related, "field 'mRelatedRv'", RecyclerView.class);
    target.mRelatedRL = Utils.findRequiredViewAsType(source, R.id.rl_interaction_qa_related_tip, "field 'mRelatedRL'", RelativeLayout.class);
    target.mRelCloseIv = Utils.findRequiredViewAsType(source, R.id.interaction_qa_re_close_iv, "field 'mRelCloseIv'", ImageView.class);
    target.mQuestionSl = Utils.findRequiredViewAsType(source, R.id.sv_question, "field 'mQuestionSl'", NestedScrollView.class);
    target.mTopicTagTv = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTopicTagTv'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvNoPass = Utils.findRequiredViewAsType(source, R.id.tv_no_pass, "field 'tvNoPass'", TextView.class);
    target.mMajorRv = Utils.findRequiredViewAsType(source, R.id.rv_major, "field 'mMajorRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSelectCar = null;
    target.mMajorLl = null;
    target.etQuestion = null;
    target.etDescQuestion = null;
    target.flPictureSelector = null;
    target.loadingView = null;
    target.mRelatedRv = null;
    target.mRelatedRL = null;
    target.mRelCloseIv = null;
    target.mQuestionSl = null;
    target.mTopicTagTv = null;
    target.ivClose = null;
    target.tvNoPass = null;
    target.mMajorRv = null;

    this.target = null;
  }
}
