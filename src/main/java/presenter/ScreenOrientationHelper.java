package presenter;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window state of a page that follows the screen orientation: in landscape the page goes full
 * screen (status bar hidden), back in portrait the status bar shows again.
 */
public class ScreenOrientationHelper {

    public static void setLandscape(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setPortrait(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

}
