/*
 * Base for per-type row binders: subclasses create and bind view holders and may override the
 * recycle and attach hooks, whose defaults do nothing. getAdapter fails with IllegalStateException
 * until the package-private adapter field has been set.
 */
package com.ralvadex.ych.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    MultiTypeAdapter adapter;

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);



    /**
     * The default ignores payloads and does a full bind; BaseWrapperItemViewBinder overrides it to
     * route payloads separately.
     */
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item,
                                    @NonNull List<Object> payloads) {
        onBindViewHolder(holder, item);
    }


    protected void onViewAttachedToWindow(@NonNull VH holder) {
    }

    protected void onViewDetachedFromWindow(@NonNull VH holder) {
    }

    /**
     * False means the holder is not recycled when its transient state blocks it.
     */
    protected boolean onFailedToRecycleView(@NonNull VH holder) {
        return false;
    }

    protected void onViewRecycled(@NonNull VH holder) {
    }

    protected long getItemId(@NonNull T item) {
        return RecyclerView.NO_ID;
    }

    protected final int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        // May be RecyclerView.NO_POSITION, which is -1, while a layout pass is pending or after
        // the holder was removed.
        return holder.getAdapterPosition();
    }

    @NonNull
    protected final MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException(
                    "ItemViewBinder " + this + " not attached to MultiTypeAdapter."
                            + " You should not call the method before registering the binder.");
        }
        return adapter;
    }
}
