/*
 * Gives every RecyclerView item the same fixed pixel offsets on each side, using either one value
 * for all four sides or four separate values.
 */
package com.ralvadex.interaction.forum.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Set only by the single-value constructor; getItemOffsets reads the four side fields instead.
     */
    int spacing;
    int left;
    int top;
    int right;
    int bottom;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets these offsets, so neighbours add theirs together. Spacing 8 gives a
        // 16-pixel gap between items and 8 at the outer edges.
        outRect.set(left, top, right, bottom);
    }

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
        left = spacing;
        top = spacing;
        right = spacing;
        bottom = spacing;
    }

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
