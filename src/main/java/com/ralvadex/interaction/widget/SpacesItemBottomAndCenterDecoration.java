/*
 * Spaces list items with half of spacing on each side, so neighbours end up spacing apart, and a
 * bottom gap of bottomSpacing, or spacing when that is 0.
 */
package com.ralvadex.interaction.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemBottomAndCenterDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int bottomSpacing;

    public SpacesItemBottomAndCenterDecoration(int spacing, int bottomSpacing) {
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpacing == 0 ? spacing : bottomSpacing;
        // An odd spacing such as 15 gives 7 per side and a 14 px gap.
        outRect.right = spacing / 2 ;
        outRect.left = spacing / 2 ;
    }
}
