package com.drarono.ycbaselib.net.callback;


/**
 * The base of the callbacks a data layer takes without knowing their data type.
 */
public class BaseCallback<T> extends NetCallback<T> {

    public BaseCallback() {
    }

    public BaseCallback(Object host) {
        super(host);
    }
}
