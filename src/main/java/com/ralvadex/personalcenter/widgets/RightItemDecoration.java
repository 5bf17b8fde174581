package com.ralvadex.personalcenter.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given pixels to the right of every item but the last.
 */
public class RightItemDecoration extends RecyclerView.ItemDecoration {

    private final int right;

    public RightItemDecoration(int right) {
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(0, 0, position < count - 1 ? right : 0, 0);
    }
}
