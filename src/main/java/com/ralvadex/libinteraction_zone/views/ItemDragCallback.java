package com.ralvadex.libinteraction_zone.views;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-to-sort of the pictures of the publish screen. Only picture rows (view type
 * ZonePublicPicAdapter.VIEW_TYPE_LOCAL) can be dragged, in any direction; nothing is swiped.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    private final ItemDragListener listener;

    public ItemDragCallback(ItemDragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() != com.ralvadex.libinteraction_zone.activity.ZonePublicPicAdapter.VIEW_TYPE_LOCAL) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // A picture is never moved onto the add button or the video row.
        if (target.getItemViewType() != viewHolder.getItemViewType()) {
            return false;
        }
        if (listener != null) {
            listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && listener != null) {
            listener.onDragStarted();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (listener != null) {
            listener.onDragCompleted();
        }
    }

    public interface ItemDragListener {
        void onItemMove(int fromPosition, int toPosition);

        void onDragCompleted();

        void onDragStarted();
    }
}
