package com.ralvadex.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.live.R;

public class LiveOverActivity_ViewBinding<T extends LiveOverActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveOverActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvLiveTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_live_total_time, "field 'tvLiveTotalTime'", TextView.class);
    target.tvAudienceNumber = Utils.findRequiredViewAsType(source, R.id.tv_audience_number, "field 'tvAudienceNumber'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'tvCommend'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvLiveTitle = null;
    target.tvLiveTotalTime = null;
    target.tvAudienceNumber = null;
    target.tvComment = null;
    target.tvCommend = null;
    target.tvClose = null;

    this.target = null;
  }
}
