package me.qualavik.library.brakelight;

import android.app.Application;

import me.qualavik.library.brakelight.internal.BrakeLightWatch;

/**
 * Entry point: installs the watch that reported errors are handed to.
 */
public final class BrakeLight {

    private BrakeLight() {
    }

    public static BrakeLightWatch install(Application application) {
        return new BrakeLightWatch(application.getApplicationContext());
    }
}
