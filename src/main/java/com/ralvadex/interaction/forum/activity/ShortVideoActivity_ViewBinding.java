/*
 * Binds ShortVideoActivity's five view fields to its layout and releases them. The constructor
 * fails as soon as any id is absent or has the wrong type. unbind nulls every field and the
 * target, so it may be called only once.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ShortVideoActivity_ViewBinding<T extends ShortVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShortVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.forum_ijk_video, "field 'mVideoView'", TXCloudVideoView.class);
    target.mCovertIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_covert, "field 'mCovertIv'", ImageView.class);
    // The progress and download views are taken as plain View without a type check, matching their
    // View-typed fields in ShortVideoActivity.
    target.mPbView = Utils.findRequiredView(source, R.id.forum_pb_sd, "field 'mPbView'");
    target.mDownIv = Utils.findRequiredView(source, R.id.forum_iv_down, "field 'mDownIv'");
    target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_video_play, "field 'mPlayIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.mCovertIv = null;
    target.mPbView = null;
    target.mDownIv = null;
    target.mPlayIv = null;

    this.target = null;
  }
}
