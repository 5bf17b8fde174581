/*
 * Adapts an RxJava Observer to the ResultHandler callbacks: each item goes to handleSuccess, an
 * error to handleError and completion to handleComplete. When it is built with a
 * DisposableManager, the subscription is registered there, so clearing that manager stops
 * delivery.
 */
package presenter;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Desc: http 数据处理器
 */

public abstract class BaseObserver<T> implements ResultHandler<T>, Observer<T> {
    private static final String TAG = CacheCallback.class.getSimpleName();

    private DisposableManager presenter;

    public BaseObserver() {
    }

    public BaseObserver(DisposableManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        if (presenter != null) {
            presenter.add(disposable);
        }
    }

    @Override
    public void onNext(@NonNull T httpResult) {
        handleSuccess(httpResult);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public void onComplete() {
        handleComplete();
    }

    /**
     * Empty by default, so subclasses override it only when completion matters.
     */
    @Override
    public void handleComplete() {

    }
}
