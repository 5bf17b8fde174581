package com.ralvadex.taoche.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The price slider of the used-car filter: two thumbs on 0..51 (ten thousands; 51 means no upper
 * bound). Only drags are reported; setValue moves the thumbs quietly.
 */
public class RangeSeekBar extends com.ralvadex.carmodel.widget.RangeSeekBar {
    private OnRangeChangeListener listener;
    /** Whether the thumb being dragged is the left one. */
    private boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRange(0, 51);
        setValue(0, 51);
        setOnRangeChangedListener(new com.ralvadex.carmodel.widget.RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(com.ralvadex.carmodel.widget.RangeSeekBar seekBar, float minValue, float maxValue) {
                if (listener != null) {
                    listener.onRangeChanged(RangeSeekBar.this, minValue, maxValue, true);
                }
            }
        });
        setOnTouchStateListener(new OnTouchStateListener() {
            @Override
            public void onTouchStart() {
                if (listener != null) {
                    listener.onStartTrackingTouch(RangeSeekBar.this, draggingLeft);
                }
            }

            @Override
            public void onTouchEnd(float minValue, float maxValue) {
                if (listener != null) {
                    listener.onStopTrackingTouch(RangeSeekBar.this, draggingLeft);
                }
            }
        });
    }

    public void setOnRangeChangedListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The thumb nearer to the touch is dragged, as in the base bar.
            float[] range = getCurrentRange();
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingRight() - left;
            float x = (event.getX() - left) / (width <= 0 ? 1 : width) * 51;
            draggingLeft = Math.abs(x - range[0]) <= Math.abs(x - range[1]);
        }
        return super.onTouchEvent(event);
    }
}
