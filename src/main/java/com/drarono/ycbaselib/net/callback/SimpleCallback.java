package com.drarono.ycbaselib.net.callback;

/**
 * A callback whose data class is given with setType(Class), setClass or setResultClass.
 */
public class SimpleCallback<T> extends NetCallback<T> {
}
