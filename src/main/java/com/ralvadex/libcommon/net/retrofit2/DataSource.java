package com.ralvadex.libcommon.net.retrofit2;

/**
 * A one-shot source of a value that reports to a callback; RequestTask turns it into an
 * Observable.
 */
public interface DataSource<T> {

    void start(Callback<T> callback);

    void cancel();

    interface Callback<T> {
        void onSuccess(T value);

        void onError(Throwable error);
    }
}
