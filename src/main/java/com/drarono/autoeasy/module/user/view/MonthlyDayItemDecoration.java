/*
 * RecyclerView decoration that leaves a fixed gap to the right of every item except the last and
 * draws a short dashed line in it. getItemOffsets reserves the gap, and onDraw draws a horizontal
 * dashed segment across it for each visible child, at a height derived from the list's bottom
 * edge. Both use mDividerWidth, so the line matches the reserved space.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.ycbaselib.tools.ResourceUtils;

public class MonthlyDayItemDecoration extends RecyclerView.ItemDecoration
{
    private final Paint mPaint;
    private final Path mPath;

    /**
     * Gap width and line length, 10 dp converted to pixels.
     */
    private int mDividerWidth;
    /**
     * Shifts the line's vertical position; 20 dp converted to pixels.
     */
    private int mDividerOffset;

    private final Context mContext;

    public MonthlyDayItemDecoration(Context context)
    {
        mContext = context;

        mDividerWidth = ResourceUtils.dp2px(10);
        mDividerOffset = ResourceUtils.dp2px(20);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.parseColor("#66ff4f53"));
        // Dash pattern of 5 px drawn then 5 px skipped, starting at phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        mPath = new Path();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Bottom of the drawable area, excluding the bottom padding.
        final int bottom = parent.getHeight()- parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams lp =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the child's right edge plus its right margin, which is where the
            // reserved gap begins.
            final int left = child.getRight() + lp.rightMargin;
            final int right = left + mDividerWidth;

            mPath.reset();
            // Midpoint between the padded bottom and the offset, e.g. a bottom of 200 px and an
            // offset of 40 px place the line at y 120.
            int promptCenterY = (bottom+mDividerOffset)/2;
            mPath.moveTo(left,  promptCenterY);
            mPath.lineTo(right, promptCenterY);

            // mPath is reset and reused for each child instead of being allocated on every draw.
            c.drawPath(mPath, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        int count = parent.getAdapter().getItemCount();
        // The last adapter position gets no right gap, so nothing trails the final item.
        if(parent.getChildAdapterPosition(view) == count -1){
            outRect.set(0,0,0,0);
        }else{
            outRect.set(0,0,mDividerWidth,0);
        }
    }
}
