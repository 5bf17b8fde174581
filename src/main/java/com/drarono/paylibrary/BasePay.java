/*
 * Base class for payment channels, holding the Activity, the channel's payType and an optional
 * PayStateListener. Subclasses implement pay and isAvailable, and report progress through
 * notifyPayStart and notifyPayFinish, which pass payType to the listener when one is set.
 */
package com.drarono.paylibrary;

import presenter.PayRequest;

import android.app.Activity;
import android.util.Log;

public abstract class BasePay {
    protected String TAG = "BasePay";
    protected boolean available;
    protected PayStateListener payStateListener;
    protected Activity activity;
    protected int payType;

    public BasePay(Activity activity) {
        this.activity = activity;
        // isAvailable is called from the constructor, so a subclass override runs before that
        // subclass's own field initializers have executed.
        available = isAvailable();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void releaseActivity() {
        setActivity(null);
    }

    public void setPayStateListener(PayStateListener payStateListener) {
        this.payStateListener = payStateListener;
    }

    public abstract void pay(PayRequest requestParams);

    public abstract boolean isAvailable();

    protected void notifyPayFinish(String result) {
        Log.d(TAG, "postPayFinish result [" + result + "]");
        if (payStateListener != null) {
            payStateListener.onPayResult(payType, result);
        }
    }

    protected void notifyPayStart() {
        Log.d(TAG, "postPayStart");
        if (payStateListener != null) {
            payStateListener.onPayStart(payType);
        }
    }
}
