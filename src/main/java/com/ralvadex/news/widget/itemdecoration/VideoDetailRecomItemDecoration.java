/*
 * Spaces the VideoDetailRecommView tiles of a two-column GridLayoutManager: 20dp on the outer
 * edge, 5dp toward the gutter and 16dp below. All other views keep zero offsets. The view's layout
 * params must be GridLayoutManager ones, or the cast fails.
 */
package com.ralvadex.news.widget.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.widget.video.VideoDetailRecommView;

public class VideoDetailRecomItemDecoration extends RecyclerView.ItemDecoration {
    public static final int EDGE_MARGIN = 20;
    public static final int INNER_MARGIN = 5;
    public static final int BOTTOM_MARGIN = 16;
    private int edgeSpacing;
    private int innerSpacing;
    private int bottomSpacing;

    /**
     * The dp values are converted to pixels once, using the given context's display density.
     */
    public VideoDetailRecomItemDecoration(Context context) {
        edgeSpacing = DensityUtils.dp2px(context, EDGE_MARGIN);
        innerSpacing = DensityUtils.dp2px(context, INNER_MARGIN);
        bottomSpacing = DensityUtils.dp2px(context, BOTTOM_MARGIN);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (view instanceof VideoDetailRecommView) {
            // An even span index is the left column. Its 5dp inner margin plus the right tile's
            // 5dp gives a 10dp gutter between columns.
            if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % 2 == 0) {
                outRect.set(edgeSpacing, 0, innerSpacing, bottomSpacing);
            } else {
                outRect.set(innerSpacing, 0, edgeSpacing, bottomSpacing);
            }
        }
    }
}
