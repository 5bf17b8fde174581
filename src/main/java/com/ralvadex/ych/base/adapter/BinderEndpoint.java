package com.ralvadex.ych.base.adapter;

import android.support.annotation.NonNull;

/** Last step of registering several binders for one class: how an item picks its binder. */
public interface BinderEndpoint<T> {

    void withIndexer(@NonNull Indexer<T> indexer);

    void withLinker(@NonNull Linker<T> linker);
}
