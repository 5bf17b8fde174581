package com.drarono.autoeasy.inteface;

/**
 * Result of an asynchronous load: the data, or the error that stopped it.
 */
public interface DataCallback<T> {
    void onSuccess(T entity);

    void onFailure(Throwable ex);
}
