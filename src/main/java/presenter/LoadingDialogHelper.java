package presenter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * A notice with one button that only closes it.
 */
public class LoadingDialogHelper {

    public static void show(Activity activity, String message, String buttonLabel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(buttonLabel, null)
                .show();
    }
}
