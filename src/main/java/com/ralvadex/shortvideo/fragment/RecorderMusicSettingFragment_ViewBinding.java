/*
 * Binds RecorderMusicSettingFragment's iv_confirm field to the ImageView with that id in the
 * source view, failing if that view is missing. unbind nulls the field and the stored target, so
 * calling it a second time throws IllegalStateException.
 */
package com.ralvadex.shortvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;

public class RecorderMusicSettingFragment_ViewBinding<T extends RecorderMusicSettingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecorderMusicSettingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_confirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'iv_confirm'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_confirm = null;

    this.target = null;
  }
}
