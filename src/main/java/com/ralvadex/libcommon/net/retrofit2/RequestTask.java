package com.ralvadex.libcommon.net.retrofit2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observable over a DataSource: subscribing starts the source, its value or error ends the
 * stream, and disposing cancels the source. Results after disposal are dropped.
 */
public class RequestTask<T> extends Observable<T> {

    private final DataSource<T> source;

    public RequestTask(DataSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(final Observer<? super T> observer) {
        final SourceDisposable disposable = new SourceDisposable(source);
        observer.onSubscribe(disposable);
        source.start(new DataSource.Callback<T>() {
            @Override
            public void onSuccess(T value) {
                if (disposable.isDisposed()) return;
                observer.onNext(value);
                observer.onComplete();
            }

            @Override
            public void onError(Throwable error) {
                if (disposable.isDisposed()) return;
                observer.onError(error);
            }
        });
    }

    private static class SourceDisposable implements Disposable {
        private final DataSource<?> source;
        private volatile boolean disposed;

        SourceDisposable(DataSource<?> source) {
            this.source = source;
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                source.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
