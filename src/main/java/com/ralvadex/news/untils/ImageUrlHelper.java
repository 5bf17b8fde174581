package com.ralvadex.news.untils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Helpers of the personal page: image addresses (see ImageUrlUtils) and its confirm dialog.
 */
public class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    public static String getImageUrl(String url) {
        return ImageUrlUtils.getImageUrl(url);
    }

    /**
     * A message with a positive button (which runs the listener) and, when negativeText is given,
     * a negative one; gravity places the message text. Nothing shows on a finishing activity.
     */
    public static void showConfirmDialog(Activity activity, String positiveText, String negativeText, String message,
                                         int gravity, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveText, listener);
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, null);
        } else {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        AlertDialog dialog = builder.show();
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
    }
}
