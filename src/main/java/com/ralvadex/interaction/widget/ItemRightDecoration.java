/*
 * Adds a fixed right-hand offset to every RecyclerView item, the last one included, and nothing on
 * the other sides. No offset is applied while the RecyclerView has no adapter.
 */
package com.ralvadex.interaction.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 绘制RecyclerView物品的间距
 */
public class ItemRightDecoration extends RecyclerView.ItemDecoration
{
    /**
     * 物品right间距
     */
    private int rightSpacing;

    /**
     * @param spacing 确定右间距
     */
    public ItemRightDecoration(int spacing)
    {
        this.rightSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent == null || parent.getAdapter() == null)
        {
            return;
        }
        outRect.right = rightSpacing;
    }
}
