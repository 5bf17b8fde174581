package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter whose items are drawn by the binder registered for their class. The view
 * type is the binder's index in the type pool.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private List<?> items;
    @NonNull
    private TypePool typePool;

    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    public MultiTypeAdapter(@NonNull List<?> items) {
        this(items, new ListTypePool());
    }

    public MultiTypeAdapter(@NonNull List<?> items, @NonNull TypePool pool) {
        this.items = items;
        this.typePool = pool;
    }

    /**
     * A class registered again replaces its earlier binder.
     */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        typePool.unregister(clazz);
        typePool.register(clazz, binder, new DefaultLinker<T>());
        binder.adapter = this;
    }

    /**
     * The list is kept, not copied; the caller notifies the changes.
     */
    public void setItems(@NonNull List<?> items) {
        this.items = items;
    }

    @NonNull
    public List<?> getItems() {
        return items;
    }

    @NonNull
    public TypePool getTypePool() {
        return typePool;
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = items.get(position);
        int index = typePool.indexOfClass(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("Have you registered the " + item.getClass().getName()
                    + " type and its binder to the items type pool?");
        }
        @SuppressWarnings("unchecked")
        ItemLinker<Object> linker = (ItemLinker<Object>) typePool.getLinker(index);
        return index + linker.index(position, item);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return typePool.getItemViewBinder(viewType).onCreateViewHolder(inflater, parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object item = items.get(position);
        getBinder(holder).onBindViewHolder(holder, item, payloads);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long getItemId(int position) {
        Object item = items.get(position);
        return ((ItemViewBinder<Object, ?>) typePool.getItemViewBinder(getItemViewType(position))).getItemId(item);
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
        return typePool.getItemViewBinder(holder.getItemViewType());
    }
}
