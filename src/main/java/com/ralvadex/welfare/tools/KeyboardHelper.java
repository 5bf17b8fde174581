/*
 * Detects the soft keyboard by comparing the decor view's height with the visible window frame on
 * every global layout pass, and reports the result to a listener. It also offers helpers that
 * toggle or hide the input method. The layout listeners are added and never removed.
 */
package com.ralvadex.welfare.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 获取软键盘信息
 */

public class KeyboardHelper {

    public static void listenSoftKeyBoard(final Activity activity, final KeyBoardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Ends up true while the keyboard is treated as shown. A callback fires only when the
            // newly computed state differs from this value, so repeated layouts in the same state
            // stay silent.
            boolean keyboardOpen;
            // -1 ensures that the first layout pass is always evaluated.
            int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                int screenHeight = decorView.getHeight();
                int keyboardHeight = screenHeight - visibleHeight;
                if (lastHeight != keyboardHeight) {
                    // More than 80% of the height visible counts as the keyboard being hidden,
                    // because show is passed as !isKeyboardOpened. For example, a screen of 2000
                    // with 1200 visible gives 0.6, which reports show = true with height 800.
                    boolean isKeyboardOpened = (double) visibleHeight / screenHeight > 0.8;
                    if (keyboardOpen == isKeyboardOpened) {
                        listener.onSoftKeyBoardChange(keyboardHeight, !isKeyboardOpened);
                    }
                    keyboardOpen = !isKeyboardOpened;
                }
                lastHeight = keyboardHeight;
            }
        });
    }

    /**
     * Unlike listenSoftKeyBoard, this reports every change in height even when the shown state
     * stays the same. For example, a keyboard that grows from 800 to 900 fires again with show =
     * true.
     */
    public static void listenSoftKeyBoardSimple(final Activity activity, final KeyBoardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                int screenHeight = decorView.getHeight();
                int keyboardHeight = screenHeight - visibleHeight;
                if (lastHeight != keyboardHeight) {
                    boolean isKeyboardOpened = (double) visibleHeight / screenHeight > 0.8;
                    listener.onSoftKeyBoardChange(keyboardHeight, !isKeyboardOpened);
                }
                lastHeight = keyboardHeight;
            }
        });
    }

    public static void toggleSoftInput2(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the input method if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftInput(final View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no arguments checks whether any view is currently active in the input
        // method.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public interface KeyBoardChangeListener {
        void onSoftKeyBoardChange(int keyBoardHeight, boolean show);
    }

}
