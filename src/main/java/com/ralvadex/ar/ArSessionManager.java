package com.ralvadex.ar;

import android.content.Context;

import com.baidu.ar.ARController;

/**
 * Keeps the AR engine's controller of the AR screen: creates it on demand and releases it when
 * the screen goes.
 */
public class ArSessionManager {
    private static ArSessionManager instance;

    private final Context context;
    private ARController controller;

    private ArSessionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ArSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ArSessionManager(context);
        }
        return instance;
    }

    public synchronized ARController createController() {
        if (controller == null) {
            controller = new ARController(context);
        }
        return controller;
    }

    public synchronized void release() {
        if (controller != null) {
            controller.release();
            controller = null;
        }
    }
}
