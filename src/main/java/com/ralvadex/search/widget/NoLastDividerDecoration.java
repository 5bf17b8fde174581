package com.ralvadex.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the rows of a list, left out after the last noDividerCount rows.
 * orientation 0 draws a horizontal line of dividerHeight px under each row (rows stacked
 * vertically), inset by marginLeft and marginRight; any other value draws a vertical line right of
 * each item.
 */
public class NoLastDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final int noDividerCount;
    private final int marginLeft;
    private final int marginRight;
    private final Paint paint;

    public NoLastDividerDecoration(Context context, int orientation, int dividerHeight, int dividerColor, int noDividerCount) {
        this(context, orientation, dividerHeight, dividerColor, noDividerCount, 0, 0);
    }

    public NoLastDividerDecoration(Context context, int orientation, int dividerHeight, int dividerColor, int noDividerCount,
                                   int marginLeft, int marginRight) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.noDividerCount = noDividerCount;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && position < count - noDividerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 0) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + marginLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - marginRight, top + dividerHeight, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
