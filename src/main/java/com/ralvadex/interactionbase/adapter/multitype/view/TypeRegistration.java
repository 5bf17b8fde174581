package com.ralvadex.interactionbase.adapter.multitype.view;

import android.support.annotation.NonNull;

/**
 * A class being registered with several binders: to() registers them, in order, with the linker
 * that picks one for each item.
 */
public interface TypeRegistration<T> {
    void to(@NonNull IndexLinker<T> linker, @NonNull ItemViewBinder<T, ?>... binders);
}
