package com.ralvadex.shortvideo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;

/**
 * Binds the holder's three views by id. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
public class InteractionPersonalAdapter$InteractionPersonalHolder_ViewBinding<T extends InteractionPersonalAdapter.InteractionPersonalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionPersonalAdapter$InteractionPersonalHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBase = Utils.findRequiredViewAsType(source, R.id.iv_base, "field 'ivBase'", ImageView.class);
    target.tvAudit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tvAudit'", TextView.class);
    target.tvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'tvPlayTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBase = null;
    target.tvAudit = null;
    target.tvPlayTimes = null;

    this.target = null;
  }
}
