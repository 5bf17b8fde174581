/*
 * Clips an ImageView's drawing to a rounded rectangle whose radius comes from the
 * interaction_radius attribute. The constructors read the radius, the first layout builds the path
 * from the measured size, and each draw clips to that path before the image is painted.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

public class RoundImageView extends ImageView {

    private float radius;
    private Path clipPath;

    public RoundImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The loop visits only attributes that are set in XML, so without interaction_radius the
     * radius stays 0 and the corners stay square.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.interaction_RoundImageView);
        int iTotal = typedArray.getIndexCount();
        for (int i = 0; i < iTotal; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.interaction_RoundImageView_interaction_radius) {
                radius = typedArray.getDimension(attr, ResourceUtils.dp2px(18.0F));
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Built only on the first layout; a later size change keeps the path made from the first
        // measured size.
        if (clipPath == null) {
            clipPath = new Path();
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Relies on onLayout having created clipPath before the first draw.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
