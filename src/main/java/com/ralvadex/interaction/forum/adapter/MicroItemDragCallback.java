/*
 * Drag rules for the photo grid: only photo rows can be picked up, they may move in any direction,
 * and swipe is off. A move is reported and accepted only between two rows of the same view type,
 * so a photo never trades places with the add tile. clearView reports the end of each drag through
 * onDragEnd.
 */
package com.ralvadex.interaction.forum.adapter;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class MicroItemDragCallback extends ItemTouchHelper.Callback {
    private MicroItemDragListener listener;


    public MicroItemDragCallback(MicroItemDragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // TYPE_PHOTO comes from MicroPostPublicPicAdapter, where any model whose type is not -2 is
        // a photo. The add tile therefore gets no flags and cannot be dragged.
        if (viewHolder.getItemViewType() != MicroPostPublicPicAdapter.TYPE_PHOTO) {
            return makeMovementFlags(0, 0);
        } else {
            // 如果想限制只能上下拖拽可以 makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            // 如果只允许左右拖拽可以 makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }
    }


    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        if (listener != null) {
            // The view types must match before the listener is told. A photo dragged over the add
            // tile is neither reported nor moved.
            if (viewHolder.getItemViewType() == target.getItemViewType()) {
                listener.onItemMoved(fromPosition, toPosition);
            }
        }
        // Returning false for mixed types keeps ItemTouchHelper from treating the step as a
        // completed move.
        return viewHolder.getItemViewType() == target.getItemViewType();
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
        // This runs after the base class resets the released row. In the adapter, onDragEnd
        // rebinds every row so the positions captured at bind time match the new order.
        if (listener != null)
            listener.onDragEnd();
    }


    public interface MicroItemDragListener {
        // 拖动后的回调
        void onItemMoved(int fromPosition, int toPosition);

        void onDragStart();

        void onDragEnd();
    }


}
