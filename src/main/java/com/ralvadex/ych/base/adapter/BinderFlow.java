package com.ralvadex.ych.base.adapter;

import android.support.annotation.NonNull;

/** First step of registering several binders for one class: the binders. */
public interface BinderFlow<T> {

    @NonNull
    BinderEndpoint<T> withBinders(@NonNull ItemViewBinder<T, ?>... binders);
}
