/*
 * Draws one-pixel dividers between RecyclerView children and reserves space for them. HORIZONTAL
 * draws a line under each child, for lists stacked top to bottom. VERTICAL draws a line to the
 * right of each child, for side-by-side columns. getItemOffsets leaves a gap of dividerSize after
 * each child, and onDraw paints the divider drawable into that gap.
 */
package com.ralvadex.carmodel.widget.param.cellview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Thickness in pixels. The drawable is stretched to these bounds whatever its own size.
     */
    private int dividerSize = 1;
    /**
     * Any value other than the two constants draws nothing and adds no offset.
     */
    private int orientation = 0;

    private Drawable divider;

    public ItemDecoration(int orientation) {
        divider = DensityUtils2.getDrawable(R.drawable.carmodel_drawable_params_div);
        this.orientation = orientation;
    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (orientation == HORIZONTAL) drawHorizontal(c, parent);
        else if (orientation == VERTICAL) drawVertical(c, parent);
    }

    /**
     * Each line spans the parent's height inside its vertical padding. It starts just past the
     * child's right edge and right margin, so a child ending at x 200 with margin 0 gets a line
     * from 200 to 201.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Each line spans the parent's width inside its horizontal padding. It runs down from the
     * child's bottom plus bottom margin for dividerSize pixels.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The bottom or right inset equals dividerSize, so the line sits in the gap instead of
        // overlapping the next child.
        if (orientation == HORIZONTAL) outRect.set(0, 0, 0, dividerSize);
        else if (orientation == VERTICAL) outRect.set(0, 0, dividerSize, 0);
    }
}
