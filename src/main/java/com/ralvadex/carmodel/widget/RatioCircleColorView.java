package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A round swatch of a car colour. The colour string is "#RRGGBB", or several joined by commas
 * for two-tone cars, which are drawn as equal slices side by side. Light colours can get a grey
 * outline (setIsNeedWhiteStroke) so that white stays visible on white.
 */
public class RatioCircleColorView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final List<Integer> colors = new ArrayList<>();
    private int diameter;
    private boolean needWhiteStroke;

    public RatioCircleColorView(Context context) {
        this(context, null);
    }

    public RatioCircleColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioCircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFDDDDDD);
        strokePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        diameter = (int) (16 * getResources().getDisplayMetrics().density);
    }

    /**
     * The colours ("#RRGGBB" or several joined by commas) and the swatch's diameter in pixels.
     * Values that are not colours are left out.
     */
    public void setColor(String colorValue, int size) {
        colors.clear();
        if (!TextUtils.isEmpty(colorValue)) {
            for (String part : colorValue.split("[,，]")) {
                String value = part.trim();
                if (value.isEmpty()) {
                    continue;
                }
                if (!value.startsWith("#")) {
                    value = "#" + value;
                }
                try {
                    colors.add(Color.parseColor(value));
                } catch (IllegalArgumentException ignore) {
                }
            }
        }
        if (size > 0) {
            diameter = size;
        }
        requestLayout();
        invalidate();
    }

    public void setColorValue(String colorValue, int size) {
        setColor(colorValue, size);
    }

    public void setIsNeedWhiteStroke(boolean needWhiteStroke) {
        this.needWhiteStroke = needWhiteStroke;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(diameter + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.isEmpty()) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(Math.min(contentWidth, contentHeight), diameter) / 2f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        int save = canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        float slice = 2 * radius / colors.size();
        for (int i = 0; i < colors.size(); i++) {
            fillPaint.setColor(colors.get(i));
            float left = cx - radius + i * slice;
            canvas.drawRect(left, cy - radius, left + slice, cy + radius, fillPaint);
        }
        canvas.restoreToCount(save);
        if (needWhiteStroke) {
            canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
        }
    }
}
