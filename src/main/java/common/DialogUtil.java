package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralvadex.libcommon.widgets.loading.LoadingDialog;

/**
 * Dialogs of the login account pages: confirm, alert and tip dialogs, and the loading dialog.
 */
public class DialogUtil {

    /**
     * A message with a positive and a negative button; nothing is shown on a finishing activity.
     */
    public static void showConfirmDialog(Activity activity, String message,
                                         String positiveText, DialogInterface.OnClickListener positive,
                                         String negativeText, DialogInterface.OnClickListener negative) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .show();
    }

    /**
     * A message with one button that closes it.
     */
    public static void showAlert(Activity activity, String message, String buttonText) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * A message that closes on a touch outside or the back key.
     */
    public static void showTip(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) return;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showLoading(Context context, String message) {
        LoadingDialog.show(context, message);
    }

    public static void hideLoading(Context context) {
        LoadingDialog.dismiss(context);
    }
}
