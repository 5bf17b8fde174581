package com.ralvadex.carmodel.common.base;

/**
 * A view that shows one piece of data; tag tells which request or page the data came from.
 */
public interface DataBinder<T> {

    void bind(String tag, T data);
}
