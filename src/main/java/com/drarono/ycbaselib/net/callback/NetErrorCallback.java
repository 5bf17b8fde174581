package com.drarono.ycbaselib.net.callback;

import com.drarono.ycbaselib.model.network.NetResult;

/**
 * A callback used by the data layers: besides the data it can take the whole envelope
 * (onSuccess(NetResult), which hands on its data) or nothing (onSuccess()).
 */
public class NetErrorCallback<T> extends NetCallback<T> {

    public void onSuccess(NetResult<T> result) {
        onSuccess(result == null ? null : result.data);
    }

    public void onSuccess() {
        onSuccess((T) null);
    }
}
