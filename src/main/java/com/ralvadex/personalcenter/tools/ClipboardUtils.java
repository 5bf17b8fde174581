/*
 * Copies plain text to, reads text from, and clears the system clipboard through ClipboardManager.
 */
package com.ralvadex.personalcenter.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils {

    public static void copyText(Activity context, String keywords) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets a null label and holds keywords as plain text.
        cmb.setPrimaryClip(ClipData.newPlainText(null, keywords));
    }

    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context
                .CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Only the first item of the primary clip is read, and its text is trimmed; no
            // clipboard, an empty clip or empty text all give "".
            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                CharSequence text = clipboard.getPrimaryClip()
                        .getItemAt(0)
                        .getText();
                if (!TextUtils.isEmpty(text)) {
                    return text.toString().trim();
                }
            }
        }
        return "";
    }
    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                // Sets the current clip again, then clears it through the older setText call; any
                // exception is printed and ignored.
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                clipboard.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
