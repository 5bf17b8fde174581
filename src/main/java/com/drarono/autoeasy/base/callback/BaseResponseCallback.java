package com.drarono.autoeasy.base.callback;

import com.drarono.autoeasy.base.disposable.DisposablePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: the answer goes to handleSuccess, a failure to handleError. Given a
 * presenter, the subscription ends when the presenter is disposed.
 */
public abstract class BaseResponseCallback<T> implements Observer<T> {

    private final DisposablePresenter presenter;

    public BaseResponseCallback() {
        this(null);
    }

    public BaseResponseCallback(DisposablePresenter presenter) {
        this.presenter = presenter;
    }

    public abstract void handleSuccess(T result);

    public void handleError(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (presenter != null) {
            presenter.addDisposable(d);
        }
    }

    @Override
    public void onNext(T result) {
        handleSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onComplete() {
    }
}
