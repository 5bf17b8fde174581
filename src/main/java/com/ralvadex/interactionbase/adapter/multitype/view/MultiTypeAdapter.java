/*
 * RecyclerView adapter that picks a binder for each item from the item's runtime class. Classes
 * are registered into a TypePool together with an ItemViewBinder and an IndexLinker. An item's
 * view type is the pool index of its class plus the offset its linker returns. That view type is
 * then used as a pool index to fetch the binder for creating, binding and every lifecycle
 * callback. Binders must be registered before RecyclerView asks for view types, or
 * computeItemViewType throws BinderNotFoundException.
 */
package com.ralvadex.interactionbase.adapter.multitype.view;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MultiTypeAdapter";
    @NonNull
    private List<?> items;

    @NonNull
    private TypePool typePool;

    /**
     * Starts with Collections.emptyList, which cannot be modified, so data is supplied through
     * setItems.
     */
    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    public MultiTypeAdapter(@NonNull List<?> items) {
        this(items, new ArrayTypePool());
    }

    /**
     * initialCapacity only sizes the ArrayTypePool.
     */
    public MultiTypeAdapter(@NonNull List<?> items, int initialCapacity) {
        this(items, new ArrayTypePool(initialCapacity));
    }

    public MultiTypeAdapter(@NonNull List<?> items, @NonNull TypePool pool) {
        Preconditions.checkNotNull(items);
        Preconditions.checkNotNull(pool);

        this.items = items;
        this.typePool = pool;
    }

    /**
     * Pairs the class with the binder and a new DefaultLinker in the pool, and points the binder
     * back at this adapter.
     */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> itemViewBinder) {
        Preconditions.checkNotNull(clazz);
        Preconditions.checkNotNull(itemViewBinder);

        ensureClassRegistered(clazz);
        registerWithLinker(clazz, itemViewBinder, new DefaultLinker<T>());
    }

    @SuppressWarnings("unchecked")
    <T> void registerWithLinker(@NonNull Class<? extends T> clazz,
                                @NonNull ItemViewBinder<T, ?> itemViewBinder,
                                @NonNull IndexLinker<T> linker) {
        typePool.register(clazz, itemViewBinder, linker);
        // Sets the back reference that ItemViewBinder.getAdapter checks. A binder later registered
        // with a second adapter then points only at that one.
        itemViewBinder.adapter = this;
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    public <T> TypeRegistration<T> registerType(@NonNull Class<? extends T> clazz) {
        Preconditions.checkNotNull(clazz);

        ensureClassRegistered(clazz);
        return new TypeRegistrationImpl<>(this, clazz);
    }

    /**
     * Copies each entry of the given pool, by index from 0 to size - 1, into this adapter's pool
     * through registerInternal, so every copied binder's adapter field now points here.
     */
    @SuppressWarnings("unchecked")
    public void registerAll(@NonNull TypePool typePool) {
        Preconditions.checkNotNull(typePool);

        int length = typePool.size();
        for (int i = 0; i < length; i ++) {
            registerInternal(typePool.getItemClass(i), typePool.getItemBinder(i), typePool.getItemLinker(i));
        }
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller must tell RecyclerView that
     * the data changed. The list is held, not copied, so later edits to it show through directly.
     */
    public void setItems(@NonNull List<?> items) {
        Preconditions.checkNotNull(items);
        this.items = items;
    }

    @NonNull
    public List<?> getItems() {
        return this.items;
    }

    public void setTypePool(@NonNull TypePool typePool) {
        Preconditions.checkNotNull(typePool);

        this.typePool = typePool;
    }

    @NonNull
    public TypePool getTypePool() {
        return typePool;
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = items.get(position);

        return computeItemViewType(position, item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // itemType is the value from computeItemViewType, used straight as a pool index, so index
        // plus linker offset must land on a registered binder.
        return typePool.getItemBinder(itemType).createViewHolder(inflater, parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    @Deprecated
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Sends the plain bind through the payload path with an empty list, so binders have a
        // single entry point that treats this as a full bind.
        onBindViewHolder(viewHolder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // The binder comes from the holder's stored view type rather than being recomputed from
        // the item.
        Object item = items.get(position);

        ((ItemViewBinder) typePool.getItemBinder(viewHolder.getItemViewType()))
                .bindViewHolderWithPayloads(viewHolder, item, (List) payloads);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long getItemId(int position) {
        Object item = items.get(position);
        // RecyclerView only asks for ids when stable ids are turned on; the binder is found by
        // recomputing the view type for the position.
        int type = getItemViewType(position);

        return ((ItemViewBinder<Object, ?>) typePool.getItemBinder(type))
                .getItemId(item);
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ItemViewBinder binder = getBinder(holder);

        binder.onViewRecycled(holder);
    }

    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        ItemViewBinder binder = getBinder(holder);

        return binder.onFailedToRecycleView(holder);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ItemViewBinder binder = getBinder(holder);

        binder.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ItemViewBinder binder = getBinder(holder);

        binder.onViewDetachedFromWindow(holder);
    }

    /**
     * All four lifecycle callbacks route through here, keyed by the holder's view type.
     */
    @NonNull
    private ItemViewBinder getBinder(@NonNull RecyclerView.ViewHolder holder) {
        return typePool.getItemBinder(holder.getItemViewType());
    }

    @SuppressWarnings("unchecked")
    int computeItemViewType(int position, @NonNull Object item) throws BinderNotFoundException {
        // Example: an item whose class sits at pool index 2 gets view type 2 if its linker returns
        // 0. If the linker returns 1, it gets view type 3, and the binder stored at index 3
        // handles it. An unregistered class gives -1 and throws BinderNotFoundException.
        int index = typePool.indexOf(item.getClass());
        if (index == -1) {
            throw new BinderNotFoundException(item.getClass());
        } else {
            return index + ((IndexLinker<Object>) typePool.getItemLinker(index))
                    .index(position, item);
        }
    }

    private void ensureClassRegistered(@NonNull Class<?> clazz) {
        typePool.register(clazz);
    }

    /**
     * Used by registerAll with raw types, since the copied pool's entries carry no matching
     * generic types.
     */
    @SuppressWarnings("unchecked")
    private void registerInternal(@NonNull Class clazz, @NonNull ItemViewBinder itemViewBinder, @NonNull IndexLinker linker) {
        ensureClassRegistered(clazz);
        registerWithLinker(clazz, itemViewBinder, linker);
    }

}
