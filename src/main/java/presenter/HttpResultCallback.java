package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Adapts LoadingCallback to RequestCallback. The listener gets onRequestSuccess only when the result
 * reports success and carries non-null data.
 */
public class HttpResultCallback<T> implements LoadingCallback<Object> {

    private final RequestCallback listener;

    @Override
    public void deliver(String tag, Object data) {
        handleResult(tag, (HttpResult<T>) data);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        handleResultShowError(tag, (HttpResult<T>) result);
    }

    public HttpResultCallback(RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onLoading(String tag) {
        listener.onRequestStart(tag);
    }

    /**
     * A failed result or one with null data is dropped here, so the listener hears neither success
     * nor failure.
     */
    public void handleResult(String tag, HttpResult<T> result) {
        if (result.isSuccess() && result.data != null) {
            //成功
            listener.onRequestSuccess(tag, result.data);
            return;
        }
    }
    /**
     * Unlike handleResult, a failed result or one with null data shows result.message as a toast,
     * and the listener hears it as a failure (so it can end its loading state).
     */
    public void handleResultShowError(String tag, HttpResult<T> result) {
        if (result.isSuccess() && result.data != null) {
            //成功
            listener.onRequestSuccess(tag, result.data);
            return;
        } else {
            //业务失败
            ToastUtils.show(result.message);
            listener.onRequestFail(tag, new YCCallAdapter.APIRuntimeError(result.message, result.status, ""));
        }
    }

    @Override
    public void onFail(String tag, Throwable t) {
        listener.onRequestFail(tag, t);
    }

    @Override
    public boolean isAvailable() {
        // A null listener makes the callback unavailable.
        return listener != null && listener.canReceive();
    }
}
