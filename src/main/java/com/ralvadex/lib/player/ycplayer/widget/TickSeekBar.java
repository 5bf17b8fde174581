/*
 * A seek bar that paints coloured rectangular markers at chosen progress positions and keeps the
 * thumb drawn above them. onMeasure caches the padding, the height and the
 * pixels-per-progress-unit interval. onDraw lets the base class draw the track and thumb, paints
 * the markers over them, then calls the base class's non-public drawThumb by reflection so the
 * thumb ends up on top. setTicks copies the caller's list, makes sure the paint exists and
 * requests a redraw. Marker size is set only by the two-argument constructor, and only when it
 * receives non-null attributes.
 */
package com.ralvadex.lib.player.ycplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.AbsSeekBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 带刻度的seekbar
 */
public class TickSeekBar extends AppCompatSeekBar{
    /**
     * Used as half the drawn width: a marker spans x - tickWidth to x + tickWidth, so 6 gives a
     * 12-pixel marker.
     */
    private int tickWidth;
    private int tickHeight;
    private float tickRadius;

    /**
     * A private copy made by replaceTicks; null or empty means drawTicks paints nothing.
     */
    private List<Tick> ticks;

    private Paint tickPaint;
    private float paddingTop;
    private int paddingLeft;
    private float startX;
    private float endX;
    /**
     * Pixels per progress unit, so a position in progress units maps straight to an x offset
     * inside the padded track.
     */
    private float tickInterval;
    private int maxValue;
    private int measuredHeight;
    private boolean showTicks;
    /**
     * Reflective handle to AbsSeekBar.drawThumb, looked up on the first draw and reused after
     * that.
     */
    private Method drawThumbMethod;

    public TickSeekBar(Context context) {
        super(context);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initPaint();
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No attribute values are read; a non-null set only switches on fixed 6 by 6 markers and
     * showTicks.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (null == attrs) {
            return;
        }
        tickWidth = 6;
        tickHeight = 6;
        showTicks = true;
    }

    /**
     * Creates the paint once, so the calls from the constructor and from every setTicks share it.
     * SRC_IN mode draws marker colour only where the destination already has pixels.
     */
    private void initPaint() {
        if (null == tickPaint) {
            tickPaint = new Paint();
            tickPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        tickPaint.setAntiAlias(true);
    }

    /**
     * Reads the measured size, so it must run after super.onMeasure. Example: width 320, left and
     * right padding 10, max 100 gives (320 - 20) / 100 = 3.0.
     */
    private void updateMeasureValues() {
        int measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        maxValue = getMax();
        tickInterval = (float) (measuredWidth - paddingLeft - paddingRight) / (float) maxValue;
        this.paddingTop = paddingTop;
        this.startX = getPaddingLeft();
        this.endX = getMeasuredWidth() - getPaddingRight();
    }

    private void replaceTicks(List<Tick> newTicks) {
        // Copying keeps later adds or removals on the caller's list out of what is drawn; null
        // stays null.
        ticks = null == newTicks ? null : new ArrayList<Tick>(newTicks);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateMeasureValues();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
        // If the reflective lookup or call fails, the trace is printed and the thumb stays under
        // the markers from super.onDraw.
        try {
            // 刻度绘制在滑块下方，需要再次绘制滑块
            if (null == drawThumbMethod) {
                drawThumbMethod = AbsSeekBar.class.getDeclaredMethod("drawThumb", Canvas.class);
            }
            drawThumbMethod.setAccessible(true);
            drawThumbMethod.invoke(this, canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void drawTicks(Canvas canvas) {
        if (null == ticks || 0 == ticks.size()) {
            return;
        }

        for (int index = 0; index < ticks.size(); index ++) {
            // Position is in progress units. Position 50 with an interval of 3.0 gives x = 150
            // from the track's left edge, after the left padding.
            float x = startX + tickInterval * ticks.get(index).getPosition();
            // bounds is not used in the position maths; markers are centred on the view height,
            // not on the thumb.
            Rect bounds = getThumb().getBounds();
            float centerY = measuredHeight / 2.0F;
            // Example: height 40, paddingTop 4, tickWidth 6 gives top 4 + 20 - 3 = 21, and with
            // tickHeight 6 the bottom is 27.
            float top = paddingTop + centerY - tickWidth / 2.0F;

            RectF rectF = new RectF(x - tickWidth, top, x + tickWidth, tickHeight + top);
            // The Tick colour is treated as a colour resource id and resolved on every draw, not
            // used as an ARGB value.
            tickPaint.setColor(getResources().getColor(ticks.get(index).getColor()));
            canvas.drawRect(rectF, tickPaint);
        }
    }

    /**
     * initPaint here covers seek bars built by the constructors that skip it.
     */
    public void setTicks(List<Tick> newTicks) {
        initPaint();
        replaceTicks(newTicks);
        invalidate();
    }

    /**
     * One marker: position is in progress units on the same scale as getMax, and color is a colour
     * resource id.
     */
    public static class Tick {
        private float position;
        private int color;

        public Tick(float position, int color) {
            this.position = position;
            this.color = color;
        }

        public float getPosition() {
            return position;
        }

        public void setPosition(float position) {
            this.position = position;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
