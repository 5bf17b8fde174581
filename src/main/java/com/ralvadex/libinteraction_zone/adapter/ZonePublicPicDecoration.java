/*
 * Spaces out grid items in a RecyclerView: each item's column, from its position modulo the span
 * count, picks which side gets half the horizontal gap, and every item gets the vertical gap below
 * it.
 */
package com.ralvadex.libinteraction_zone.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;

public class ZonePublicPicDecoration  extends  RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;
    private int spanCount;
    private final int itemWidth;

    public ZonePublicPicDecoration(int horizontalSpacing, int verticalSpacing, int spanCount) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = spanCount;

        itemWidth = DensityUtils2.getScreenWidth()/3;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Position 0 gets no side offsets at all.
        if (position == 0) {//第一个不split
            rect.left = 0;
            rect.right = 0;
        } else {
            // With spanCount 3 and spacing 10, positions 1, 2 and 3 get right 5, then left 5 and
            // right 5, then left 5, so neighbours meet with a 10 gap.
            if (position % spanCount == 0) {// 最后一列
                rect.left = horizontalSpacing / 2;
                rect.right = 0;
            } else if (position % spanCount == 1) {// 第一列
                rect.left = 0;
                rect.right = horizontalSpacing / 2;
            }else {
                rect.left = horizontalSpacing/2;
                rect.right = horizontalSpacing / 2;
            }
        }
        rect.bottom = verticalSpacing;
    }
}
