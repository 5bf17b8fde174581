package com.ralvadex.libcommon.net.retrofit2;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * Turns a step that emits by itself (a pay use case) into an Observable for a request chain.
 */
public class RetrofitUtils {

    public static <T> Observable<T> toObservable(ObservableOnSubscribe<T> source) {
        return Observable.create(source);
    }
}
