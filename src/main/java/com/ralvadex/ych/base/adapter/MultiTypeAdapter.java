package com.ralvadex.ych.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter whose items are drawn by the binder registered for their class. The view
 * type is the binder's index in the binder pool.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private List items = new ArrayList();
    @NonNull
    private final BinderPool binderPool = new BinderPool();

    /** A class registered again replaces its earlier binder. */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        binderPool.unregister(clazz);
        registerWithIndexer(clazz, binder, new SingleTypeIndexer<T>());
    }

    <T> void registerWithIndexer(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder,
                                 @NonNull Indexer<T> indexer) {
        binderPool.register(clazz, binder, indexer);
        binder.adapter = this;
    }

    /** The list is kept, not copied; the caller notifies the changes. */
    public void setItems(@NonNull List items) {
        this.items = items;
    }

    @NonNull
    public List getItems() {
        return items;
    }

    @NonNull
    public BinderPool getBinderPool() {
        return binderPool;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final int getItemViewType(int position) {
        Object item = items.get(position);
        int index = binderPool.firstIndexOf(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("No binder registered for " + item.getClass().getName());
        }
        Indexer<Object> indexer = (Indexer<Object>) binderPool.getIndexer(index);
        return index + indexer.indexOf(position, item);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return binderPool.getBinder(viewType).onCreateViewHolder(inflater, parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        getBinder(holder).onBindViewHolder(holder, items.get(position), payloads);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long getItemId(int position) {
        return ((ItemViewBinder<Object, ?>) binderPool.getBinder(getItemViewType(position))).getItemId(items.get(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        getBinder(holder).onViewRecycled(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return getBinder(holder).onFailedToRecycleView(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        getBinder(holder).onViewAttachedToWindow(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        getBinder(holder).onViewDetachedFromWindow(holder);
    }

    @SuppressWarnings("rawtypes")
    private ItemViewBinder getBinder(RecyclerView.ViewHolder holder) {
        return binderPool.getBinder(holder.getItemViewType());
    }
}
