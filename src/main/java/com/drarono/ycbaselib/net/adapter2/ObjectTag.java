/*
 * Plain mutable holder for one object that serves as a cancel key.
 */
package com.drarono.ycbaselib.net.adapter2;

import android.support.annotation.Keep;

/**
 * 目的，设置在Object上，就可以cancel.
 */
@Keep
public class ObjectTag {
    public Object requestCancelKey;
}
