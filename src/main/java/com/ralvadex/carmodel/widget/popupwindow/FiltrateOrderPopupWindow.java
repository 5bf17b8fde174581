package com.ralvadex.carmodel.widget.popupwindow;

import android.content.Context;

/**
 * Sort order drop-down of the car filter pages: the options of config group 0.
 */
public class FiltrateOrderPopupWindow extends OptionListPopupWindow {

    public FiltrateOrderPopupWindow(Context context, int filterType) {
        super(context, filterType, 0);
    }
}
