/*
 * Package-private single-method callback, usable only from classes in this package.
 */
package com.drarono.android.ychp.floatwindow;

interface OnFinishListener {
    void onFinish();
}
