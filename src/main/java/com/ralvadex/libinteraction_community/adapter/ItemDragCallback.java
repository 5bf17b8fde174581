/*
 * Lets the user reorder photos by dragging items of a RecyclerView through ItemTouchHelper.
 * Dragging is allowed in every direction and swiping is turned off. Each time a dragged item
 * passes another, onMove asks a PicSortAdapter to swap the two entries. The other hooks call the
 * base behaviour, and the selection and release hooks cast the holder to CommonRecyclerViewHolder.
 */
package com.ralvadex.libinteraction_community.adapter;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libinteraction_community.R;

/**
 * 图片拖拽排序的回调
 */

public class ItemDragCallback extends ItemTouchHelper.Callback {

    /**
     * 设置拖拽及滑动的方向
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 15 combines the UP, DOWN, LEFT and RIGHT drag flags, so grid items can move in any
        // direction; zero swipe flags turn swiping off.
        return makeMovementFlags(15, 0);
    }

    /**
     * 手指按下后拖动调用
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        //获取交换前的位置
        int fromPosition = viewHolder.getAdapterPosition();
        //获取交换后的位置
        int toPosition = target.getAdapterPosition();
        int layoutPosition = viewHolder.getLayoutPosition();
        // Only a PicSortAdapter has its data swapped; any other adapter is left unchanged, yet
        // true is still returned below.
        if (recyclerView.getAdapter() instanceof PicSortAdapter) {
            ((PicSortAdapter) recyclerView.getAdapter()).swapItems(fromPosition, toPosition);
        }
        Log.e("onMove", fromPosition + " -- " + toPosition);
        // Returning true tells ItemTouchHelper the move was applied, so later moves count from the
        // new position.
        return true;
    }

    /**
     * 滑动后调用
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * 绘制ItemView
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * 选择状态改变时调用（有三种状态：手指滑动ACTION_STATE_SWIPE、 拖拽ACTION_STATE_DRAG、 空闲ACTION_STATE_IDLE状态）
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // This check matters because in the idle state ItemTouchHelper passes a null holder.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            ((CommonRecyclerViewHolder) viewHolder).getView(R.id.all_view);
        }
    }

    /**
     * 拖动手指松开后调用
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The super call restores the item's default drawing state after release; the cast below
        // throws ClassCastException for any other holder type.
        super.clearView(recyclerView, viewHolder);
        ((CommonRecyclerViewHolder) viewHolder).getView(R.id.all_view);
    }
}
