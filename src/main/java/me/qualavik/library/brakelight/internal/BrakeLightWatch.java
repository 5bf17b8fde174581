/*
 * Accepts a throwable or a message and returns the same instance; a throwable is first turned into
 * its stack trace string.
 */
package me.qualavik.library.brakelight.internal;

import android.content.Context;
import android.util.Log;

public class BrakeLightWatch {
    public BrakeLightWatch(Context applicationContext) {
    }

    public BrakeLightWatch watch(Throwable exc) {
        return watch(Log.getStackTraceString(exc));
    }

    public BrakeLightWatch watch(String msg) {
        return this;
    }
}
