/*
 * Hides the soft keyboard, either for the whole activity window or when a touch lands away from a
 * given EditText, by asking InputMethodManager to hide the keyboard for a window token. Failures
 * are printed and swallowed.
 */
package com.ralvadex.personalcenter.tools;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralvadex.libcommon.BPBaseActivity;

public class KeyboardUtils {

    /**
     * Returns true only when v is an EditText, the event lies outside the box built from v's
     * window location and size, and the hide request was sent; otherwise, including on any
     * exception, it returns false.
     */
    public static boolean hideKeyboardOnTouchOutside(MotionEvent ev,
                                                     View v,
                                                     Activity activity) {
        try {
            if (v != null && v instanceof EditText) {
                // Window location plus width and height give the box, e.g. (40, 300) with a 200x60
                // view gives right 240 and bottom 360.
                int[] loc = {0, 0};
                v.getLocationInWindow(loc);
                int left = loc[0], top = loc[1];
                int right = left + v.getWidth();
                int bottom = top + v.getHeight();
                if (ev.getRawX() < left || ev.getRawX() > right ||
                        ev.getY() < top || ev.getRawY() > bottom) {
                    IBinder iBinder = v.getWindowToken();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void hideKeyboard(BPBaseActivity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view's token targets the activity's whole window rather than one field.
            View localView = activity.getWindow().getDecorView();
            if (localView != null) {
                imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
