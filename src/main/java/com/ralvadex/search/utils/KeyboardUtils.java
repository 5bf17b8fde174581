/*
 * Shows or hides the soft keyboard through the InputMethodManager, returning quietly when the
 * context, the view or the manager is missing.
 */
package com.ralvadex.search.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void showKeyboard(EditText editText, Context context){
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null && imm != null) {
            // SHOW_FORCED asks for the keyboard to stay open until it is closed explicitly.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideKeyboard(EditText editText, Context context) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null && imm != null) {
            // Hiding uses the field's window token, so the field must be attached to a window for
            // this to close anything.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(@NonNull Activity context) {
        // peekDecorView returns null instead of creating the decor view when the window has none
        // yet, and in that case the method returns without hiding anything.
        View view = context.getWindow().peekDecorView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
