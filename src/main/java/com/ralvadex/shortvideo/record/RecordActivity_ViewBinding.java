package com.ralvadex.shortvideo.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.widget.MusicChooseView;
import com.ralvadex.shortvideo.widget.VideoRecordSpeedView;
import com.ralvadex.shortvideo.widget.shortvideo.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binds RecordActivity's views by id. Every view is required, so a missing id fails here instead of
 * leaving a null field.
 */
public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvTorch = Utils.findRequiredViewAsType(source, R.id.btn_torch, "field 'mIvTorch'", TextView.class);
    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mIvAlbum'", TextView.class);
    target.mCouDownControl = Utils.findRequiredViewAsType(source, R.id.btn_switch_cutdown, "field 'mCouDownControl'", TextView.class);
    target.mSpeedControl = Utils.findRequiredViewAsType(source, R.id.btn_switch_speed, "field 'mSpeedControl'", TextView.class);
    target.mMusicChooseView = Utils.findRequiredViewAsType(source, R.id.bt_music, "field 'mMusicChooseView'", MusicChooseView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.mIvConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mIvConfirm'", ImageView.class);
    target.mIvDeleteLastPart = Utils.findRequiredViewAsType(source, R.id.btn_delete_last_part, "field 'mIvDeleteLastPart'", ImageView.class);
    target.mBtnSwitch = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mBtnSwitch'");
    target.mBtnBeauty = Utils.findRequiredView(source, R.id.btn_beauty, "field 'mBtnBeauty'");
    target.mShootBt = Utils.findRequiredViewAsType(source, R.id.shoot_button, "field 'mShootBt'", YCShootButton.class);
    target.mRecordProgressView = Utils.findRequiredViewAsType(source, R.id.record_progress_view, "field 'mRecordProgressView'", RecordProgressView.class);
    target.mCountdownShootView = Utils.findRequiredViewAsType(source, R.id.countdown_shoot_view, "field 'mCountdownShootView'", CountdownShootView.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    target.mTvCofirmDelete = Utils.findRequiredViewAsType(source, R.id.tv_confirm_delete, "field 'mTvCofirmDelete'", TextView.class);
    target.mLlOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'mLlOperate'", LinearLayout.class);
    target.mLlRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mSpeedView = Utils.findRequiredViewAsType(source, R.id.speed_view, "field 'mSpeedView'", VideoRecordSpeedView.class);
    target.mFramelayout = Utils.findRequiredViewAsType(source, R.id.record_fl_container, "field 'mFramelayout'", FrameLayout.class);
    target.mBottomLeftContent = Utils.findRequiredViewAsType(source, R.id.rl_bottom_left, "field 'mBottomLeftContent'", RelativeLayout.class);
    target.mBottomRightContent = Utils.findRequiredViewAsType(source, R.id.rl_bottom_right, "field 'mBottomRightContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mIvTorch = null;
    target.mIvAlbum = null;
    target.mCouDownControl = null;
    target.mSpeedControl = null;
    target.mMusicChooseView = null;
    target.mVideoView = null;
    target.mIvConfirm = null;
    target.mIvDeleteLastPart = null;
    target.mBtnSwitch = null;
    target.mBtnBeauty = null;
    target.mShootBt = null;
    target.mRecordProgressView = null;
    target.mCountdownShootView = null;
    target.mTvFilter = null;
    target.mTvCofirmDelete = null;
    target.mLlOperate = null;
    target.mLlRecord = null;
    target.mTvTime = null;
    target.mSpeedView = null;
    target.mFramelayout = null;
    target.mBottomLeftContent = null;
    target.mBottomRightContent = null;

    this.target = null;
  }
}
