package com.ralvadex.welfare.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * Draws a time line left of a list: a vertical line through all rows and a dot on each row. The
 * first row (the latest step) gets the complete dot, the others the default dot; without
 * drawables the dots are plain circles. dotPosition 0 puts the dot at a row's top, otherwise at
 * its middle.
 */
public class TimeLineItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable completeDrawable;
    private Drawable defaultDotDrawable;
    private int completeDotSize;
    private int defaultDotSize;
    private int dotPosition;
    private final int leftSpace = DensityUtils2.dp2px(30);
    private final int dotTop = DensityUtils2.dp2px(4);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TimeLineItemDecoration(Build build) {
        completeDrawable = build.completeDrawable;
        defaultDotDrawable = build.defaultDotDrawable;
        completeDotSize = build.completeDotSize;
        defaultDotSize = build.defaultDotSize > 0 ? build.defaultDotSize : build.completeDotSize;
        dotPosition = build.dotPosition;
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(DensityUtils2.dp2px(1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int centerX = parent.getPaddingLeft() + leftSpace / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int cy = dotPosition == 0 ? child.getTop() + dotTop + completeDotSize : (child.getTop() + child.getBottom()) / 2;
            c.drawLine(centerX, child.getTop(), centerX, child.getBottom(), paint);
            boolean complete = position == 0;
            int size = complete ? completeDotSize : defaultDotSize;
            Drawable dot = complete ? completeDrawable : defaultDotDrawable;
            if (dot != null) {
                dot.setBounds(centerX - size, cy - size, centerX + size, cy + size);
                dot.draw(c);
            } else {
                c.drawCircle(centerX, cy, size, paint);
            }
        }
    }

    public static class Build {

        private Drawable completeDrawable;
        private Drawable defaultDotDrawable;
        private int completeDotSize;
        private int defaultDotSize;
        private int dotPosition;

        public Build setCompleteDrawable(Drawable drawable) {
            completeDrawable = drawable;
            return this;
        }

        public Build setDefaultDotDrawable(Drawable drawable) {
            defaultDotDrawable = drawable;
            return this;
        }

        public Build setCompleteDotSize(int size) {
            completeDotSize = size;
            return this;
        }

        public Build setDefaultDotSize(int size) {
            defaultDotSize = size;
            return this;
        }

        public Build setDotPosition(int position) {
            dotPosition = position;
            return this;
        }

        public TimeLineItemDecoration build() {
            return new TimeLineItemDecoration(this);
        }
    }
}
