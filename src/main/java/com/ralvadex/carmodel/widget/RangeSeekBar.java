package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs choosing a range between min and max. Dragging a thumb reports the
 * range to the OnRangeChangedListener; touch start and end go to the OnTouchStateListener.
 * setValue moves the thumbs without reporting.
 */
public class RangeSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private float min = 0;
    private float max = 100;
    private float minValue = 0;
    private float maxValue = 100;
    /**
     * 0 none, 1 the left thumb, 2 the right thumb.
     */
    private int dragging;

    private OnRangeChangedListener rangeChangedListener;
    private OnTouchStateListener touchStateListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackHeight = 3 * density;
        trackPaint.setColor(0xFFE5E5E5);
        rangePaint.setColor(0xFFFF4B3B);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setColor(0xFFDDDDDD);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(density);
    }

    public void setRange(float min, float max) {
        if (max <= min) {
            return;
        }
        this.min = min;
        this.max = max;
        setValue(minValue, maxValue);
    }

    /**
     * Moves the thumbs to the range, kept inside min..max and in order; the listener is not told.
     */
    public void setValue(float low, float high) {
        low = clamp(low);
        high = clamp(high);
        if (low > high) {
            float t = low;
            low = high;
            high = t;
        }
        minValue = low;
        maxValue = high;
        invalidate();
    }

    public float[] getCurrentRange() {
        return new float[]{minValue, maxValue};
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.rangeChangedListener = listener;
    }

    public void setOnTouchStateListener(OnTouchStateListener listener) {
        this.touchStateListener = listener;
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        return trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }

    private float valueOf(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return min;
        }
        return clamp(min + (x - trackLeft()) / width * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawRect(trackLeft(), cy - trackHeight / 2, trackRight(), cy + trackHeight / 2, trackPaint);
        float left = xOf(minValue);
        float right = xOf(maxValue);
        canvas.drawRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, rangePaint);
        canvas.drawCircle(left, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(left, cy, thumbRadius, thumbStrokePaint);
        canvas.drawCircle(right, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(right, cy, thumbRadius, thumbStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(x - xOf(minValue)) <= Math.abs(x - xOf(maxValue)) ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (touchStateListener != null) {
                    touchStateListener.onTouchStart();
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (touchStateListener != null) {
                    touchStateListener.onTouchEnd(minValue, maxValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = valueOf(x);
        if (dragging != 0 && minValue == maxValue && value != minValue) {
            dragging = value > minValue ? 2 : 1;
        }
        if (dragging == 1) {
            minValue = Math.min(value, maxValue);
        } else if (dragging == 2) {
            maxValue = Math.max(value, minValue);
        } else {
            return;
        }
        invalidate();
        if (rangeChangedListener != null) {
            rangeChangedListener.onRangeChanged(this, minValue, maxValue);
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar seekBar, float minValue, float maxValue);
    }

    public interface OnTouchStateListener {
        void onTouchStart();

        void onTouchEnd(float minValue, float maxValue);
    }
}
