package com.ralvadex.carmodel.widget.popupwindow;

import android.content.Context;

/**
 * Car level drop-down of the car filter pages: the options of config group 2.
 */
public class FiltrateLevelPopupWindow extends OptionListPopupWindow {

    /**
     * Told after the user changed the filter.
     */
    public interface OnFilterChangeListener {
        void onChanged();
    }

    public FiltrateLevelPopupWindow(Context context, int filterType) {
        super(context, filterType, 2);
    }
}
