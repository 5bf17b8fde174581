package com.ralvadex.news.comm.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base of the news pages: holds its view between attachView and detachView, so late
 * results check isViewAttached before touching it; detachView also disposes the requests that
 * addDisposables registered.
 */
public class BasePresenter<T> {

    protected T view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Null entries are skipped.
     */
    public void addDisposables(Disposable... ds) {
        if (ds == null) {
            return;
        }
        for (Disposable d : ds) {
            if (d != null) {
                disposables.add(d);
            }
        }
    }
}
