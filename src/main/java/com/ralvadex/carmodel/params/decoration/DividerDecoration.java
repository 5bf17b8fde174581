/*
 * Draws divider strips between RecyclerView items from one app drawable and reserves room for
 * them. An orientation of 0 puts a strip as wide as the drawable's intrinsic width to the right of
 * each child. An orientation of 1 puts a strip as tall as its intrinsic height below each child.
 * Any other value draws nothing and leaves offsets as the superclass set them. getItemOffsets and
 * onDraw use the same intrinsic size, so the gap reserved matches the strip painted.
 */
package com.ralvadex.carmodel.params.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.carmodel.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerDecoration(Context context, int orientation) {
        mOrientation = orientation;
        int[] attrs = {android.R.attr.listDivider};
        mDivider = context.getResources().getDrawable(R.drawable.carmodel_param_table_divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Drawing in onDraw puts the strips beneath the item views, inside the gaps that
        // getItemOffsets opened.
        if (mOrientation == 0) {
            drawVerticalDividers(c, parent, state);
        } else if (mOrientation == 1) {
            drawHorizontalDividers(c, parent, state);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == 0) {
            // Only the right edge is offset, so the last item also gets a trailing gap.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else if (mOrientation == 1) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

    /**
     * 绘制竖直分隔线
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently attached to the RecyclerView are visited, so dividers are
        // painted for laid-out items only.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The strip starts at the child's right edge and spans its full height; for example, a
            // child ending at x=200 with a 2-pixel drawable gets bounds 200 to 202.
            final int left = child.getRight();
            final int top = child.getTop();
            final int right = left + mDivider.getIntrinsicWidth();
            final int bottom = child.getBottom();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    /**
     * 绘制水平的分隔线
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final int left = child.getLeft();
            // The strip starts at the child's bottom edge and spans the child's width, from its
            // left to its right.
            final int top = child.getBottom();
            final int right = child.getRight();
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }
}
