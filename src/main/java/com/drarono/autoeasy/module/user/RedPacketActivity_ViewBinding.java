/*
 * Connects a RedPacketActivity's views to its fields and its click handlers. The constructor looks
 * up two image views and one layout in source, stores them on the target, and makes the image
 * views call the activity's click methods. unbind undoes this and may run only once.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class RedPacketActivity_ViewBinding<T extends RedPacketActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener later.
   */
  private View redPacketView;

  private View closeView;

  @UiThread
  public RedPacketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if source has no view with this id, and the message names the field and
    // method that need it, so a layout without iv_main fails here.
    view = Utils.findRequiredView(source, R.id.iv_main, "field 'mRedPacket' and method 'onRedPacketClick'");
    target.mRedPacket = Utils.castView(view, R.id.iv_main, "field 'mRedPacket'", ImageView.class);
    redPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedPacketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mClose' and method 'onCloseClick'");
    target.mClose = Utils.castView(view, R.id.iv_close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.mRealRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_redpacket, "field 'mRealRedPacket'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here instead of failing later on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRedPacket = null;
    target.mClose = null;
    target.mRealRedPacket = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped.
    redPacketView.setOnClickListener(null);
    redPacketView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
