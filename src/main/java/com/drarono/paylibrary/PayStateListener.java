/*
 * Channel-side callbacks that signal payment start and the raw result.
 */
package com.drarono.paylibrary;

public interface PayStateListener {
    public void onPayStart(int payType);

    public void onPayResult(int payType, String message);

}
