/*
 * Contract for a registry that pairs each item class with a view binder and a linker, found by
 * class to get an index, then read by that index.
 */
package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.NonNull;

public interface TypePool {


    <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> itemViewBinder, @NonNull ItemLinker<T> linker);

    boolean unregister(@NonNull Class<?> clazz);

    int size();

    int indexOfClass(@NonNull Class<?> clazz);

    @NonNull
    Class<?> getItemClass(int index);

    @NonNull
    ItemViewBinder<?, ?> getItemViewBinder(int index);

    @NonNull
    ItemLinker<?> getLinker(int index);
}
