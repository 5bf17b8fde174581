package com.ralvadex.personalcenter.widgets;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds vertical spacing between grid rows, but not above the first row.
 */
public class RowItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public RowItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            if (position >= 0 && position / spanCount != 0) {
                outRect.top = spacing;
            }
        }
    }
}
