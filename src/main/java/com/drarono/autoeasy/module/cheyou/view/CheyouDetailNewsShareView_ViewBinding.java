/*
 * Binds CheyouDetailNewsShareView's two child-view fields by id and clears them again on unbind.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CheyouShareNewsIcon;

public class CheyouDetailNewsShareView_ViewBinding<T extends CheyouDetailNewsShareView> implements Unbinder {
  protected T target;

  @UiThread
  public CheyouDetailNewsShareView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'shareIcon'", CheyouShareNewsIcon.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mNewsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareIcon = null;
    target.mNewsTitle = null;

    this.target = null;
  }
}
