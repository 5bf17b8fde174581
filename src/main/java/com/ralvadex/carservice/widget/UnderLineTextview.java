/*
 * Draws a colored underline beneath each laid-out line of a TextView's text. The color and height
 * come from styled XML attributes read once in init, with red and 2dp as defaults. The setters can
 * change them later and call invalidate, so onDraw runs again with the new values. onDraw first
 * lets the normal text draw. Then, for each line, it measures the start and end x positions from
 * the Layout and strokes a line below that line's baseline.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

import com.ralvadex.carservice.R;

/**
 * Displays text that is underlined
 */
public class UnderLineTextview extends AppCompatTextView {

    private int underLineColor;
    private float strokeWidth;
    private float density;
    private TypedArray styledAttributes;
    private Rect bounds;
    private Paint paint;
    private float lineStartX;
    private float lineEndX;
    private int lineStart;
    private int lineEnd;
    private float charWidth;

    public UnderLineTextview(Context context) {
        this(context, null);
    }

    public UnderLineTextview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineTextview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        density = context.getResources().getDisplayMetrics().density;
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.carservice_UnderlineTextView, defStyleAttr, 0);
        underLineColor = styledAttributes.getColor(R.styleable.carservice_UnderlineTextView_carservice_underline_color, Color.RED);
        // The default height is 2dp in pixels, for example 6px on a screen with density 3.0.
        strokeWidth = styledAttributes.getDimension(R.styleable.carservice_UnderlineTextView_carservice_underline_height, density * 2);
        // The TypedArray is only read before this recycle call and must not be touched after it.
        styledAttributes.recycle();
        bounds = new Rect();
        paint = new Paint();
        // drawLine draws with the stroke width, so setStrokeWidth in onDraw controls the
        // underline's thickness.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(underLineColor);
        paint.setStrokeWidth(strokeWidth);

        int lineCount = getLineCount();
        Layout layout = getLayout();

        for (int i = 0; i < lineCount; i++) {
            // getLineBounds fills bounds and returns the baseline y of line i in view coordinates,
            // top padding included.
            int baseLineY = getLineBounds(i, bounds);
            lineStart = layout.getLineStart(i);
            lineEnd = layout.getLineEnd(i);
            lineStartX = layout.getPrimaryHorizontal(lineStart);
            // The width of the line's first character is estimated as the x gap between its first
            // two offsets. It is then added to the last character's start x to reach the line's
            // end. For example, if the first character spans 0–10px and the last one starts at
            // 90px, the underline runs from 0 to 100px.
            charWidth = layout.getPrimaryHorizontal(lineStart + 1) - lineStartX;
            lineEndX = layout.getPrimaryHorizontal(lineEnd - 1) + charWidth;
            // Layout x positions are relative to the text area, so the total left padding is
            // added. The line sits four stroke widths below the baseline: with 2dp at density 2
            // (4px), that is 16px down.
            canvas.drawLine(lineStartX + getTotalPaddingLeft(), baseLineY + strokeWidth * 4, lineEndX + getTotalPaddingLeft(), baseLineY + strokeWidth * 4, paint);
        }
    }

    /**
     * Get the underline color
     *
     * @return color int of the underline
     */
    public int getUnderLineColor() {
        return underLineColor;
    }

    /**
     * Set the underline color
     *
     * @param color color int of the underline
     */
    public void setUnderLineColor(int color) {
        underLineColor = color;
        invalidate();
    }

    /**
     * Get the underline height
     *
     * @return line height of the underline
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Set the underline height
     *
     * @param width line height of the underline
     */
    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }
}
