/*
 * Runs HttpResult requests on the shared schedulers and reports start, data and failure to one
 * RequestCallback under the caller's tag. Each live subscription is kept in a lazily created
 * CompositeDisposable and removed when its stream ends. cancel disposes all of them and drops the
 * callback, so later results reach no one.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RequestManager2 {
    private RequestCallback callback;
    private CompositeDisposable disposables;

    public RequestManager2(RequestCallback callback) {
        this.callback = callback;
    }

    public <T> void request(final String tag, Observable<HttpResult<T>> observable) {
        if (callback != null) {
            // The start signal is sent before subscribing, so it comes first even when the source
            // emits synchronously.
            callback.onRequestStart(tag);
        }
        subscribe(tag, observable);
    }

    private <T> void subscribe(final String tag, Observable<HttpResult<T>> observable) {
        final Observer observer = new Observer<HttpResult<T>>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable disposable) {
                this.disposable = disposable;
                // Registers the subscription as soon as it exists, so cancel can stop a request
                // that has not emitted yet.
                RequestManager2.this.addDisposable(disposable);
            }

            @Override
            public void onNext(HttpResult<T> value) {
                handleResult(value);
            }

            public void handleResult(HttpResult<T> value) {
                if (callback != null) {
                    // Only value.data is passed on; the HttpResult's other fields are not
                    // consulted here.
                    callback.onRequestSuccess(tag, value.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // CompositeDisposable.remove also disposes the entry, releasing it before the
                // failure callback runs.
                removeDisposable(disposable);
                if (null != callback) {
                    callback.onRequestFail(tag, e);
                }
            }

            @Override
            public void onComplete() {
                removeDisposable(disposable);
            }
        };
        observable.compose(SchedulerUtils.applySchedulers()).subscribe(observer);
    }

    private void addDisposable(Disposable disposable) {
        // After cancel has disposed the composite, it rejects new entries, so a fresh one is made.
        // A request started after cancel is still tracked, but it has no callback to report to.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void removeDisposable(Disposable disposable) {
        if (disposables != null && disposable != null) {
            disposables.remove(disposable);
        }
    }

    /**
     * Nulling the callback also silences onRequestStart and the results of later requests, because
     * every report checks this field first.
     */
    public void cancel() {
        if (disposables != null) {
            disposables.dispose();
        }
        if (callback != null) {
            callback = null;
        }
    }
}
