package com.drarono.autoeasy.widget;

import android.content.Context;

public class YCPDialog extends YCDialog {

    public YCPDialog(Context context) {
        super(context);
    }

    /**
     * Same as showProgress. b switches the spinner on or off.
     */
    public void show(String str, boolean b) {
        this.showProgress(str, b);
    }
}
