package com.valnozo.sdk.core;

import android.content.Context;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK's state: the application context and its worker thread, started once.
 */
public class ValnoZoCore {

    private static final ValnoZoCore INSTANCE = new ValnoZoCore();

    public Context context;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final HandlerThread worker = new HandlerThread("ValnoZoCore");

    public static ValnoZoCore getInstance() {
        return INSTANCE;
    }

    private ValnoZoCore() {
    }
}
