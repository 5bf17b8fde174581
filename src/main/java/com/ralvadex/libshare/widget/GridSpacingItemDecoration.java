package com.ralvadex.libshare.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 设置 GridItem "no direction prefered" spacing
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;


    public GridSpacingItemDecoration(int spanCount, int spacing) {

        this.spanCount = spanCount;

        this.spacing = spacing;

    }


    @Override

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position

        int column = position % spanCount; // item column


        // Spreads the gaps so every column loses the same width. With spanCount 3 and spacing 10,
        // left is 0, 3, 6 and right is 7, 4, 0. Each inner gap is then 7+3 or 4+6, which is 10,
        // and the outer edges stay 0.
        outRect.left = (spacing * column) / spanCount; // column * ((1f / spanCount) * spacing)

        outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)


        // The first row gets no top offset, so only the gaps between rows receive spacing.
        if (position >= spanCount) {

            outRect.top = spacing; // item top

        }

    }


}
