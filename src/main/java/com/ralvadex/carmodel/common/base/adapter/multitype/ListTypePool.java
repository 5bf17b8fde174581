/*
 * Registry that keeps three parallel lists, so that position i in the class, binder and linker
 * lists together describes one registered item type. register appends to all three at once, and
 * unregister removes from all three at the same position, which keeps them the same length.
 * Callers get a position from indexOfClass and then read the binder and linker for it through the
 * indexed getters.
 */
package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListTypePool implements TypePool {

    @NonNull
    private final List<Class<?>> classes;

    @NonNull
    private final List<ItemViewBinder<?, ?>> viewBinders;

    @NonNull
    private final List<ItemLinker<?>> linkers;


    public ListTypePool() {
        this.classes = new ArrayList<>();
        this.viewBinders = new ArrayList<>();
        this.linkers = new ArrayList<>();
    }

    public ListTypePool(int capacity) {
        this.classes = new ArrayList<>(capacity);
        this.viewBinders = new ArrayList<>(capacity);
        this.linkers = new ArrayList<>(capacity);
    }

    /**
     * Stores the given lists themselves, not copies, so they must already be the same length and
     * aligned by position, and later changes through either reference are seen by both.
     */
    public ListTypePool(@NonNull List<Class<?>> classes, @NonNull List<ItemViewBinder<?, ?>> itemViewBinders, @NonNull List<ItemLinker<?>> linkers) {
        this.classes = Preconditions.requireNonNull(classes);
        this.viewBinders = Preconditions.requireNonNull(itemViewBinders);
        this.linkers = Preconditions.requireNonNull(linkers);
    }


    @Override
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> itemViewBinder, @NonNull ItemLinker<T> linker) {
        Preconditions.requireNonNull(clazz);
        Preconditions.requireNonNull(itemViewBinder);
        Preconditions.requireNonNull(linker);

        classes.add(clazz);
        viewBinders.add(itemViewBinder);
        linkers.add(linker);
    }

    @Override
    public boolean unregister(@NonNull Class<?> clazz) {
        boolean result = false;
        Preconditions.requireNonNull(clazz);

        // Loops until indexOf finds no more matches, so every duplicate entry for the class is
        // removed, not just the first, and result turns true once anything is removed; matching is
        // by exact class, so entries for subclasses or supertypes stay.
        while (true) {
            int index = classes.indexOf(clazz);
            if (index == -1) break;
            classes.remove(index);
            viewBinders.remove(index);
            linkers.remove(index);
            result = true;
        }

        return result;
    }

    @Override
    public int size() {
        return classes.size();
    }


    @Override
    public int indexOfClass(@NonNull Class<?> clazz) {
        Preconditions.requireNonNull(clazz);
        int index = classes.indexOf(clazz);
        if (index != -1) return index;

        // So that subclass can be properly handled.
        for (int i = 0; i < classes.size(); i++) {
            Class<?> item = classes.get(i);
            // Falls back to the first registered supertype or interface in registration order; for
            // example, with [Object, String] registered, String matches exactly at 1 while Integer
            // resolves to 0 through Object.
            if (item.isAssignableFrom(clazz)) {
                return i;
            }
        }

        return -1;
    }

    @NonNull
    @Override
    public Class<?> getItemClass(int index) {
        // The index must be in 0..size()-1, or ArrayList.get throws IndexOutOfBoundsException.
        return classes.get(index);
    }

    @NonNull
    @Override
    public ItemViewBinder<?, ?> getItemViewBinder(int index) {
        return viewBinders.get(index);
    }

    @NonNull
    @Override
    public ItemLinker<?> getLinker(int index) {
        return linkers.get(index);
    }
}
