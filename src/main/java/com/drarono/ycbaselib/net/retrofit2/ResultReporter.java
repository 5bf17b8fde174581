package com.drarono.ycbaselib.net.retrofit2;

import com.drarono.ycbaselib.model.network.HttpResult;

import retrofit2.Call;

/**
 * Passes the outcome of every retrofit call (see YCCallAdapter) to the handler the app sets;
 * without a handler nothing happens. INSTANCE and instance are the same object.
 */
public final class ResultReporter {

    /** The app's reaction to call outcomes. */
    public interface Handler {
        void onSuccess(Call<?> call, HttpResult<?> result);

        void onApiError(Call<?> call, HttpResult<?> result);

        void onError(Call<?> call, Throwable error);
    }

    public static final ResultReporter INSTANCE = new ResultReporter();
    public static final ResultReporter instance = INSTANCE;

    private volatile Handler handler;

    private ResultReporter() {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void reportSuccess(Call<?> call, HttpResult<?> result) {
        Handler h = handler;
        if (h != null) {
            h.onSuccess(call, result);
        }
    }

    public void reportApiError(Call<?> call, HttpResult<?> result) {
        Handler h = handler;
        if (h != null) {
            h.onApiError(call, result);
        }
    }

    public void reportError(Call<?> call, Throwable error) {
        Handler h = handler;
        if (h != null) {
            h.onError(call, error);
        }
    }
}
