package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import java.util.List;

/**
 * Binder of one item type of a MultiTypeAdapter: its rows are inflated from getLayoutId into a
 * BaseWrapperMultiTypeViewHolder and filled by bindItem.
 */
public abstract class BaseItemProvider<T, VH extends BaseWrapperMultiTypeViewHolder> {

    private final Context context;

    public BaseItemProvider(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    protected abstract void bindItem(@NonNull VH holder, @NonNull T item);

    /**
     * With payloads a subclass may refresh part of the row; by default the row is bound in full.
     */
    protected void bindItemWithPayloads(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        bindItem(holder, item);
    }

    public Context getContext() {
        return context;
    }

    /**
     * The position of the holder's row in the adapter, or RecyclerView.NO_POSITION.
     */
    protected int getItemPosition(@NonNull VH holder) {
        return holder.getAdapterPosition();
    }

    protected int getHolderPosition(@NonNull VH holder) {
        return getItemPosition(holder);
    }

    /**
     * Called by MultiTypeAdapter to make a row of this type.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public final VH createViewHolder(@NonNull ViewGroup parent) {
        return (VH) BaseWrapperMultiTypeViewHolder.create(context != null ? context : parent.getContext(), parent, getLayoutId());
    }

    /**
     * Called by MultiTypeAdapter to fill a row of this type.
     */
    public final void bindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        bindItemWithPayloads(holder, item, payloads);
    }
}
