package com.ralvadex.ych.base.adapter;

import android.support.annotation.NonNull;

/**
 * The returned class must equal a registered binder's class exactly, because subclasses do not
 * match and LinkedIndexer throws.
 */
public interface Linker<T> {

    /**
     * Returns the view binder class which should be used to link with object on the adapter position.
     *
     * @param position the index of the item
     * @param t        the relevant data item
     * @return the class of view binder class which should be used
     */
    @NonNull
    Class<? extends ItemViewBinder<T, ?>> linkClass(int position, @NonNull T t);
}
