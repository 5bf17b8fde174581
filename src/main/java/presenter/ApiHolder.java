/*
 * Base for API holders: builds one service proxy of type T through HttpClient when constructed,
 * and cancels either a Retrofit call or an Rx subscription, ignoring null.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;

import io.reactivex.disposables.Disposable;

public abstract class ApiHolder<T> {
    protected final T mRetrofit;

    public ApiHolder(Class<T> tClass) {
        mRetrofit = HttpClient.create(tClass);
    }

    public void cancel(retrofit2.Call tYCCall) {
        if (tYCCall != null) {
            tYCCall.cancel();
        }
    }

    public void cancel(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
