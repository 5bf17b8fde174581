package com.ralvadex.interactionbase.adapter.multitype.view;

import android.support.annotation.NonNull;

/**
 * Thrown when the list holds an item whose class has no registered binder.
 */
class BinderNotFoundException extends RuntimeException {

    BinderNotFoundException(@NonNull Class<?> clazz) {
        super("Do you have registered the binder for " + clazz.getSimpleName() + ".class in the adapter?");
    }
}
