package com.ralvadex.chart.library.animation;

import android.animation.TimeInterpolator;

/**
 * How a chart animation runs over time.
 */
public enum Easing implements TimeInterpolator {

    Linear {
        @Override
        public float getInterpolation(float t) {
            return t;
        }
    },

    /** Slow at the start and the end, fastest in the middle. */
    EaseInOutCubic {
        @Override
        public float getInterpolation(float t) {
            float d = t * 2f;
            if (d < 1f) return 0.5f * d * d * d;
            d -= 2f;
            return 0.5f * (d * d * d + 2f);
        }
    }
}
