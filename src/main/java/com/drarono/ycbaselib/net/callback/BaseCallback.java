package com.drarono.ycbaselib.net.callback;

/**
 * A callback that takes the answer's data without a declared type (fastjson objects).
 */
public class BaseCallback extends NetCallback<Object> {
}
