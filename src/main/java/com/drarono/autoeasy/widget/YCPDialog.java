package com.drarono.autoeasy.widget;

import android.content.Context;

public class YCPDialog extends YCDialog {

    public YCPDialog(Context context) {
        super(context);
    }

    /**
     * Same as showProgress. spinnerOn switches the spinner on or off.
     */
    public void show(String message, boolean spinnerOn) {
        this.showProgress(message, spinnerOn);
    }
}
