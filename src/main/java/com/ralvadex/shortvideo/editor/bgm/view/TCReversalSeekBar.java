/*
 * Draws a horizontal seek bar whose progress runs from right to left. Progress 0 puts the pointer
 * at the right end, 1 puts it at the left end, and the filled part of the track lies to the right
 * of the pointer. onSizeChanged turns the stored progress into a pointer position. Touch handling
 * moves the pointer by the finger's change in x and clamps it to either end, and
 * updateProgressFromPointer turns that position back into progress and reports it to the listener.
 * onDraw paints from the pointer rectangle held in the four thumb fields, so each change to them
 * is followed by invalidate().
 */
package com.ralvadex.shortvideo.editor.bgm.view;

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

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;

/**
 * 反向SeekBar
 * 1.从右至左
 * 2.paddingLeft,paddingRight取决于pointer的宽度
 */

public class TCReversalSeekBar extends View {
    // 客户端可以设定的高度和背景
    // 我们控制的是两部分的宽
    // 进度改变触发回调
    private static final String TAG = "ReversalSeekBar";
    private float lastTouchX;
    private boolean dragging;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Drawable pointerDrawable;
    private int viewHeight;
    private int viewWidth;
    private int trackTop;
    private int trackBottom;
    private int trackRight;
    private int trackLeft;
    /**
     * Extra horizontal reach on each side of the pointer within which a press starts a drag. It is
     * in raw pixels, not dp.
     */
    private static final float THUMB_OFFSET = 100;
    private int cornerRadius;
    private float progress;
    /**
     * Left edge of the pointer drawable. The pointer's centre, which progress is computed from, is
     * this plus pointerHalfWidth.
     */
    private float thumbLeft;
    private float thumbTop;
    private float thumbRight;
    private float thumbBottom;
    /**
     * Set to the view width in onSizeChanged. The progress fill ends here, and at progress 0 the
     * pointer sits flush against it.
     */
    private int rightLimit;
    private int pointerHalfWidth;
    /**
     * Change in touch x since the previous move event, which updatePointerPosition adds to
     * thumbLeft. It is a delta and not a total, because lastTouchX advances on each move.
     */
    private float dragOffset = 0;

    /**
     * 进度回调
     */
    public interface SeekProgressListener{
        /**
         * 返回新的进度值
         * @param newProgress
         */
        void onProgressChanged(float newProgress);

        /**
         * 用户开始进度控制
         */
        void onSeekStart();

        /**
         * 用户结束进度控制
         */
        void onSeekEnd();
    }

    /**
     * Optional: every notification checks it for null, so the bar still moves when no listener is
     * set.
     */
    private SeekProgressListener seekListener;

    public TCReversalSeekBar(Context context) {
        super(context);
        initAttributes(null);
        // This constructor has no attributes to read and initAttributes(null) sets no pointer, so
        // the enabled cursor drawable is loaded here directly.
        pointerDrawable = DensityUtils2.getDrawable(R.drawable.shortvideo_icon_seek_bar_cursor);
        pointerHalfWidth = pointerDrawable.getIntrinsicWidth()/2;
    }

    public TCReversalSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Here the pointer drawable and its half width come only from the pointerBackground
        // attribute read in initAttributes.
        initAttributes(attrs);
    }

    public TCReversalSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 设置进度
     *
     * @param newProgress 不能超过1f
     */
    public void setProgress(float newProgress){
        // Rejects values outside 0..1; 0 and 1 themselves are accepted.
        if(newProgress<0 ||newProgress>1){
            throw new IllegalArgumentException("progress must between 0 and 1");
        }
        // Only stores the value. The pointer is placed from progress in onSizeChanged, so a call
        // after layout changes getProgress but not the drawn pointer until the size changes again.
        this.progress = newProgress;
    }

    public float getProgress(){
        return this.progress;
    }

    /**
     * 初始化view的属性
     *  progressColor,backgroundColor,progress,pointerBackground
     */
    private void initAttributes(AttributeSet attrs) {
        int progressColor = Color.parseColor("#ffffff");
        int backgroundColor = Color.parseColor("#BBBBBB");

        if(attrs!=null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.publish_TCReversalSeekBar);
            pointerDrawable= typedArray.getDrawable(R.styleable.publish_TCReversalSeekBar_publish_rs_pointerBackground);
            pointerHalfWidth=pointerDrawable.getIntrinsicWidth()/2;
            progressColor = typedArray.getColor(R.styleable.publish_TCReversalSeekBar_publish_rs_progressColor, Color.parseColor("#FF4081"));
            backgroundColor = typedArray.getColor(R.styleable.publish_TCReversalSeekBar_publish_rs_backgroundColor, Color.parseColor("#BBBBBB"));
            // Initial progress from XML, 0 if the attribute is absent. Unlike setProgress, this
            // value is not range-checked.
            progress = typedArray.getFloat(R.styleable.publish_TCReversalSeekBar_publish_rs_progress, 0);
            typedArray.recycle();
        }
        backgroundPaint=new Paint();
        backgroundPaint.setColor(backgroundColor);
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth=w;
        viewHeight=h;
        // Insetting both ends by half the pointer width lets the pointer's centre cover the whole
        // track while the drawable stays inside the view.
        trackLeft=pointerHalfWidth;
        trackRight=viewWidth-pointerHalfWidth;
        // The track is 2 dp tall and centred vertically. For example, height 40 with 1 dp = 3 px
        // gives top 17 and bottom 23.
        trackTop=viewHeight/2- DensityUtils2.dp2px(1.0F);
        trackBottom=viewHeight/2+ DensityUtils2.dp2px(1.0F);
        cornerRadius= DensityUtils2.dp2px(2.0F);
        rightLimit=viewWidth;
        // Progress is measured from the right. Example: width 300, pointer 20 wide (half 10),
        // progress 0.5: track 10..290 (length 280), so thumbLeft = 290 - 140 - 10 = 140.
        thumbLeft=trackRight-progress*(trackRight-trackLeft)-pointerHalfWidth;
        lastTouchX=thumbLeft;
        // Cleared so that updatePointerPosition keeps thumbLeft as computed above, instead of
        // shifting it by the last drag delta.
        dragOffset=0;
        // Fills thumbRight, thumbTop and thumbBottom from thumbLeft. onDraw needs all four.
        updatePointerPosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景
        RectF backgroundTrack = new RectF();
        backgroundTrack.left= trackLeft;
        backgroundTrack.right= trackRight;
        backgroundTrack.top= trackTop;
        backgroundTrack.bottom= trackBottom;
        canvas.drawRoundRect(backgroundTrack,cornerRadius,cornerRadius,backgroundPaint);
        //绘制进度(路过指针)
        if(thumbRight< rightLimit){
            //不到达右边界才绘制
            RectF progressTrack = new RectF();
            progressTrack.left= thumbRight -pointerHalfWidth;
            progressTrack.top= trackTop;
            progressTrack.right= rightLimit;
            progressTrack.bottom= trackBottom;
            canvas.drawRoundRect(progressTrack,cornerRadius,cornerRadius, progressPaint);
        }
        //绘制指针
        Rect pointerBounds = new Rect();
        pointerBounds.left= (int) thumbLeft;
        pointerBounds.top= (int) thumbTop;
        pointerBounds.right= (int) thumbRight;
        pointerBounds.bottom= (int) thumbBottom;
        pointerDrawable.setBounds(pointerBounds);
        pointerDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled also refuses the DOWN event, so the rest of that gesture
        // is not delivered to this view.
        if(!isEnabled()){
            return false;
        }
        boolean handle = false;
        switch (event.getAction()){
            //有时候点击但是不松开,直接跳过Action_up
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handle= onTouchUp(event);
                break;
            case MotionEvent.ACTION_DOWN:
                handle= onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handle= onTouchMove(event);
                break;
        }
        return handle;
    }

    private boolean onTouchUp(MotionEvent event) {
        float evX = event.getX();
        float evY = event.getY();

        // Only a gesture that began as a drag ends one, so onSeekEnd pairs with the onSeekStart
        // from onTouchDown.
        if(dragging) {
            dragging = false;

            if(null != seekListener) {
                seekListener.onSeekEnd();
            }

            return true;
        }

        return false;
    }

    private boolean onTouchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if(dragging) {

            // Measured from the previous move, not from the press, so the pointer follows the
            // finger without jumping to it.
            dragOffset = x - lastTouchX;
            //按拖动距离移动指针
            updatePointerPosition();
            // When the pointer's centre passes the track's left end, the pointer is pinned flush
            // to the view's left edge, which updateProgressFromPointer reads as progress 1.
            if(thumbRight-pointerHalfWidth<=trackLeft){
                //到达左边界
                thumbLeft=0;
                thumbRight = thumbLeft+ pointerDrawable.getIntrinsicWidth();
            }
            // Past the right end the pointer is pinned flush to rightLimit, read as progress 0.
            // Example: width 300, half width 10, thumbLeft 285 gives centre 295 >= 290, so
            // thumbLeft becomes 280.
            if(thumbLeft+pointerHalfWidth>=trackRight){
                //到达右边界
                thumbRight= rightLimit;
                thumbLeft= rightLimit - pointerDrawable.getIntrinsicWidth();
            }

            invalidate();
            // Progress is reported on every move, even when the pointer was already clamped and
            // the value is unchanged.
            updateProgressFromPointer();
            // 获取滑动的距离,更新当前进度,更新UI
            lastTouchX = x;
            return true;
        }

        return false;
    }

    private void updateProgressFromPointer() {
        // The exact comparisons hold because the clamping in onTouchMove assigns exactly 0 and
        // rightLimit.
        if(thumbLeft==0){
            notifyProgress(1);
        }else if(thumbRight== rightLimit){
            notifyProgress(0);
        }else{
            float pointerLeft = thumbLeft +pointerHalfWidth;
            if(pointerLeft== trackRight){
                notifyProgress(0);
            }else{
                // Example: track 10..290, thumbLeft 140, half width 10: centre is 150, so (290 -
                // 150) / 280 = 0.5.
                notifyProgress(1*Math.abs( trackRight -pointerLeft)/ (trackRight-trackLeft));
            }
        }
    }
    //回调通知
    private void notifyProgress(float currentProgress) {
        // Keeps getProgress in step with what listeners were told.
        this.progress=currentProgress;
        if(null!=seekListener){
            seekListener.onProgressChanged(currentProgress);
        }
    }

    private float computeLeft(float dragOffset) {
        return thumbLeft +dragOffset;
    }

    private boolean onTouchDown(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        // Only x is tested, so a press anywhere in the view's height counts. A press outside this
        // band returns false, and no drag starts.
        if (x >=thumbLeft-THUMB_OFFSET && x <= thumbRight+ THUMB_OFFSET){
            // 仅当坐标落在指针附近才允许滑动
            if(null != seekListener) {
                seekListener.onSeekStart();
            }
            dragging = true;
            // The press point becomes the reference for the first move's delta, so the pointer
            // starts moving from where it is and not from under the finger.
            lastTouchX = x;
            return true;
        }
        return false;
    }

    private void updatePointerPosition() {
        float left = computeLeft(dragOffset);
        float right=left+ pointerDrawable.getIntrinsicWidth();
        this.thumbLeft=left;
        this.thumbRight=right;
        this.thumbTop=0;
        this.thumbBottom=viewHeight;
    }

    public void animateToEnd(){
        //开始动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(thumbLeft, rightLimit -pointerDrawable.getIntrinsicWidth());
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbLeft = (Float) animation.getAnimatedValue();
                thumbRight=thumbLeft+pointerDrawable.getIntrinsicWidth();
                //重绘
                invalidate();
            }
        });
        valueAnimator.start();
        // Listeners are told progress 0 at once, when the animation starts, not when it finishes.
        notifyProgress(0);
    }

    public void setOnSeekProgressListener(SeekProgressListener listener){
        this.seekListener = listener;
    }

    public void setProgressEnable(boolean enabled) {

        // setEnabled makes onTouchEvent refuse touches while disabled. The pointer drawable and
        // the paints are swapped separately below.
        setEnabled(enabled);

        applyEnabledState(enabled);
        //重绘
        invalidate();
    }

    private void applyEnabledState(boolean enabled) {
        //切换图片
        int drawableId = enabled ? R.drawable.shortvideo_icon_seek_bar_cursor : R.drawable.shortvideo_icon_seek_bar_cursor_dissable;
        pointerDrawable = DensityUtils2.getDrawable(drawableId);
        // trackLeft and trackRight are recomputed only in onSizeChanged, so they keep the previous
        // half width until the next size change.
        pointerHalfWidth=pointerDrawable.getIntrinsicWidth()/2;
        //切换背景色
        int progressColor = DensityUtils2.getColor(enabled ? R.color.white : R.color.color_49);
        int backgroundColor = DensityUtils2.getColor(enabled ? R.color.publish_video_color_blue : R.color.color_49);
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);

    }

}
