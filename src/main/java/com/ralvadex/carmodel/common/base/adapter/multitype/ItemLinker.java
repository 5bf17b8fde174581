package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * Picks, for an item of a class registered with several binders, the index of the binder to use.
 */
public interface ItemLinker<T> {

    @IntRange(from = 0)
    int index(int position, @NonNull T t);
}
