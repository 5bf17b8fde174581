/*
 * Observable base whose request method applies the shared schedulers, subscribes, and reports each
 * item as onResponse and any error as onFailure, both tagged with the caller's key.
 */
package presenter;

import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class NetworkObservable<T> extends Observable<T> {
    public void request(final String key, final ResponseCallback<T> callback) {
        compose(SchedulerUtils.<T>applySchedulers())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable th) {
                        callback.onFailure(key, th);
                    }

                    @Override
                    public void onNext(T t) {
                        callback.onResponse(key, t);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }
}
