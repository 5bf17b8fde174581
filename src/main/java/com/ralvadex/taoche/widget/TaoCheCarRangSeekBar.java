package com.ralvadex.taoche.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvadex.carmodel.widget.RangeSeekBar;

/**
 * The car-age slider of the used-car filter: two thumbs on 0..120 (tenths of a year).
 */
public class TaoCheCarRangSeekBar extends RangeSeekBar {

    public TaoCheCarRangSeekBar(Context context) {
        this(context, null);
    }

    public TaoCheCarRangSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRange(0, 120);
        setValue(0, 120);
    }

    public void setOnRangeChangedListener(final OnRangeChangedListener listener) {
        setOnRangeChangedListener(listener == null ? null : new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar seekBar, float minValue, float maxValue) {
                listener.onRangeChanged(TaoCheCarRangSeekBar.this, minValue, maxValue);
            }
        });
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(TaoCheCarRangSeekBar rangeSeekBar, float leftValue, float rightValue);
    }
}
