package com.ralvadex.shortvideo.editor.common.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The cut frame over the thumbnail strip: a left and a right handle that mark the kept part of the
 * video. Dragging a handle keeps the range between the minimum and maximum lengths and reports it
 * while dragging and when let go.
 */
public class CutContainer extends View {

    public interface CutRangeListener {
        void onRangeChanging(long startTime, long endTime);

        void onRangeFinished(long startTime, long endTime);
    }

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float handleWidth;
    private TimelineController timeline;
    private long minDuration;
    private long maxDuration;
    private long startTime;
    private long endTime;
    private int dragging = NONE;
    private CutRangeListener listener;

    public CutContainer(Context context) {
        super(context);
        handleWidth = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.parseColor("#24E2FF"));
        shadePaint.setColor(0x99000000);
    }

    /**
     * Sets the timeline and the limits; the range starts at start and reaches as far as the video
     * and the maximum length allow.
     */
    public void setup(TimelineController timeline, long start, long duration, long minDuration, long maxDuration) {
        this.timeline = timeline;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration > 0 ? maxDuration : duration;
        this.startTime = start;
        this.endTime = Math.min(duration, start + this.maxDuration);
        invalidate();
    }

    public void setDurationChangeListener(CutRangeListener listener) {
        this.listener = listener;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setRange(long start, long end) {
        this.startTime = start;
        this.endTime = end;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (timeline == null) {
            return;
        }
        float left = timeline.timeToPx(startTime);
        float right = timeline.timeToPx(endTime);
        int height = getHeight();
        canvas.drawRect(0, 0, left, height, shadePaint);
        canvas.drawRect(right, 0, getWidth(), height, shadePaint);
        canvas.drawRect(left, 0, left + handleWidth, height, framePaint);
        canvas.drawRect(right - handleWidth, 0, right, height, framePaint);
        canvas.drawRect(left, 0, right, handleWidth / 3, framePaint);
        canvas.drawRect(left, height - handleWidth / 3, right, height, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (timeline == null) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float left = timeline.timeToPx(startTime);
                float right = timeline.timeToPx(endTime);
                if (Math.abs(x - left) <= handleWidth * 2) {
                    dragging = LEFT;
                } else if (Math.abs(x - right) <= handleWidth * 2) {
                    dragging = RIGHT;
                } else {
                    dragging = NONE;
                }
                return dragging != NONE;
            case MotionEvent.ACTION_MOVE:
                long time = timeline.pxToTime(x);
                if (dragging == LEFT) {
                    startTime = Math.max(Math.max(0, endTime - maxDuration), Math.min(time, endTime - minDuration));
                } else if (dragging == RIGHT) {
                    endTime = Math.min(Math.min(timeline.getDuration(), startTime + maxDuration), Math.max(time, startTime + minDuration));
                } else {
                    return false;
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanging(startTime, endTime);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != NONE && listener != null) {
                    listener.onRangeFinished(startTime, endTime);
                }
                dragging = NONE;
                return true;
            default:
                return false;
        }
    }
}
