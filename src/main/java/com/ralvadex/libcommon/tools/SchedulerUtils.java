package com.ralvadex.libcommon.tools;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for Rx chains: the transformers subscribe on the io pool and deliver on the
 * main thread; the Scheduler getters hand out the pool or the main thread itself.
 */
public class SchedulerUtils {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> getTransformer() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> defaultScheduler() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> background() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> getScheduler() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> scheduler() {
        return ioToMain();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler toMainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler ioToMainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
