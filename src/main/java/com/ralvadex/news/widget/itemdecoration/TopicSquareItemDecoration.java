/*
 * Spaces the half-span items of a two-column StaggeredGridLayoutManager by writing margins
 * straight into their layout params, leaving outRect at zero. Full-span items are left untouched.
 * An even span index means the left column, which gets 8dp on the outside and 4dp toward the
 * middle. The right column gets the mirror image, so the gutter is 4dp + 4dp = 8dp, matching the
 * outer edges.
 */
package com.ralvadex.news.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;

public class TopicSquareItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.isFullSpan())
            return;
        boolean isLeft = layoutParams.getSpanIndex() % 2 == 0;
        // The relative start/end fields and the absolute left/right fields are set to the same
        // values.
        layoutParams.setMarginStart(DensityUtils2.dp2px(isLeft ? 8f : 4f));
        layoutParams.leftMargin = DensityUtils2.dp2px(isLeft ? 8f : 4f);
        layoutParams.setMarginEnd(DensityUtils2.dp2px(isLeft ? 4f : 8f));
        layoutParams.rightMargin = DensityUtils2.dp2px(isLeft ? 4f : 8f);

    }
}
