/*
 * Connects PublishActivity's layout to its fields and click handlers, and later undoes that. The
 * constructor looks up each view by id under `source` and stores it in a `target` field, then
 * attaches debounced click listeners. The back, return-editor and cancel views all call
 * `onViewClicked`, and the `fl_video` container calls `onClickVideo`. Those four clickable views
 * are also kept in this object's own fields, because `unbind` has to detach their listeners.
 * `unbind` may run only once, after the constructor; it clears every field this object set.
 */
package com.ralvadex.interaction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The type parameter lets any PublishActivity subclass reuse these bindings and still get typed
 * access to its fields.
 */
public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  /**
   * Stays non-null from construction until `unbind`; a null value means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Holds the back view so `unbind` can remove its click listener; the views that only get a field
   * need no such reference.
   */
  private View ivBackView;

  private View returnEditorView;

  private View cancelView;

  private View videoView;

  @UiThread
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is not present under `source`, and the quoted
    // description is used in that error message.
    view = Utils.findRequiredView(source, R.id.interaction_iv_back, "field 'interactionIvBack' and method 'onViewClicked'");
    // `castView` checks the view against ImageView before it is assigned, so a layout using
    // another widget type for this id fails here rather than later.
    target.interactionIvBack = Utils.castView(view, R.id.interaction_iv_back, "field 'interactionIvBack'", ImageView.class);
    ivBackView = view;
    // The listener captures the `final` target, so it keeps a reference to the activity until
    // `unbind` removes it; the debouncing base class skips rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls surround the real handler, so the time spent in
        // `onViewClicked` falls inside the tracked click event.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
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
    // The title views need no click handling, so `findRequiredViewAsType` finds and casts them in
    // one step and keeps no local reference.
    target.interactionTvTitle = Utils.findRequiredViewAsType(source, R.id.interaction_tv_title, "field 'interactionTvTitle'", TextView.class);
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
    target.interactionTvBottomTitle = Utils.findRequiredViewAsType(source, R.id.interaction_tv_bottom_title, "field 'interactionTvBottomTitle'", TextView.class);
    target.mTvRelateCar = Utils.findRequiredViewAsType(source, R.id.tv_relate_car, "field 'mTvRelateCar'", TextView.class);
    // The relate-car row is bound as a plain View with no cast, so any widget type in the layout
    // is accepted for this id.
    target.mRLRelateCar = Utils.findRequiredView(source, R.id.ll_relate_car, "field 'mRLRelateCar'");
    target.mRLRelateTopic = Utils.findRequiredView(source, R.id.ll_relate_huodong, "field 'mRLRelateTopic'");
    target.mTopicCloseIv = Utils.findRequiredViewAsType(source, R.id.interaction_topic_close_iv, "field 'mTopicCloseIv'", ImageView.class);
    target.mCarCloseIv = Utils.findRequiredViewAsType(source, R.id.interaction_car_close_iv, "field 'mCarCloseIv'", ImageView.class);
    target.mTvRelateTopic = Utils.findRequiredViewAsType(source, R.id.tv_relate_topic, "field 'mTvRelateTopic'", TextView.class);
    target.mEtShare = Utils.findRequiredViewAsType(source, R.id.et_share, "field 'mEtShare'", EditText.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.mIvSaveDraft = Utils.findRequiredViewAsType(source, R.id.tv_save_draft, "field 'mIvSaveDraft'", TextView.class);
    target.mLocalCb = Utils.findRequiredViewAsType(source, R.id.indicator_local_cb, "field 'mLocalCb'", CheckBox.class);
    // `fl_video` is only a click target: no field on the target receives it, and `videoView` is
    // the sole reference kept for `unbind`.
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
    // The local copy is tested before anything is cleared, so a second `unbind` throws instead of
    // failing part way through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.interactionIvBack = null;
    target.interactionTvReturnEditor = null;
    target.interactionTvTitle = null;
    target.interactionTvCancel = null;
    target.interactionTvBottomTitle = null;
    target.mTvRelateCar = null;
    target.mRLRelateCar = null;
    target.mRLRelateTopic = null;
    target.mTopicCloseIv = null;
    target.mCarCloseIv = null;
    target.mTvRelateTopic = null;
    target.mEtShare = null;
    target.mTvPublish = null;
    target.mIvVideo = null;
    target.mIvSaveDraft = null;
    target.mLocalCb = null;

    // Each listener holds the target, so removing it stops the view from keeping the activity
    // reachable after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    returnEditorView.setOnClickListener(null);
    returnEditorView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    videoView.setOnClickListener(null);
    videoView = null;

    // Cleared last; this is the null state that the guard above tests for.
    this.target = null;
  }
}
