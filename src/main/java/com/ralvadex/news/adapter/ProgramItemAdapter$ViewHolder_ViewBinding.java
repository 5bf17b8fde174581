/*
 * Binds the four views of a ProgramItemAdapter ViewHolder from the episode item layout: the video
 * cover, the episode label, the title and the playing marker. Each lookup requires its id to exist
 * with the given type, so a layout missing one fails when the holder is built. unbind nulls those
 * fields and the target, so calling it twice throws IllegalStateException.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ProgramItemAdapter$ViewHolder_ViewBinding<T extends ProgramItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProgramItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'mIvVideoBg'", ImageView.class);
    target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTvVideoTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvVideoPlaying = Utils.findRequiredViewAsType(source, R.id.iv_video_playing, "field 'mIvVideoPlaying'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvVideoBg = null;
    target.mTvVideoTime = null;
    target.mTvTitle = null;
    target.mIvVideoPlaying = null;

    this.target = null;
  }
}
