package com.ralvadex.interactionbase.adapter.multitype.view;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A TypePool on three parallel lists.
 */
public class ArrayTypePool implements TypePool {

    private final List<Class<?>> classes;
    private final List<ItemViewBinder<?, ?>> binders;
    private final List<IndexLinker<?>> linkers;

    public ArrayTypePool() {
        this(0);
    }

    public ArrayTypePool(int initialCapacity) {
        classes = new ArrayList<>(initialCapacity);
        binders = new ArrayList<>(initialCapacity);
        linkers = new ArrayList<>(initialCapacity);
    }

    @Override
    public boolean register(@NonNull Class<?> clazz) {
        boolean removed = false;
        int index;
        while ((index = classes.indexOf(clazz)) != -1) {
            classes.remove(index);
            binders.remove(index);
            linkers.remove(index);
            removed = true;
        }
        return removed;
    }

    @Override
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder, @NonNull IndexLinker<T> linker) {
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }

    @Override
    public int size() {
        return classes.size();
    }

    @Override
    public int indexOf(@NonNull Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        int best = -1;
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)
                    && (best == -1 || (classes.get(best) != classes.get(i)
                    && classes.get(best).isAssignableFrom(classes.get(i))))) {
                best = i;
            }
        }
        return best;
    }

    @NonNull
    @Override
    public Class<?> getItemClass(int index) {
        return classes.get(index);
    }

    @NonNull
    @Override
    public ItemViewBinder<?, ?> getItemBinder(int index) {
        return binders.get(index);
    }

    @NonNull
    @Override
    public IndexLinker<?> getItemLinker(int index) {
        return linkers.get(index);
    }
}
