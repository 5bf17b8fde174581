/*
 * Draws a segmented recording progress bar: each finished take is a coloured band, thin white
 * split marks separate the takes, the take in progress follows them, and a blinking cursor sits at
 * the end. Callers set the max and min durations, pass the total elapsed time to setProgress while
 * recording, and call split when a take ends. They may also mark the last take pending with
 * markLastPending or drop it with deleteLastSegment. segments holds pairs of a recorded take
 * followed by a zero-length split entry, and completedDuration sums the takes. A Handler toggles
 * the cursor every 500 ms while not recording.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.shortvideo.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.ArrayList;

public class RecordProgressView extends View {

    private final String TAG = "RecordProgressView";

    /**
     * type picks the paint in onDraw; split entries always have duration 0 and only mark a
     * boundary.
     */
    private class Segment {
        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_PENDING = 2;
        public static final int TYPE_SPLIT = 3;

        public int type;
        public int duration;
    }

    private Paint progressPaint; //已经完成的视频的颜色
    private Paint pendingPaint; //锁定的视频的颜色
    private Paint cursorPaint; //分割线的颜色
    private int backgroundColor;
    private int progressColor;
    private int pendingColor;
    private int cursorColor;
    private LinearGradient gradient;

    /**
     * Both use the same unit as setProgress. maxDuration must be positive before the first draw,
     * or every position becomes infinite or NaN.
     */
    private int minDuration;
    private int maxDuration;

    private int completedDuration; //已经录完的视频文件总和
    private ArrayList<Segment> segments; //已经完成的视频片段
    private Segment currentSegment; //正在录制的视频段
    private boolean pendingSplit; //是否有片段被标记为pending

    private boolean blinkOn = false; //分割线是否闪烁
    private boolean recording = false; //是否正在录制
    private Handler handler;

    public RecordProgressView(Context context) {
        super(context);
        init();
    }

    public RecordProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        progressPaint = new Paint();
        pendingPaint = new Paint();
        cursorPaint = new Paint();
        progressPaint.setAntiAlias(true);
        pendingPaint.setAntiAlias(true);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setDither(true);
        cursorPaint.setStrokeWidth(10);

        backgroundColor = getResources().getColor(R.color.color_50_persent_66);
        progressColor = getResources().getColor(R.color.publish_record_progress);
        pendingColor = getResources().getColor(R.color.publish_record_progress_pending);
        cursorColor = getResources().getColor(R.color.white);
        progressPaint.setColor(progressColor);
        pendingPaint.setColor(pendingColor);
        cursorPaint.setColor(cursorColor);

        segments = new ArrayList<>();
        currentSegment = new Segment();

        pendingSplit = false;
        handler = new Handler();

        // The cursor starts blinking as soon as the view is created, before any recording begins.
        startBlink();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The rounded-rect clip with 30 px radii makes every band below follow the bar's rounded
        // ends; restore at the end removes the clip.
        canvas.save();
        Path path = new Path();
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        path.addRoundRect(rect, 30, 30, Path.Direction.CCW);
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        //绘制已经录制的片段
        int durationCompleted = 0;
        float nowPosition = 0;
        for (Segment segment : segments) {
            // Example: with width 1000 and maxDuration 15000, a first take of 3000 gives x = 200,
            // so its band spans 0 to 200.
            float position = (float) (segment.duration + durationCompleted) / maxDuration;
            float x = getWidth() * position;
            switch (segment.type) {
                case Segment.TYPE_NORMAL:
                    canvas.drawRect(nowPosition, 0, x, getHeight(), progressPaint);
                    break;
                case Segment.TYPE_PENDING:
                    canvas.drawRect(nowPosition, 0, x, getHeight(), pendingPaint);
                    break;
                case Segment.TYPE_SPLIT:
                    // A split entry has duration 0, so x equals nowPosition and the mark is a 2dp
                    // strip ending at the take boundary.
                    canvas.drawRect(nowPosition - ResourceUtils.dp2px(2), 0, x, getHeight(), cursorPaint);
                    break;
            }
            nowPosition = x;
            durationCompleted += segment.duration;
        }
        //绘制当前片段
        if (null != currentSegment && 0 != currentSegment.duration) {
            canvas.drawRect(nowPosition, 0, nowPosition + (float) currentSegment.duration / maxDuration * getWidth(), getHeight(), progressPaint);
            nowPosition = nowPosition + (float) currentSegment.duration / maxDuration * getWidth();
        }

        //绘制最短上传进度
        if (currentSegment.duration + durationCompleted < minDuration) {
            float minPosition = (float) minDuration / maxDuration;
            float minX = getWidth() * minPosition;
            canvas.drawRect(minX, 0, (float) minDuration / maxDuration * getWidth() + getResources().getDimension(R.dimen.publish_ugc_progress_min_pos), getHeight(), cursorPaint);
        }
        //绘制录制分割线
        if (blinkOn || recording) {
            canvas.drawRect(nowPosition, 0, nowPosition + getResources().getDimension(R.dimen.publish_ugc_progress_cursor), getHeight(), cursorPaint);
        }
        canvas.restore();
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    //开始显示/更新当前进度
    public void setProgress(int duration) {
        recording = true;
        stopBlink();
        if (pendingSplit) {
            for (Segment segment : segments) {
                if (segment.type == Segment.TYPE_PENDING) {
                    segment.type = Segment.TYPE_NORMAL;
                    pendingSplit = false;
                    break;
                }
            }
        }
        currentSegment.type = Segment.TYPE_NORMAL;
        currentSegment.duration = duration - completedDuration;
        invalidate();
    }

    //移动进度，完成一段视频。添加分割线
    public void split() {
        // Moves the current take into segments and then appends a zero-length split entry, so
        // after each split the list ends with a take followed by a split.
        recording = false;
        completedDuration += currentSegment.duration;
        segments.add(currentSegment);
        currentSegment = new Segment();

        Segment split = new Segment();
        split.type = Segment.TYPE_SPLIT;
        split.duration = 0;
        segments.add(split);
        startBlink();
        invalidate();
    }

    /**
     * 将上一段标记为pending type
     */
    public void markLastPending() {
        // Index size-2 is the take before the trailing split entry; fewer than two entries means
        // no take has been finished yet.
        if (segments.size() < 2) {
            return;
        }
        segments.get(segments.size() - 2).type = Segment.TYPE_PENDING;
        pendingSplit = true;
        invalidate();
    }


    public void deleteLastSegment() {
        // Removes the trailing split and the take before it, and subtracts that take from
        // completedDuration so the next setProgress measures from the earlier boundary.
        if (segments.size() >= 2) {
            segments.remove(segments.size() - 1);
            Segment lastSegment = segments.remove(segments.size() - 1);
            completedDuration -= lastSegment.duration;
        }
        invalidate();
    }

    public int getList() {
        // Counts list entries including split entries, so two finished takes give 4; an empty list
        // gives -1.
        return segments != null && segments.size() > 0 ? segments.size() : -1;
    }

    private void startBlink() {
        if (handler != null) {
            // Removing first keeps at most one blink task queued.
            handler.removeCallbacks(blinkTask);
            handler.postDelayed(blinkTask, 500);
        }
    }

    private void stopBlink() {
        if (handler != null) {
            // Clears every queued callback on this handler, and the blink task is the only one
            // queued here.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Once the handler is null, startBlink does nothing and the cursor stops blinking.
            handler = null;
        }
    }

    //闪烁的进度线
    private Runnable blinkTask = new Runnable() {
        @Override
        public void run() {
            blinkOn = !blinkOn;
            // Each run reschedules itself, so the blinking continues until stopBlink or release
            // removes it.
            handler.postDelayed(blinkTask, 500);
            invalidate();
        }
    };

}
