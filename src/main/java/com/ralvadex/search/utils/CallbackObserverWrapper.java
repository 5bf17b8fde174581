package com.ralvadex.search.utils;

import presenter.RequestCallback;

/**
 * Hands the start, result and failure of a search request (made through HttpClient with a tag) to
 * the presenter's RequestCallback; nothing reaches a callback that can no longer receive.
 * T is the type of the result.
 */
public class CallbackObserverWrapper<T> implements RequestCallback {

    private final RequestCallback callback;

    public CallbackObserverWrapper(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestStart(String tag) {
        if (canReceive()) {
            callback.onRequestStart(tag);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (canReceive()) {
            callback.onRequestSuccess(tag, result);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (canReceive()) {
            callback.onRequestFail(tag, throwable);
        }
    }

    @Override
    public boolean canReceive() {
        return callback != null && callback.canReceive();
    }
}
