/*
 * Binds TestActivity's Lottie view and SeekBar fields from the layout and clears them on `unbind`,
 * which may be called only once. Neither view gets a listener here.
 */
package com.ralvadex.interaction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.interaction.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing under `source` or holds a view of another type.
    target.mLottieSlide = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieSlide'", LottieAnimationView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLottieSlide = null;
    target.mSeekBar = null;

    this.target = null;
  }
}
