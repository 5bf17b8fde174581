/*
 * Gives every RecyclerView item the same fixed offsets on each side, from either one uniform space
 * or four separate values.
 */
package com.ralvadex.libinteraction_qa.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int left;
    int top;
    int right;
    int bottom;
    /**
     * Set only by the single-value constructor; the four-value constructor leaves it 0 and
     * getItemOffsets never reads it.
     */
    int space;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The same offsets apply to every item, so neighbours are separated by right+left, e.g. 16
        // for space 8.
        outRect.set(left, top, right, bottom);
    }

    public SpaceItemDecoration(int space) {
        this.space = space;
        this.left = this.space;
        this.top = this.space;
        this.right = this.space;
        this.bottom = this.space;
    }

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
