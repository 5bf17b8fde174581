/* Stand-in for the Baidu Location SDK (not served; it locates through native code and Baidu servers): it never gets a fix. */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Starts and stops, keeps its option and listeners, and never reports a location to them. */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Answers 1, the SDK's "location service not running" code: no request is made. */
    public int requestLocation() {
        return 1;
    }

    public BDLocation getLastKnownLocation() {
        return null;
    }
}
