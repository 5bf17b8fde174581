/*
 * Gives each RecyclerView item half the divider width on every side, so two neighbouring items are
 * a full divider width apart while the outer edges get half.
 */
package com.drarono.autoeasy.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int mDividerWidth;

    public ItemDecoration(int dividerWidth) {
        mDividerWidth = dividerWidth;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent != null) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                // Integer division: a width of 5 gives 2 on each side, so the gap between items is
                // 4. With no adapter, the offsets set by super stay.
                outRect.left = mDividerWidth / 2;
                outRect.right = mDividerWidth / 2;
                outRect.top = mDividerWidth / 2;
                outRect.bottom = mDividerWidth / 2;
            }
        }
    }

}
