/*
 * Spaces the ItemQualityVideoVerticalView tiles of a two-column GridLayoutManager. Each tile gets
 * a wide outer margin, a narrow inner gutter and a thin bottom gap, and also gets a light
 * background color. Other views keep zero offsets. All three sizes are converted from dp to pixels
 * once in the constructor.
 */
package com.ralvadex.news.widget.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.item.ItemQualityVideoVerticalView;

public class TabQualityArticleItemDecoration extends RecyclerView.ItemDecoration {
    public static final int MARGIN_WIDE = 18;
    public static final int MARGIN_SMALL = 4;
    public static final int LINE_WIDTH = 1;
    private int edgeSpacing;
    private int innerSpacing;
    private int bottomSpacing;

    public TabQualityArticleItemDecoration(Context context) {
        edgeSpacing = DensityUtils.dp2px(context, MARGIN_WIDE);
        innerSpacing = DensityUtils.dp2px(context, MARGIN_SMALL);
        bottomSpacing = DensityUtils.dp2px(context, LINE_WIDTH);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (view instanceof ItemQualityVideoVerticalView) {
            // The background color is set as a side effect of every offset pass, not just once.
            view.setBackgroundColor(DensityUtils2.getColor(R.color.news_color_F8F8F8));
            // left column gets the wide margin on its outer (left) edge, right column on its right edge
            if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % 2 == 0) {
                // At density 2, a left tile gets 36px on its left, 8px on its right and 2px below.
                // Together with the right tile's 8px, the gutter between columns is 16px.
                outRect.set(edgeSpacing, 0, innerSpacing, bottomSpacing);
            } else {
                outRect.set(innerSpacing, 0, edgeSpacing, bottomSpacing);
            }
        }
    }
}
