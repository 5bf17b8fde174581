package com.ralvadex.ych.base.adapter;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes a MultiTypeAdapter draws, each with its binder and indexer, in registration order;
 * an index here is a view type.
 */
public class BinderPool {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<Indexer<?>> indexers = new ArrayList<>();

    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder,
                             @NonNull Indexer<T> indexer) {
        classes.add(clazz);
        binders.add(binder);
        indexers.add(indexer);
    }

    /** Removes every entry of the class; true when there was one. */
    public boolean unregister(@NonNull Class<?> clazz) {
        boolean removed = false;
        int index;
        while ((index = classes.indexOf(clazz)) != -1) {
            classes.remove(index);
            binders.remove(index);
            indexers.remove(index);
            removed = true;
        }
        return removed;
    }

    public int size() {
        return classes.size();
    }

    /** The first index of the class, or of a registered superclass; -1 when there is none. */
    public int firstIndexOf(@NonNull Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    public ItemViewBinder<?, ?> getBinder(int index) {
        return binders.get(index);
    }

    @NonNull
    public Indexer<?> getIndexer(int index) {
        return indexers.get(index);
    }
}
