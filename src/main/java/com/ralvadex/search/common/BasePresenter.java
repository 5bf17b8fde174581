/*
 * Gives presenters a view reference and one CompositeDisposable that collects their Rx
 * subscriptions; onDestroy clears those subscriptions and drops the view reference.
 */
package com.ralvadex.search.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有视图并统一管理订阅
 */
public class BasePresenter<V> implements PresenterLifecycle {
    protected V view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {

    }

    public BasePresenter(V view) {
        this.view = view;
    }

    public void addDisposable(Disposable disposable) {
        // Null is ignored, so callers can pass a subscription result without checking it first.
        if (disposable == null) return;
        disposables.add(disposable);
    }

    public void clearDisposables() {
        disposables.clear();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // clear() disposes every held subscription but leaves the container usable, so later
        // addDisposable calls still work.
        clearDisposables();
        view = null;
    }

}
