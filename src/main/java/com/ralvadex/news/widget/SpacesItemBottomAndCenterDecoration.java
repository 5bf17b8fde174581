/*
 * Item decoration that gives each item half the spacing on each side and a bottom gap, plus a
 * small fixed top gap for adapter positions 0 and 1 only.
 */
package com.ralvadex.news.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;

//设置顶部，底部，中间距
public class SpacesItemBottomAndCenterDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    private int bottomSpacing;


    public SpacesItemBottomAndCenterDecoration( int spacing,int bottomSpacing){
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
            outRect.top = DensityUtils2.dp2px(4.0F);
        }
        // A bottomSpacing of 0 falls back to spacing.
        if (bottomSpacing == 0) {
            outRect.bottom = spacing;
        } else {
            outRect.bottom = bottomSpacing;
        }
        // The halves add up between neighbours: spacing 10 gives 5 + 5 = 10 px.
        outRect.right = spacing / 2;
        outRect.left = spacing / 2;

    }
}
