/*
 * Connects RecordActivity's view fields to views found in a given root view, using ButterKnife's
 * Unbinder contract. The constructor looks up each view by id and assigns it to the matching field
 * on the target. unbind later sets every one of those fields to null and drops the target. The
 * target fields must therefore be accessible from this package, and unbind may run only once per
 * binding.
 */
package com.ralvadex.interaction.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;
import com.ralvadex.shortvideo.widget.shortvideo.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the activity's layout exists in source. ButterKnife's Utils
   * throws IllegalStateException if an id is missing or its view has the wrong type, and the
   * quoted field text names the field in that error.
   */
  @UiThread
  public RecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so changing a view's class in the layout
    // without changing the field makes this throw.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvDeleteLastPart = Utils.findRequiredViewAsType(source, R.id.btn_delete_last_part, "field 'mIvDeleteLastPart'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
    target.mIvConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mIvConfirm'", ImageView.class);
    target.mRecordProgressView = Utils.findRequiredViewAsType(source, R.id.record_progress_view, "field 'mRecordProgressView'", RecordProgressView.class);
    target.mIvTorch = Utils.findRequiredViewAsType(source, R.id.btn_torch, "field 'mIvTorch'", ImageView.class);
    target.mComposeRecordBtn = Utils.findRequiredViewAsType(source, R.id.compose_record_btn, "field 'mComposeRecordBtn'", ComposeRecordBtn.class);
    // These three use the untyped lookup, so the fields only need to accept a plain View.
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mBtnSwitch = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mBtnSwitch'");
    target.mBtnBeauty = Utils.findRequiredView(source, R.id.btn_beauty, "field 'mBtnBeauty'");
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    target.mLlOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'mLlOperate'", LinearLayout.class);
    target.mLlRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
    target.mIvMusic = Utils.findRequiredViewAsType(source, R.id.bt_music, "field 'mIvMusic'", ImageView.class);
    target.mTvCofirmDelete = Utils.findRequiredViewAsType(source, R.id.tv_confirm_delete, "field 'mTvCofirmDelete'", TextView.class);
    target.mFramelayout = Utils.findRequiredViewAsType(source, R.id.record_fl_container, "field 'mFramelayout'", FrameLayout.class);
    target.mTvImageName = Utils.findRequiredViewAsType(source, R.id.tv_image_name, "field 'mTvImageName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity release its view references after unbinding.
    target.mTvTime = null;
    target.mIvDeleteLastPart = null;
    target.mVideoView = null;
    target.mIvAlbum = null;
    target.mIvConfirm = null;
    target.mRecordProgressView = null;
    target.mIvTorch = null;
    target.mComposeRecordBtn = null;
    target.mIvClose = null;
    target.mBtnSwitch = null;
    target.mBtnBeauty = null;
    target.mTvFilter = null;
    target.mLlOperate = null;
    target.mLlRecord = null;
    target.mIvMusic = null;
    target.mTvCofirmDelete = null;
    target.mFramelayout = null;
    target.mTvImageName = null;

    // Cleared last, so the check above fails on any later call.
    this.target = null;
  }
}
