package com.ralvadex.interactionbase.adapter.multitype.view;

import android.support.annotation.NonNull;

/**
 * Item classes with their binders and linkers, one registration per index; a class registered
 * with several binders takes consecutive indices.
 */
public interface TypePool {

    /**
     * Drops the earlier registrations of clazz, so the registration that follows replaces them.
     * True if there were any.
     */
    boolean register(@NonNull Class<?> clazz);

    <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder, @NonNull IndexLinker<T> linker);

    int size();

    /**
     * The first index registered for clazz, else for its nearest registered superclass, else -1.
     */
    int indexOf(@NonNull Class<?> clazz);

    @NonNull
    Class<?> getItemClass(int index);

    @NonNull
    ItemViewBinder<?, ?> getItemBinder(int index);

    @NonNull
    IndexLinker<?> getItemLinker(int index);
}
