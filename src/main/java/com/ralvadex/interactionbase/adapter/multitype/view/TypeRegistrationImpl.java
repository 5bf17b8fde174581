package com.ralvadex.interactionbase.adapter.multitype.view;

import android.support.annotation.NonNull;

class TypeRegistrationImpl<T> implements TypeRegistration<T> {

    private final MultiTypeAdapter adapter;
    private final Class<? extends T> clazz;

    TypeRegistrationImpl(@NonNull MultiTypeAdapter adapter, @NonNull Class<? extends T> clazz) {
        this.adapter = adapter;
        this.clazz = clazz;
    }

    @SafeVarargs
    @Override
    public final void to(@NonNull IndexLinker<T> linker, @NonNull ItemViewBinder<T, ?>... binders) {
        Preconditions.checkNotNull(binders);
        for (ItemViewBinder<T, ?> binder : binders) {
            adapter.registerWithLinker(clazz, binder, linker);
        }
    }
}
