/*
 * App-facing payment callbacks; PayManager calls onPayFinish before the matching success, failure
 * or cancel.
 */
package com.drarono.paylibrary;

public interface PayListener {

    void onPayFinish(int payType, String message);

    void onPayFailed(int payType, String message);

    void onPayCancel(int payType);

    void onPaySuccess(int payType, String message);

    void onPaying(int payType);
}
