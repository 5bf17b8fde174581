/*
 * Base for dialog fragments that take their content from either a layout id or a ready-made view,
 * then style the window each time the fragment starts. onCreateView inflates the layout when
 * getLayoutId is positive and lets a non-null getCustomView replace it, then hands the result to
 * initContentView. onViewCreated removes the title and applies the cancel settings. onStart clears
 * the background and applies the size, dim and gravity returned by overridable getters.
 */
package com.drarono.autoeasy.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.GeneralDialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseGeneralDialogFragment  extends GeneralDialogFragment {
    public static final String TAG = "BaseGeneralDialogFragment";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If both a layout id and a custom view are given, the custom view wins; if neither is
        // given, initContentView receives null and no view is returned.
        View view = null;
        if (getLayoutId() > 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        if (getCustomView() != null) {
            view = getCustomView();
        }
        initContentView(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(shouldCancelOnTouchOutside());

        // isCancelable returns the fragment's current flag, so this line reapplies whatever was
        // set before.
        setCancelable(isCancelable());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the dialog exists, so these attributes override the theme's;
        // the transparent background lets the content's own shape show.
        Window window = getDialog().getWindow();
        if (window != null) {
            ColorDrawable dr = new ColorDrawable(0);
            window.setBackgroundDrawable(dr);
            WindowManager.LayoutParams params = window.getAttributes();
            // Only positive sizes are taken as pixels. Because WRAP_CONTENT is -2, the default
            // getters fall to the else branch, and a subclass returning MATCH_PARENT (-1) also
            // ends up with WRAP_CONTENT.
            if (getWidth() > 0) {
                params.width = getWidth();
            } else {
                params.width =  WindowManager.LayoutParams.WRAP_CONTENT;
            }

            if (getHeight() > 0) {
                params.height = getHeight();
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            params.dimAmount = getDimAmount();
            params.gravity = getGravity();
            window.setAttributes(params);
        }

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (java.lang.IllegalStateException e) {

        }
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    protected abstract int getLayoutId();

    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected abstract View getCustomView();

    protected abstract void initContentView(View contentView);
    /**
     * Default dim of 0.6 on the window's 0-to-1 dimming scale behind the dialog.
     */
    private static final float DEFAULT_DIM_AMOUNT = 0.6f;

    public float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }

    public String getDialogTag() {
        return TAG;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, getDialogTag());
    }

    protected boolean shouldCancelOnTouchOutside() {
        return true;
    }

    /**
     * Reads the size of the activity window manager's default display through the older Display
     * getters.
     */
    public static int getScreenHeight(Activity activity) {
        Display d = activity.getWindowManager().getDefaultDisplay();
        return d.getHeight();
    }

    protected static int getScreenWidth(Activity activity) {
        Display d = activity.getWindowManager().getDefaultDisplay();
        return d.getWidth();
    }


}
