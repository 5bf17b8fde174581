/*
 * Gives each RecyclerView item half the spacing on its left and right, a bottom offset, and a top
 * offset only for the first two adapter positions.
 */
package com.ralvadex.interaction.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int topSpacing;
    private int bottomSpacing;

    public RecycleViewSpacesItemDecoration(int spacing,int bottomSpacing, int topSpacing) {
        this.spacing=spacing;
        this.topSpacing=topSpacing;
        this.bottomSpacing=bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A bottomSpacing of 0 falls back to spacing. The constructor takes spacing, bottomSpacing
        // and topSpacing in that order, so (20, 0, 30) gives a bottom of 20, left and right of 10,
        // and a top of 30 on items 0 and 1.
        outRect.bottom=bottomSpacing == 0 ? spacing :bottomSpacing;
        outRect.right=spacing/2;
        outRect.left=spacing/2;
        // The top offset is set only when parent.getChildAdapterPosition(view) returns 0 or 1.
        if(parent.getChildAdapterPosition(view)==0||parent.getChildAdapterPosition(view)==1){
            outRect.top=topSpacing;
        }
    }
}
