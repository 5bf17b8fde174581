/*
 * Draws a recording progress bar: finished segments as filled blocks scaled against maxDuration,
 * then the segment being recorded, a mark at minDuration until the total reaches it, and a cursor
 * at the end. Callers pass the total recorded time to setProgress, call commitSegment to close a
 * segment, and call markLastForDelete then deleteLastSegment to undo one. Each committed segment
 * is followed in the list by a zero-length marker segment, so undo always works on the last two
 * entries. While not recording, a Handler toggles the cursor every 500 ms; release stops it.
 */
package com.drarono.autoeasy.module.shortvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.autoeasy.R;

import java.util.ArrayList;
import java.util.Iterator;

public class RecordProgressView extends View
{
    private final String TAG = "RecordProgressView";

    //绘制各个节点的时候用的，目前都是纯色
    private Paint segmentPaint;
    private Paint deletePaint;
    private Paint cursorPaint;
    private int   backgroundColor;
    private int   segmentColor;
    private int   deleteColor;
    private int   cursorColor;

    /**
     * Divisor for every width in onDraw, so it must be set through setMaxDuration before the view
     * draws, in the same unit as the times given to setProgress.
     */
    private int           maxDuration;
    private int           minDuration;
    /**
     * Sum of the durations of committed segments; setProgress subtracts it from the total time to
     * get the length of the current segment.
     */
    private int           completedDuration;
    private Handler       handler;
    private ArrayList<Segment> segments;
    private Segment       currentSegment;
    /**
     * Set by markLastForDelete; setProgress clears it when it turns the marked segment back to
     * normal.
     */
    private boolean       deleteMarked;
    private LinearGradient gradient;

    public RecordProgressView(Context context) {
        super(context);
        initViews();
    }

    public RecordProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecordProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews()
    {
        segmentPaint = new Paint();//普通的
        deletePaint = new Paint();//待删除
        cursorPaint = new Paint();//光标
        segmentPaint.setAntiAlias(true);
        deletePaint.setAntiAlias(true);
        cursorPaint.setAntiAlias(true);
        backgroundColor = getResources().getColor(R.color.bg_tx_progress);
        segmentColor = getResources().getColor(R.color.bg_tx_segment);
        deleteColor = getResources().getColor(R.color.bg_tx_delete);
        cursorColor = getResources().getColor(R.color.shc1);
        segmentPaint.setColor(segmentColor);
        deletePaint.setColor(deleteColor);
        cursorPaint.setColor(cursorColor);

        segments = new ArrayList<>();
        currentSegment = new Segment();
        deleteMarked = false;
        // The Handler uses the Looper of the thread that builds the view, so the blink runnable
        // runs on that thread.
        handler = new Handler();
        startBlink();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);//背景
        float lastRight = 0f;
        float totalRatio = 0f;
        float right;
        int totalDuration = 0;
        Segment seg;

        for (Iterator<Segment> iter = segments.iterator(); iter.hasNext();)
        {
            seg = iter.next();

            // Widths come from running totals, so rounding does not add up along the bar: with
            // maxDuration 10000, width 500 and segments of 2000 and 3000, the right edges are 100
            // and 250.
            totalRatio = (float) (totalDuration + seg.duration) / maxDuration;
            right = totalRatio * getWidth();
            switch (seg.state)
            {
                case Segment.STATE_NORMAL:
                    canvas.drawRect(lastRight, 0, right, getHeight(), segmentPaint);
                    break;
                case Segment.STATE_PENDING_DELETE:
                    canvas.drawRect(lastRight, 0, right, getHeight(), deletePaint);
                    break;
                case Segment.STATE_MARKER:
                    // A marker has zero duration, so its right edge equals the previous one; the
                    // rectangle is pushed left by sprout_4px so the boundary shows as a thin
                    // cursor.
                    canvas.drawRect(lastRight-getResources().getDimension(R.dimen.sprout_4px), 0, right, getHeight(), cursorPaint);
                    break;
            }
            totalDuration += seg.duration;
            lastRight = right;
        }

        //画正在编辑的段
        if(currentSegment!=null&&currentSegment.duration!=0)
        {
            canvas.drawRect(lastRight, 0, lastRight + (float) currentSegment.duration / maxDuration * getWidth(), getHeight(), segmentPaint);
            // lastRight moves to the end of the live segment so the cursor below is drawn there.
            lastRight += (float) currentSegment.duration / maxDuration * getWidth();
        }
        //未达到最短时长时，在最短时长处画标记
        if (totalDuration + currentSegment.duration < minDuration)
        {
            float min = (float) minDuration / maxDuration;
            float realMin = (float) minDuration / maxDuration * getWidth();
            canvas.drawRect(min * getWidth(), 0, realMin + getResources().getDimension(R.dimen.sprout_20px), getHeight(), cursorPaint);
        }

        //闪烁或者正在录制时，画录制光标
        if(blinkOn||recording)
        {
            canvas.drawRect(lastRight, 0,lastRight+ getResources().getDimension(R.dimen.sprout_2px), getHeight(), cursorPaint);
        }
    }

    private boolean  blinkOn = false;
    private boolean  recording = false;

    /**
     * 设置已完成时间
     *
     * @param duration
     */
    public void setProgress(int duration)
    {
        // The duration passed in is the total since the first segment: with 2000 already
        // committed, setProgress(3500) gives a current segment of 1500.
        recording = true;
        // All pending handler posts are cleared, so the blink loop stops until commitSegment
        // starts it again.
        stopBlink();
        if(deleteMarked)
        {
            for (Iterator<Segment> iter = segments.iterator(); iter.hasNext();)
            {
                Segment seg = iter.next();
                if (seg.state == Segment.STATE_PENDING_DELETE)
                {
                    seg.state = Segment.STATE_NORMAL;
                    deleteMarked = false;
                    break;
                }
            }
        }

        currentSegment.state = Segment.STATE_NORMAL;
        currentSegment.duration = duration - completedDuration;
        invalidate();
    }

    public void commitSegment()
    {
        recording = false;
        //方法提交了一段，即把当前已经提交的时间累计上
        completedDuration += currentSegment.duration;
        // The same Segment object is stored and a new one is made below, so later setProgress
        // calls cannot change committed entries.
        segments.add(currentSegment);
        //加一个指示器
        Segment seg = new Segment();
        seg.state = Segment.STATE_MARKER;
        seg.duration = 0;
        segments.add(seg);

        currentSegment = new Segment();
        startBlink();
        invalidate();
    }

    public void markLastForDelete()
    {
        // Index size-2 is the last real segment, because the last entry is always its marker.
        if (segments.size() >= 2)
        {
            segments.get(segments.size() - 2).state = Segment.STATE_PENDING_DELETE;
            deleteMarked = true;
            invalidate();
        }
    }

    public void deleteLastSegment()
    {
        if (segments.size() >= 2)
        {
            // Removes the marker first, then the segment, and takes that segment's time off
            // completedDuration so the next setProgress measures from the shorter total.
            segments.remove(segments.size() - 1);
            Segment seg = segments.remove(segments.size() - 1);
            completedDuration -= seg.duration;
        }
        invalidate();
    }

    /**
     * 某段
     */
    private class Segment
    {
        /**
         * STATE_NORMAL and STATE_PENDING_DELETE choose the paint for a block; STATE_MARKER is
         * drawn as the thin cursor at a boundary.
         */
        public static final int STATE_NORMAL = 0x1;
        public static final int STATE_PENDING_DELETE = 0x2;
        public static final int STATE_MARKER = 0x3;

        public int state;
        public int duration;//时长
    }

    public void setMaxDuration(int maximum)
    {
        maxDuration = maximum;
    }

    public void setMinDuration(int min)
    {
        minDuration = min;
    }

    /**
     * Posts itself again each time it runs, so the 500 ms toggle keeps going until its callbacks
     * are removed.
     */
    private Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            blinkOn = !blinkOn;
            handler.postDelayed(blinkRunnable, 500);
            invalidate();
        }
    };

    private void startBlink() {
        if (handler != null) {
            // Removing any earlier post first stops repeated calls from starting two loops that
            // would toggle twice as fast.
            handler.removeCallbacks(blinkRunnable);
            handler.postDelayed(blinkRunnable, 500);
        }
    }

    private void stopBlink() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // With the handler null, startBlink and stopBlink do nothing afterwards.
            handler = null;
        }
    }
}
