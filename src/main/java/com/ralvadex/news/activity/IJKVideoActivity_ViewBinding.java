/*
 * Binds mBpView of an IJKVideoActivity to R.id.bp_video and clears it on unbind.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.news.R;

public class IJKVideoActivity_ViewBinding<T extends IJKVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IJKVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when R.id.bp_video is missing or is not a BpVideoView, so playVideo's null check only
    // matters if binding never ran.
    target.mBpView = Utils.findRequiredViewAsType(source, R.id.bp_video, "field 'mBpView'", BpVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBpView = null;

    this.target = null;
  }
}
