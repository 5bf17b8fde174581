/*
 * Routes RxJava events to ResultHandler callbacks like BaseObserver does. It also turns an
 * exception thrown while handling a success into a handleError call, and logs the cause of stream
 * errors. An optional DisposableManager collects the subscription so it can be cleared later.
 */
package presenter;

import com.drarono.library.ylog.YLog;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class CacheCallback<T> implements ResultHandler<T>, Observer<T> {
    private static final String TAG = "abd";
    private DisposableManager mPresenter;

    public CacheCallback() {
    }

    public CacheCallback(DisposableManager presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        if (mPresenter != null) {
            mPresenter.add(disposable);
        }
    }

    @Override
    public void onNext(@NonNull T httpResult) {
        // A failure inside handleSuccess is caught and sent to handleError, so the subclass sees
        // one error path instead of an exception escaping onNext.
        try {
            handleSuccess(httpResult);
        } catch (Throwable throwable) {
            onHandleError(throwable);
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Logs getCause(), not the throwable itself, so for an error without a cause the logged
        // value is null.
        YLog.e(throwable.getCause());
        onHandleError(throwable);
    }

    @Override
    public void onComplete() {
        handleComplete();
    }

    private void onHandleError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public void handleComplete() {

    }
}
