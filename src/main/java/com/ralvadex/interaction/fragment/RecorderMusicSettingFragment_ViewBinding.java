/*
 * Binds the confirm ImageView of RecorderMusicSettingFragment by its id and clears it again on
 * unbind.
 */
package com.ralvadex.interaction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;

public class RecorderMusicSettingFragment_ViewBinding<T extends RecorderMusicSettingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecorderMusicSettingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_confirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'iv_confirm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_confirm = null;

    this.target = null;
  }
}
