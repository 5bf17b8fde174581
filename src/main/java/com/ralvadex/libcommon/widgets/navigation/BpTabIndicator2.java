package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of pages with a dark background (the big image browser): light titles once
 * applyDarkTitles is called.
 */
public class BpTabIndicator2 extends BpTabIndicator {

    private static final int DARK_NORMAL_COLOR = 0x99FFFFFF;
    private static final int DARK_SELECTED_COLOR = 0xFFFFFFFF;

    public BpTabIndicator2(Context context) {
        super(context);
    }

    public BpTabIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyDarkTitles() {
        setTitleColors(DARK_NORMAL_COLOR, DARK_SELECTED_COLOR);
    }
}
