package presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that hands each value to onSuccess; errors go to onFail, which ignores them unless
 * overridden.
 */
public abstract class ApiCallback<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public void onFail(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }
}
