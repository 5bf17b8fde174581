/*
 * Returns which of a class's registered binders to use for one item.
 */
package com.ralvadex.ych.base.adapter;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

public interface Indexer<T> {


    @IntRange(from = 0)
    int indexOf(int position, @NonNull T t);
}
