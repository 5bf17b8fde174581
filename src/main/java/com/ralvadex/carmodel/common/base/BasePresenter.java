package com.ralvadex.carmodel.common.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: holds the view and the requests it started; release() disposes them and drops
 * the view, so late callbacks must check it.
 */
public class BasePresenter<V> implements BasePresenter2 {

    protected V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Null is ignored, so a request that was not started can be passed as it is.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    public void subscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addRequest(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void release() {
        disposables.clear();
        view = null;
    }
}
