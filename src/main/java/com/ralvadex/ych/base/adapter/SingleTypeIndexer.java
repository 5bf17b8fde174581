/*
 * Always answers index 0, the first registered binder.
 */
package com.ralvadex.ych.base.adapter;

import android.support.annotation.NonNull;

final class SingleTypeIndexer<T> implements Indexer<T> {
    @Override
    public int indexOf(int position, @NonNull T item) {
        return 0;
    }
}
