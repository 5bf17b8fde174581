package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.NonNull;

/**
 * Picks, for an item of a class registered with several binders, the class of the binder to use.
 */
public interface ClassLinker<T> {

    @NonNull
    Class<? extends ItemViewBinder<T, ?>> index(int position, @NonNull T t);
}
