package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.Nullable;

/**
 * Static helpers only; the private constructor stops instances.
 */
public final class Preconditions {

    private Preconditions() {}


    /**
     * Returns the given reference unchanged; no check is made.
     */
    @Nullable
    public static <T> T requireNonNull(@Nullable T o) {
        return o;
    }
}
