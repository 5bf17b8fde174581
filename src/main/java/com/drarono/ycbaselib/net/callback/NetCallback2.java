package com.drarono.ycbaselib.net.callback;

import com.drarono.ycbaselib.model.network.NetResult;

/**
 * A callback that gets the whole envelope: onSuccess receives the NetResult whose data has the
 * type set with setType.
 */
public class NetCallback2<T> extends NetCallback<NetResult<T>> {

    public NetCallback2() {
    }

    public NetCallback2(Object host) {
        super(host);
    }

    @Override
    public boolean wantsEnvelope() {
        return true;
    }
}
