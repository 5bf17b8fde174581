/*
 * RecyclerView decoration that gives every item the same fixed inset on each side. The inset is
 * either one spacing for all four sides or separate left, top, right and bottom values.
 */
package com.ralvadex.libinteraction_community.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int spacing;
    int left;
    int top;
    int right;
    int bottom;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever super set. Values are pixels, so a spacing of 8 gives each item 8 px
        // per side and a 16 px gap between neighbours.
        outRect.set(left, top, right, bottom);
    }

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
        left = this.spacing;
        top = this.spacing;
        right = this.spacing;
        bottom = this.spacing;
    }

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
