/*
 * Draws a horizontal seek bar whose progress grows as the thumb moves left, with the colored
 * progress segment running from the thumb's center to the view's right edge. onSizeChanged turns
 * the stored progress (0 to 1) into a thumb position. Touch events then move the thumb by the
 * finger's horizontal delta, and updateProgress maps the thumb position back to a 0 to 1 value
 * passed to OnSeekProgressListener. The thumb bound fields are shared state: onSizeChanged, the
 * move handler and animateToEnd write them, and onDraw reads them. A drag is a DOWN near the
 * thumb, then MOVEs, then UP or CANCEL, which call onSeekStart, onProgressChanged and onSeekStop
 * in that order.
 */
package com.ralvadex.interaction.editor.bgm.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

/**
 * 反向拖动的进度条
 * <p>
 * 1.点击形状
 * 2.进度条初始化 颜色 进度 来做一些点击前后的反馈
 * 实现进度
 * 开始拖动 拖动中 结束拖动
 * 3.逻辑模型的建立
 * 3.1.初始化参数
 * drawable的指针drawable
 * 总宽 上下边
 * 3.2.事件分发
 * 接受touch事件的起始位置
 * 接受touch事件过程中的位置填
 * 接受touch事件完成的位置
 */
public class TCReversalSeekBar extends View {

    /**
     * 拖动中进度条滑块滑动的最大距离
     */
    private int rightBound;
    /**
     * 总进度条的宽度
     */
    private int viewWidth;
    /**
     * 总高度
     */
    private int viewHeight;
    /**
     * 滑块拖动时的偏移量
     */
    private float dragOffset = 0f;
    /**
     * Optional; each callback site checks it for null, so the bar works without a listener.
     */
    private OnSeekProgressListener listener;
    /**
     * 滑块的状态Drawable
     */
    private Drawable pointerDrawable;
    /**
     * backgroundPaint fills the whole track, and progressPaint fills only the part to the right of
     * the thumb center.
     */
    private Paint backgroundPaint;
    private Paint progressPaint;

    /**
     * 滑块宽度的一半
     */
    private int thumbHalfWidth;
    /**
     * Thumb bounds in view pixels; left and right move with drags, and top and bottom span the
     * full view height after updateThumbRect.
     */
    private float thumbLeft;
    private float thumbRight;
    private float thumbTop;
    private float thumbBottom;
    /**
     * X of the previous touch event; each MOVE adds the delta from it to thumbLeft, so it must be
     * refreshed after every move.
     */
    private float lastTouchX;
    /**
     * The track runs from thumbHalfWidth to width minus thumbHalfWidth so the thumb center can
     * reach either end without the drawable leaving the view; top and bottom sit 1 dp either side
     * of the vertical center, giving a 2 dp bar.
     */
    private int trackStart;
    private int trackEnd;
    private int trackTop;
    private int trackBottom;
    private int cornerRadius;
    /**
     * Set only by a DOWN inside the touch zone; MOVE and UP do nothing while it is false.
     */
    private boolean dragging;
    /**
     * Kept between 0 and 1 and larger when the thumb sits further left; onSizeChanged reads it and
     * notifyProgress rewrites it.
     */
    private float progress;
    private static final String TAG = "ReversalSeekBar";


    public TCReversalSeekBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public TCReversalSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }


    public TCReversalSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);

    }

    /**
     * Rejects values outside 0 to 1 and only stores the value; onSizeChanged later places the
     * thumb from it.
     */
    public void setProgress(float progress) {
        if (progress < 0 || progress > 1) {
            throw new IllegalArgumentException("progress must between 0 and 1");
        }
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Loads the default cursor drawable, then lets XML attributes override the pointer drawable,
     * the colors and the starting progress. thumbHalfWidth is recomputed after the override so it
     * matches whichever drawable is kept. Without attrs the progress color is white; with attrs
     * but no progress color set, the fallback is #FF4081 instead.
     */
    private void initAttributes(AttributeSet attrs) {
        int pColor = Color.parseColor("#ffffff");
        int bColor = Color.parseColor("#BBBBBB");
        pointerDrawable = ResourceUtils.getDrawable(R.drawable.interaction_icon_seek_bar_cursor);
        thumbHalfWidth = pointerDrawable.getIntrinsicWidth() / 2;
        if (null != attrs) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.publish_TCReversalSeekBar);
            Drawable attrPointer = t.getDrawable(R.styleable.publish_TCReversalSeekBar_publish_rs_pointerBackground);
            if (null != attrPointer) {
                pointerDrawable = attrPointer;
            }
            thumbHalfWidth = pointerDrawable.getIntrinsicWidth() / 2;
            pColor = t.getColor(R.styleable.publish_TCReversalSeekBar_publish_rs_progressColor, Color.parseColor("#FF4081"));
            bColor = t.getColor(R.styleable.publish_TCReversalSeekBar_publish_rs_backgroundColor, Color.parseColor("#BBBBBB"));
            progress = t.getFloat(R.styleable.publish_TCReversalSeekBar_publish_rs_progress, 0f);
            // Recycled only after every attribute has been read from it.
            t.recycle();
        }

        // 轨道
        backgroundPaint = new Paint();
        backgroundPaint.setColor(bColor);
        // 进度
        progressPaint = new Paint();
        progressPaint.setColor(pColor);
    }

    /**
     * Rebuilds all geometry for the new size and places the thumb from progress; it also resets
     * dragOffset and lastTouchX so an earlier drag's delta is not applied again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        /**
         * trackStart,
         * trackEnd=viewWidth-thumbHalfWidth
         * 代表轨道最右侧坐标
         */

        trackStart = thumbHalfWidth;
        trackEnd = viewWidth - thumbHalfWidth;
        trackTop = h / 2 - ResourceUtils.dp2px(1.0F);
        trackBottom = h / 2 + ResourceUtils.dp2px(1.0F);
        cornerRadius = ResourceUtils.dp2px(2.0F);
        // rightBound is the full width and is the right end of both the progress segment and
        // animateToEnd's travel.
        rightBound = viewWidth;
        // Worked numbers: width 300 and half width 15 give a track from 15 to 285. Progress 1
        // gives offset 270 and thumbLeft 0, and progress 0 gives thumbLeft 270.
        float offset = (trackEnd - trackStart) * progress;
        thumbLeft = trackEnd - offset - thumbHalfWidth;
        lastTouchX = thumbLeft;
        dragOffset = 0f;
        updateThumbRect();
    }

    /**
     * Draws three layers: the full track, the progress segment from the thumb center (thumbRight -
     * thumbHalfWidth) to rightBound, then the thumb drawable on top. The segment is skipped once
     * thumbRight reaches rightBound, which is the progress 0 position.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF backgroundRect = new RectF();
        backgroundRect.left = trackStart;
        backgroundRect.right = trackEnd;
        backgroundRect.top = trackTop;
        backgroundRect.bottom = trackBottom;
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        if (thumbRight < rightBound) {
            RectF progressRect = new RectF();
            progressRect.left = thumbRight - thumbHalfWidth;
            progressRect.top = trackTop;
            progressRect.right = rightBound;
            progressRect.bottom = trackBottom;
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
        }
        Rect bondsRect = new Rect();
        bondsRect.left = (int) thumbLeft;
        bondsRect.top = (int) thumbTop;
        bondsRect.right = (int) thumbRight;
        bondsRect.bottom = (int) thumbBottom;
        pointerDrawable.setBounds(bondsRect);
        pointerDrawable.draw(canvas);
    }

    /**
     * Returns false for every event while disabled. Returning false from ACTION_DOWN, as for a
     * touch outside the thumb zone, means Android sends this view no further events of that
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handled = handleTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handled = handleTouchMove(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                // CANCEL is treated like UP, so an interrupted drag still clears dragging and
                // calls onSeekStop.
                case MotionEvent.ACTION_UP:
                    handled = handleTouchUp(event);
                    break;
            }
        }

        return handled;
    }

    private boolean handleTouchUp(MotionEvent event) {
        boolean handled = false;

        float motionX = event.getX();
        float motionY = event.getY();

        if (dragging) {
            dragging = false;
            if (null != listener) {
                listener.onSeekStop();
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Moves the thumb by the finger's delta since the last event, clamps it, redraws and reports
     * progress. Example: lastTouchX 100 and eventX 90 give dragOffset -10, so thumbLeft drops by
     * 10 and progress rises.
     */
    private boolean handleTouchMove(MotionEvent event) {
        boolean handled;
        float eventX = event.getX();
        float eventY = event.getY();
        if (dragging) {
            dragOffset = eventX - lastTouchX;
            updateThumbRect();
            // Once the thumb center reaches trackStart, the thumb is pinned at the view's left
            // edge, and updateProgress then reports exactly 1.
            if (thumbRight - thumbHalfWidth <= trackStart) {
                thumbLeft = 0f;
                thumbRight = thumbLeft + pointerDrawable.getIntrinsicWidth();
            }

            // Once the center reaches trackEnd, the thumb's right side is pinned to the view
            // width, which is reported as 0.
            if (thumbLeft + thumbHalfWidth >= trackEnd) {
                thumbRight = viewWidth;
                thumbLeft = viewWidth - pointerDrawable.getIntrinsicWidth();
            }
            invalidate();
            updateProgress();
            // Set after the clamps, so the next delta is measured from this finger position and
            // not from the clamped thumb.
            lastTouchX = eventX;
            handled = true;

        } else {
            handled = false;
        }
        return handled;
    }

    // 滑块越靠左，进度越大
    private void updateProgress() {
        // Maps the thumb center s to (trackEnd - s) / (trackEnd - trackStart). With width 300 and
        // half width 15, thumbLeft 120 gives s 135 and progress 150 / 270 ≈ 0.56. The pinned edge
        // positions skip the formula and report 1 or 0 directly.
        if (thumbLeft == 0) {
            notifyProgress(1);
        } else if (thumbRight == viewWidth) {
            notifyProgress(0);
        } else {
            float s = thumbLeft + thumbHalfWidth;
            if (s == trackEnd) {
                notifyProgress(0);
            } else {
                notifyProgress(Math.abs(trackEnd - s) / (trackEnd - trackStart) * 1f);
            }
        }
    }

    /**
     * The one place where progress is stored and the listener is told; dragging and animateToEnd
     * both go through it.
     */
    private void notifyProgress(float progress) {
        this.progress = progress;
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    /**
     * Starts a drag only when the touch lands within 100 px of the thumb on either side, which
     * widens the thumb's hit area. onSeekStart fires before dragging is set, and lastTouchX is
     * reset to the finger so the first MOVE measures from here.
     */
    private boolean handleTouchDown(MotionEvent event) {
        boolean handled;
        float eventX = event.getX();
        float eventY = event.getY();
        if (eventX >= thumbLeft - 100 && eventX <= thumbRight + 100) {
            if (null != listener) {
                listener.onSeekStart();
            }
            dragging = true;
            handled = true;
            lastTouchX = eventX;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Shifts the thumb by dragOffset from its current thumbLeft, using computeThumbX, and keeps
     * the drawable's intrinsic width; the height always fills the view.
     */
    private void updateThumbRect() {
        float left = computeThumbX(dragOffset);
        float right = left + pointerDrawable.getIntrinsicWidth();
        thumbLeft = left;
        thumbRight = right;
        thumbTop = 0f;
        thumbBottom = viewHeight;
    }

    /**
     * This moves the thumb over 200 ms until its right side meets rightBound, and reports
     * progress 0.
     */
    public void animateToEnd() {
        // Each frame rewrites only thumbLeft and thumbRight and invalidates; dragOffset and
        // lastTouchX stay as they were.
        ValueAnimator v = ValueAnimator.ofFloat(thumbLeft, rightBound - pointerDrawable.getIntrinsicWidth());
        v.setInterpolator(new AccelerateDecelerateInterpolator());
        v.setDuration(200);
        v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbLeft = (Float) animation.getAnimatedValue();
                thumbRight = thumbLeft + pointerDrawable.getIntrinsicWidth();
                invalidate();
            }
        });
        v.start();
        // Progress 0 is reported as soon as the animation starts, not when it ends.
        notifyProgress(0);
    }

    private float computeThumbX(float offset) {
        float thumbX = 0f;
        thumbX = thumbLeft + offset;
        return thumbX;
    }

    public void setOnSeekProgressListener(OnSeekProgressListener l) {
        listener = l;
    }

    /**
     * Disabling blocks touch handling, because onTouchEvent checks isEnabled, and swaps in the
     * disabled cursor and colors.
     */
    public void setProgressEnable(boolean enable) {
        setEnabled(enable);
        updateEnabledState(enable);
        invalidate();
    }

    /**
     * Reloads the cursor drawable for the given state and refreshes thumbHalfWidth; enabled uses
     * R.color.white for progress on an R.color.publish_video_color_blue track, and disabled uses
     * R.color.color_49 for both.
     */
    private void updateEnabledState(boolean enable) {
        int pColor = 0;
        int bColor = 0;
        pointerDrawable = ResourceUtils.getDrawable(enable ? R.drawable
                .interaction_icon_seek_bar_cursor : R.drawable.interaction_icon_seek_bar_cursor_dissable);
        thumbHalfWidth = pointerDrawable.getIntrinsicWidth() / 2;
        pColor = ResourceUtils.getColor(enable ? R.color.white : R.color.color_49);
        bColor = ResourceUtils.getColor(enable ? R.color.publish_video_color_blue : R.color.color_49);
        backgroundPaint.setColor(bColor);
        progressPaint.setColor(pColor);
    }

    /**
     * onSeekStart and onSeekStop bracket a drag, while onProgressChanged also fires from
     * animateToEnd outside any drag.
     */
    public interface OnSeekProgressListener {
        void onSeekStart();

        void onProgressChanged(float p);

        void onSeekStop();
    }
}
