/*
 * Keeps the provider passed to init in a public static field readable across the process.
 */
package com.ralvadex.lib.player;

import presenter.ActivityIntentProvider;

import android.app.Application;

public class PlayerManager {
    public static ActivityIntentProvider sPlayer;

    public static final void init(Application application,ActivityIntentProvider player) {
        sPlayer = player;
    }
}
