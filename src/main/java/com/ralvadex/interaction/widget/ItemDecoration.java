/*
 * Gives every RecyclerView item the same inset on each side: half the horizontal spacing on the
 * left and right, and half the vertical spacing on the top and bottom. Neighbouring items
 * therefore end up separated by the full spacing.
 */
package com.ralvadex.interaction.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 绘制RecyclerView物品的间距
 */
public class ItemDecoration extends RecyclerView.ItemDecoration
{
    /**
     * 物品水平间距
     */
    private int horizontalSpacing;
    /**
     * 物品垂直间距
     */
    private int verticalSpacing;

    /**
     * 相等间距的构造方法
     *
     * @param spacing 确定间距
     */
    public ItemDecoration(int spacing)
    {
        this(spacing, spacing);
    }


    /**
     * 不相等间距的构造方法
     *
     * @param horizontalSpacing 确定水平间距
     * @param verticalSpacing   确定垂直间距
     */
    public ItemDecoration(int horizontalSpacing, int verticalSpacing)
    {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

        // With no parent or adapter, no offsets are added.
        if (parent == null || parent.getAdapter() == null)
        {
            return;
        }
        // The halves use integer division: a spacing of 15 gives 7 per side, so adjacent items sit
        // 14 apart and the list's outer edges get 7.
        outRect.left = horizontalSpacing / 2;
        outRect.right = horizontalSpacing / 2;
        outRect.top = verticalSpacing / 2;
        outRect.bottom = verticalSpacing / 2;
    }
}
