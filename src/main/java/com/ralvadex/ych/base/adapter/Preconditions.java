package com.ralvadex.ych.base.adapter;

import android.support.annotation.NonNull;

final class Preconditions {

    private Preconditions() {
    }

    @NonNull
    static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
