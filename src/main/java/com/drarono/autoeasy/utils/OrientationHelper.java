package com.drarono.autoeasy.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Follows the device's rotation for a video page: when the phone is turned on its side or back
 * upright, it tells the callback, which switches the player to full screen or back. The page can
 * also turn the screen itself with setLandscape and setPortrait.
 */
public class OrientationHelper extends OrientationEventListener {

    public interface OrientationCallback {
        void setPortrait();

        void setLandscape();
    }

    private final Activity activity;
    private final OrientationCallback callback;
    private boolean isLandscape;

    public OrientationHelper(Activity activity) {
        this(activity, null);
    }

    public OrientationHelper(Activity activity, OrientationCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || callback == null) {
            return;
        }
        boolean upright = orientation < 30 || orientation > 330 || (orientation > 150 && orientation < 210);
        boolean sideways = (orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300);
        if (upright && isLandscape) {
            callback.setPortrait();
        } else if (sideways && !isLandscape) {
            callback.setLandscape();
        }
    }

    public void setPortrait() {
        isLandscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setLandscape() {
        isLandscape = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Records the orientation the screen now has (a Configuration.ORIENTATION_ value).
     */
    public void setOrientation(int configOrientation) {
        isLandscape = configOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
