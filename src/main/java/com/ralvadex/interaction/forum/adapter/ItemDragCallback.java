/*
 * ItemTouchHelper calls getMovementFlags when a drag may start, then onMove each time the dragged
 * row crosses another. onMove passes both adapter positions on to the listener. The other
 * overrides just defer to the base class. onSwiped is empty because no swipe flags are ever
 * granted.
 */
package com.ralvadex.interaction.forum.adapter;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag rules for an ItemTouchHelper. Only picture rows (PicSortAdapter.TYPE_PIC) can be picked up,
 * they can move in all four directions, and swipe is always off. Moves are only reported to the
 * listener; this class never reorders data itself.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    private ItemDragListener listener;


    public ItemDragCallback(ItemDragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 只有类型为 10086 的条目可以拖拽
        if (viewHolder.getItemViewType() != PicSortAdapter.TYPE_PIC) {
            // Zero flags for both drag and swipe make this row ignore the touch helper entirely.
            return makeMovementFlags(0, 0);
        } else {
            // 如果想限制只能上下拖拽可以 makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            // 如果只允许左右拖拽可以 makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }
    }


    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // These are adapter positions, so they include any header rows. The listener has to map
        // them to data indexes itself.
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        if (listener != null) {
            // 目标为类型 10087 的条目时，不允许移动到第一个位置
            if (target.getItemViewType() == PicSortAdapter.TYPE_HINT) {
                if (toPosition != 0)
                    listener.onItemMoved(fromPosition, toPosition);
            } else {
                listener.onItemMoved(fromPosition, toPosition);
            }
        }
        // Returning true tells ItemTouchHelper the move was applied. This happens in every case,
        // including when no listener is set or when the hint-row move to position 0 was not
        // reported.
        return true;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }


    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }


    /**
     * onItemMoved receives the adapter positions of the dragged row and of the row it just
     * crossed.
     */
    public interface ItemDragListener {
        // 拖动后的回调
        void onItemMoved(int fromPosition, int toPosition);

        void onDragStart();

        void onDragEnd();
    }


}
