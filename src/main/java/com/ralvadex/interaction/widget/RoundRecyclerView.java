/*
 * Clips a RecyclerView's own drawing to a rounded rectangle, with the radius read from the
 * interaction_recycler_radius attribute when the view is constructed. The shape is rebuilt on
 * every draw from the current measured size, so it follows size changes.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

public class RoundRecyclerView extends RecyclerView {
    private float radius;

    public RoundRecyclerView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public RoundRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Only attributes present in the XML are visited, so leaving out interaction_recycler_radius
     * keeps radius at 0 and the corners square.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.interaction_RoundRecyclerView);
        int iTotal = typedArray.getIndexCount();
        for (int i = 0; i < iTotal; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.interaction_RoundRecyclerView_interaction_recycler_radius) {
                radius = typedArray.getDimension(attr, ResourceUtils.dp2px(18.0F));
            }
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas c) {
        // A new Path per frame keeps the clip in step with the measured width and height; the clip
        // has to be set before super.onDraw to affect what the list draws there.
        Path clipPath = new Path();
        RectF rectF = new RectF(0, 0,getMeasuredWidth(),getMeasuredHeight());
        clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        c.clipPath(clipPath);
        super.onDraw(c);
    }
}
