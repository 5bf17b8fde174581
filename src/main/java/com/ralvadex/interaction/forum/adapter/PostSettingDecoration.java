/*
 * Adds spacing between grid columns by giving inner cell edges half the horizontal spacing each
 * and the outer edges none, so every gap between two columns totals the full spacing. Each item
 * also gets the same bottom spacing.
 */
package com.ralvadex.interaction.forum.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PostSettingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int bottomSpacing;
    private int spanCount;

    public PostSettingDecoration(int horizontalSpacing, int bottomSpacing, int spanCount) {
        this.horizontalSpacing = horizontalSpacing;
        this.bottomSpacing = bottomSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // The column comes from the layout position modulo spanCount, which assumes each item
        // takes one span. Example with spanCount 3 and spacing 20: column 0 gets 0 and 10, column
        // 1 gets 10 and 10, column 2 gets 10 and 0. With spanCount 1 every item takes this first
        // branch and gets no side spacing.
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            // left
            outRect.left = 0;
            // right
            outRect.right = spanCount == 1 ? 0 : horizontalSpacing / 2;
        } else if (parent.getChildLayoutPosition(view) % spanCount == spanCount - 1) {
            // left
            outRect.left = horizontalSpacing / 2;
            // right
            outRect.right = 0;
        } else {
            // left
            outRect.left = horizontalSpacing / 2;
            // right
            outRect.right = horizontalSpacing / 2;
        }
        outRect.bottom = bottomSpacing;
    }
}
