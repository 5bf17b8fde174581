/*
 * Builds a floating view on a Toast, reaching its internal notification object by reflection so it
 * can be shown and hidden directly, without the Toast's timed display. setView hands the view to
 * the Toast and then runs the hook. The hook finds the show and hide methods and edits the
 * internal window parameters. show and dismiss call those methods and print any exception they
 * raise.
 */
package com.drarono.android.ychp.floatwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class ToastFloatView extends FloatView {
    private Toast toast;
    private Object transientNotification;
    private Method showMethod, hideMethod;
    private int width, height;

    ToastFloatView(Context context) {
        toast = new Toast(context);
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
        hookToastWindow();
    }

    @Override
    public void setGravityAndPosition(int gravity, int x, int y) {
        toast.setGravity(gravity, x, y);
    }

    @Override
    public void show() {
        // If the hook failed or setView was never called, showMethod is null. The resulting
        // exception is caught and printed, and nothing is shown.
        try {
            showMethod.invoke(transientNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            hideMethod.invoke(transientNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reaches into the Toast's internal TN object to show/hide it directly and adjust its window params
    private void hookToastWindow() {
        try {
            Field field = toast.getClass().getDeclaredField("mTN");
            field.setAccessible(true);
            transientNotification = field.get(toast);
            showMethod = transientNotification.getClass().getMethod("show");
            hideMethod = transientNotification.getClass().getMethod("hide");
            field = transientNotification.getClass().getDeclaredField("mParams");
            field.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) field.get(transientNotification);
            // These flags replace any flags already set: touches outside the view pass through,
            // and the window never takes focus.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            params.width = width;
            params.height = height;
            // A value of 0 turns off the window's enter and exit animation.
            params.windowAnimations = 0;

            field = transientNotification.getClass().getDeclaredField("mNextView");
            field.setAccessible(true);
            // Setting mNextView to the Toast's view makes the internal show display this view.
            field.set(transientNotification, toast.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
