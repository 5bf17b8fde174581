package com.ralvadex.libcommon.widgets.loading;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One loading dialog per context: show puts it up (or updates its message), dismiss takes
 * it down.
 */
public class LoadingDialog {

    private static final String FAILURE_TEXT = "加载失败";
    private static final Map<Context, WeakReference<YCDialog>> DIALOGS = new WeakHashMap<>();

    private static YCDialog dialogFor(Context context) {
        WeakReference<YCDialog> ref = DIALOGS.get(context);
        YCDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new YCDialog(context);
            DIALOGS.put(context, new WeakReference<>(dialog));
        }
        return dialog;
    }

    public static void show(Context context, CharSequence message) {
        if (context == null) return;
        dialogFor(context).showLoading(message);
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static void showFailure(Context context) {
        if (context == null) return;
        dialogFor(context).showMessage(FAILURE_TEXT);
    }

    public static void dismiss(Context context) {
        WeakReference<YCDialog> ref = context == null ? null : DIALOGS.remove(context);
        YCDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
