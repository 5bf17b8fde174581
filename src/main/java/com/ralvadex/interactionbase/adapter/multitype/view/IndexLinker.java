package com.ralvadex.interactionbase.adapter.multitype.view;

import android.support.annotation.NonNull;

/**
 * Picks, for an item of a class registered with several binders, the offset of its binder among
 * that class's registrations.
 */
public interface IndexLinker<T> {
    int index(int position, @NonNull T t);
}
