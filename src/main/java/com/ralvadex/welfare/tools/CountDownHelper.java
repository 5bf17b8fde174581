/*
 * Runs a once-per-second countdown on the Android main thread with RxJava and passes the seconds
 * remaining to a listener. It also formats a count of seconds as minutes and seconds. The caller
 * keeps the returned observer and disposes it to stop the countdown early.
 */
package com.ralvadex.welfare.tools;

import io.reactivex.android.schedulers.AndroidSchedulers;


import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {

    @SuppressWarnings("unchecked")
    public static io.reactivex.observers.DisposableObserver startCountDown(int seconds, final CountDownListener listener) {

        @SuppressWarnings("unchecked")
        io.reactivex.observers.DisposableObserver subscriber = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> (long) seconds - aLong)
                .take(seconds + 1)
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        notifyCountDown((Long) o);
                    }

                    public void notifyCountDown(Long remainder) {
                        if (listener != null) {
                            listener.countDown(remainder);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return subscriber;
    }

    public static String formatTime(int time) {
        // For example, 125 gives minute 2 and second 5, which formats as "02:05". Minutes above 99
        // print in full, so 6000 gives "100:00".
        int minute = time / 60;
        int second = time % 60;
        return padTwoDigits(minute).concat(":").concat(padTwoDigits(second));
    }

    private static String padTwoDigits(int num) {return num >= 10 ? String.valueOf(num) : "0".concat(String.valueOf(num));}

    public interface CountDownListener {
        void countDown(Long remainder);
    }

}
