package com.drarono.autoeasy.module.login.elogin.gy;

import android.content.Context;

/**
 * Starts the one-tap login SDK; this build carries no SDK (see GYELoginManager), so there is
 * nothing to start.
 */
public class GYInitializer {

    private GYInitializer() {
    }

    public static void init(Context context, boolean debug) {
    }
}
