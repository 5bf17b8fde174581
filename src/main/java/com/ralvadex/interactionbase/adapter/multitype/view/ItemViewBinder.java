/*
 * Base for the per-type binders that MultiTypeAdapter calls. A subclass creates the holder for its
 * item type and binds items into it, and it may override the lifecycle hooks that the adapter
 * forwards for holders of its view type. The adapter sets the adapter field when the binder is
 * registered, and getAdapter depends on that.
 */
package com.ralvadex.interactionbase.adapter.multitype.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 *
 * For each {@link ItemViewBinder} responsible for the binding of the particular
 * Type's ViewHolder and the corresponding Item.
 */

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    /**
     * Package-private so MultiTypeAdapter.registerWithLinker can set it; it holds the last adapter
     * the binder was registered with.
     */
    MultiTypeAdapter adapter;

    @NonNull
    protected abstract VH createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent);

    protected abstract void bindViewHolder(@NonNull VH holder, @NonNull T item);

    //默认忽略 payloads，直接完整绑定
    protected void bindViewHolderWithPayloads(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        bindViewHolder(holder, item);
    }

    /**
     * MultiTypeAdapter.getItemId returns this value, and NO_ID is what RecyclerView treats as
     * having no stable id.
     */
    protected long getItemId(@NonNull T item) {
        return RecyclerView.NO_ID;
    }

    /**
     * Can return RecyclerView.NO_POSITION while the holder is not tied to an adapter position, so
     * check the result before indexing the item list.
     */
    protected final int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    protected void onViewRecycled(@NonNull VH holder) {
    }


    protected void onViewAttachedToWindow(@NonNull VH holder) {
    }


    /**
     * Returning false tells RecyclerView not to recycle a view that failed to recycle because of
     * its transient state.
     */
    protected boolean onFailedToRecycleView(@NonNull VH holder) {
        return false;
    }


    protected void onViewDetachedFromWindow(@NonNull VH holder) {
    }

    @NonNull
    protected final MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("ItemViewBinder " + this + " not attached to MultiTypeAdapter. " +
                    "You should not call the method before registering the binder.");
        }
        return adapter;
    }
}
