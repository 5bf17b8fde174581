package com.drarono.ycbaselib.net;

import com.drarono.ycbaselib.net.callback.NetCallback;

import java.lang.reflect.Type;

/**
 * Wraps a callback so a data layer can act on the answer (e.g. store it) before or after the
 * wrapped callback gets it. The data type and the deliveries are the wrapped callback's.
 */
public class NetCallbackAdapter<T> extends NetCallback<T> {

    protected final NetCallback<T> callback;

    public NetCallbackAdapter(NetCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public Type getType() {
        Type own = super.getType();
        return own != Object.class || callback == null ? own : callback.getType();
    }

    @Override
    public boolean wantsEnvelope() {
        return typeArgument() != null ? super.wantsEnvelope() : callback != null && callback.wantsEnvelope();
    }

    @Override
    public boolean isHostAvailable() {
        return callback == null || callback.isHostAvailable();
    }

    @Override
    public void onSuccess(T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}
