/*
 * Abstract callback with a required two-argument success hook and a failure hook, plus a
 * three-argument success overload that does nothing unless overridden.
 */
package com.drarono.autoeasy.asyncontroller;

import com.drarono.ycbaselib.net.netwrok.NetParams;

/**
 * 异步请求回调
 */
public abstract class ControllerCallback<T> {

    protected abstract void onSuccess(int state, T result);

    protected abstract void onFailure(Throwable throwable);

    protected void onSuccess(int state, NetParams params, T result) {
    }
}
