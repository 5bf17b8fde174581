package com.ralvadex.shortvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Butter Knife binding for PublishActivity: its views, the clicks of the title bar, the cover
 * link and the video, and the save-to-album check box.
 */
public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View returnEditorView;

  private View cancelView;

  private View chooseCoverView;

  private View localCbView;

  private View videoView;

  @UiThread
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtShare = Utils.findRequiredViewAsType(source, R.id.et_share, "field 'mEtShare'", EditText.class);
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    target.mRLRelateTopic = Utils.findRequiredView(source, R.id.ll_relate_huodong, "field 'mRLRelateTopic'");
    target.mRLRelateCar = Utils.findRequiredView(source, R.id.ll_relate_car, "field 'mRLRelateCar'");
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    target.mTvRelateTopic = Utils.findRequiredViewAsType(source, R.id.tv_relate_topic, "field 'mTvRelateTopic'", TextView.class);
    target.mTvRelateCar = Utils.findRequiredViewAsType(source, R.id.tv_relate_car, "field 'mTvRelateCar'", TextView.class);
    target.mSaveLocalFl = Utils.findRequiredView(source, R.id.fl_save_local, "field 'mSaveLocalFl'");
    view = Utils.findRequiredView(source, R.id.indicator_local_cb, "field 'mLocalCb' and method 'onCheckedChange'");
    target.mLocalCb = Utils.castView(view, R.id.indicator_local_cb, "field 'mLocalCb'", CheckBox.class);
    localCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChange(p0, p1);
      }
    });
    target.mSynCb = Utils.findRequiredViewAsType(source, R.id.cb_syn, "field 'mSynCb'", CheckBox.class);
    target.mTopicCloseIv = Utils.findRequiredViewAsType(source, R.id.interaction_topic_close_iv, "field 'mTopicCloseIv'", ImageView.class);
    target.mCarCloseIv = Utils.findRequiredViewAsType(source, R.id.interaction_car_close_iv, "field 'mCarCloseIv'", ImageView.class);
    target.mIvSaveDraft = Utils.findRequiredViewAsType(source, R.id.tv_save_draft, "field 'mIvSaveDraft'", TextView.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'mIvVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_choose_cover, "field 'mTvGoChooseCover' and method 'onViewClicked'");
    target.mTvGoChooseCover = Utils.castView(view, R.id.tv_go_choose_cover, "field 'mTvGoChooseCover'", TextView.class);
    chooseCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.interactionTvBottomTitle = Utils.findRequiredViewAsType(source, R.id.interaction_tv_bottom_title, "field 'interactionTvBottomTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.interaction_tv_return_editor, "field 'interactionTvReturnEditor' and method 'onViewClicked'");
    target.interactionTvReturnEditor = Utils.castView(view, R.id.interaction_tv_return_editor, "field 'interactionTvReturnEditor'", TextView.class);
    returnEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.interaction_tv_cancel, "field 'interactionTvCancel' and method 'onViewClicked'");
    target.interactionTvCancel = Utils.castView(view, R.id.interaction_tv_cancel, "field 'interactionTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.interaction_iv_back, "field 'interactionIvBack' and method 'onViewClicked'");
    target.interactionIvBack = Utils.castView(view, R.id.interaction_iv_back, "field 'interactionIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.interactionTvTitle = Utils.findRequiredViewAsType(source, R.id.interaction_tv_title, "field 'interactionTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_video, "method 'onClickVideo'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickVideo(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtShare = null;
    target.mTvTextCount = null;
    target.mRLRelateTopic = null;
    target.mRLRelateCar = null;
    target.mTvPublish = null;
    target.mTvRelateTopic = null;
    target.mTvRelateCar = null;
    target.mSaveLocalFl = null;
    target.mLocalCb = null;
    target.mSynCb = null;
    target.mTopicCloseIv = null;
    target.mCarCloseIv = null;
    target.mIvSaveDraft = null;
    target.mIvVideo = null;
    target.mTvGoChooseCover = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.interactionTvBottomTitle = null;
    target.interactionTvReturnEditor = null;
    target.interactionTvCancel = null;
    target.interactionIvBack = null;
    target.interactionTvTitle = null;

    ((CompoundButton) localCbView).setOnCheckedChangeListener(null);
    localCbView = null;
    chooseCoverView.setOnClickListener(null);
    chooseCoverView = null;
    returnEditorView.setOnClickListener(null);
    returnEditorView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    videoView.setOnClickListener(null);
    videoView = null;

    this.target = null;
  }
}
