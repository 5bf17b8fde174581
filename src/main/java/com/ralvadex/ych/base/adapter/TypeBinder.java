/*
 * Two-step builder for registering several binders against one item class: withBinders stores the
 * array, then withLinker or withIndexer registers every binder under that class with one shared
 * indexer.
 */
package com.ralvadex.ych.base.adapter;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

/**
 * Each object {@link Class} can register several different view binders, and the view binder used depends on where it replys on the pool.
 */
class TypeBinder<T>
        implements BinderFlow<T>, BinderEndpoint<T> {

    @NonNull
    private final MultiTypeAdapter adapter;
    @NonNull
    private final Class<? extends T> type;
    private ItemViewBinder<T, ?>[] binders;

    TypeBinder(@NonNull MultiTypeAdapter adapter, @NonNull Class<? extends T> type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    @CheckResult
    @SafeVarargs
    @NonNull
    public final BinderEndpoint<T> withBinders(@NonNull ItemViewBinder<T, ?>... binders) {
        Preconditions.checkNotNull(binders);
        this.binders = binders;
        return this;
    }

    @Override
    public void withIndexer(@NonNull Indexer<T> indexer) {
        Preconditions.checkNotNull(indexer);
        registerWithSelector(indexer);
    }

    @Override
    public void withLinker(@NonNull Linker<T> linker) {
        Preconditions.checkNotNull(linker);
        // Relies on withBinders having run first, since both the indexer and the registration loop
        // read binders.
        registerWithSelector(LinkedIndexer.of(linker, binders));
    }

    private void registerWithSelector(@NonNull Indexer<T> indexer) {
        for (ItemViewBinder<T, ?> binder : binders) {
            // Each binder is registered separately, all sharing the same indexer that later picks
            // among them.
            adapter.registerWithIndexer(type, binder, indexer);
        }
    }
}
