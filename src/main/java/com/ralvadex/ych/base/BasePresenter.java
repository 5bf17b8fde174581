/*
 * Presenter base that keeps its view and collects Rx disposables; onDestroy disposes all of them
 * and drops the view, so subclasses must null-check view afterwards.
 */
package com.ralvadex.ych.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V> implements Lifecycle2{
    protected V view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Null is ignored, so callers can pass a subscribe result without checking it.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        this.disposables.add(disposable);
    }

    private void clearDisposables() {
        this.disposables.clear();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        clearDisposables();
        this.view = null;
    }

    @Override
    public void onCreate() {

    }
}
