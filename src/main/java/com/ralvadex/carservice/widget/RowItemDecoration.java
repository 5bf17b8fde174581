/*
 * Puts vertical space between the rows of a grid list: every item outside the first row gets a top
 * offset equal to spacing. Lists without a GridLayoutManager, or without an adapter, get the
 * offsets from the base class unchanged.
 */
package com.ralvadex.carservice.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RowItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public RowItemDecoration(int space) {
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent != null && parent.getAdapter() != null) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                // The row is the adapter position divided by the span count. With 4 spans,
                // position 5 is row 1 and gets the gap, while position 3 is row 0 and gets none. A
                // NO_POSITION of -1 also divides to row 0.
                int index = parent.getChildAdapterPosition(view);
                int rowIndex = index / spanCount;
                if (rowIndex != 0) {
                    outRect.top = spacing;
                }
            }
        }
    }

}
