package presenter;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * Screen size, dp conversion, time text and play-state names for the player's views, and taking
 * a player view out of its parent.
 */
public final class ScreenUtil3 {

    private ScreenUtil3() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Milliseconds as mm:ss, or h:mm:ss from one hour on. */
    public static String formatTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static String playStateToString(int playState) {
        return PlayerUtils.getPlayStateName(playState);
    }

    public static void removeFromParent(View view) {
        PlayerUtils.removeFromParent(view);
    }
}
