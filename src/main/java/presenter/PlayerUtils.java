package presenter;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helpers of the player views: sizes, the system auto-rotate setting, names of the play states
 * for logs, and taking a player view out of its parent before it moves.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** Whether the system lets the screen turn with the device. */
    public static boolean isAutoRotateEnabled(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static String getPlayStateName(int playState) {
        switch (playState) {
            case -1:
                return "STATE_ERROR";
            case 0:
                return "STATE_IDLE";
            case 1:
                return "STATE_PREPARING";
            case 2:
                return "STATE_PREPARED";
            case 3:
                return "STATE_PLAYING";
            case 4:
                return "STATE_PAUSED";
            case 5:
                return "STATE_PLAYBACK_COMPLETED";
            case 6:
                return "STATE_BUFFERING";
            case 7:
                return "STATE_BUFFERED";
            case 8:
                return "STATE_START_ABORT";
            default:
                return "STATE_" + playState;
        }
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Takes the player view out of its parent so it can be added elsewhere. */
    public static void prepareView(View view) {
        removeFromParent(view);
    }

    /** Takes the released player view out of its parent. */
    public static void releaseVideoView(View view) {
        removeFromParent(view);
    }
}
