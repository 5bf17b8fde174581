package com.ralvadex.clues.common;

import presenter.RequestCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base of the clue pages: callback is the page (or listener) that the requests report
 * to, and every request handed in is kept so that onDestroy cancels what is still running.
 */
public class CluesPresenter<V extends RequestCallback> {

    protected V callback;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CluesPresenter(V callback) {
        this.callback = callback;
    }

    /**
     * Null is ignored.
     */
    public void addRequest(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void addSubscription(Disposable disposable) {
        addRequest(disposable);
    }

    public void notifyCallback(Disposable disposable) {
        addRequest(disposable);
    }

    public V getCallback() {
        return callback;
    }

    /**
     * Cancels the running requests and drops the callback.
     */
    public void onDestroy() {
        disposables.clear();
        callback = null;
    }
}
