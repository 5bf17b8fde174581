package com.ralvadex.carmodel.widget.popupwindow;

import android.content.Context;

/**
 * Sort order drop-down of the car filter pages: the options of the last config group (4), which
 * the selected-label summary skips; group 0 is the brand.
 */
public class FiltrateOrderPopupWindow extends OptionListPopupWindow {

    public FiltrateOrderPopupWindow(Context context, int filterType) {
        super(context, filterType, 4);
    }
}
