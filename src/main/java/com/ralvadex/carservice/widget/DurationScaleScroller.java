package com.ralvadex.carservice.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose startScroll durations are multiplied by a settable factor.
 */
public class DurationScaleScroller extends Scroller {

  private double durationScale = 1.0;

  public DurationScaleScroller(Context context) {
    super(context);
  }

  public DurationScaleScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  /**
   * Set the factor by which the duration will change
   */
  public void setDurationScale(double scale) {
    // 1.0 leaves durations unchanged and 2.0 doubles them.
    durationScale = scale;
  }

  /**
   * Scale the duration by the factor
   */
  @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    // For example, 250 ms at scale 2.0 becomes 500 ms. Fractional results are truncated toward
    // zero.
    super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
  }

}
