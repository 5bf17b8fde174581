package com.ralvadex.libinteraction_qa.tools;

import android.content.Context;

/**
 * Pixel sizes for the answer picture grid.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The side of one of count equal cells across the screen width less a margin of marginDp.
     */
    public static int dpToPxSize(Context context, float marginDp, int count) {
        int width = context.getResources().getDisplayMetrics().widthPixels - dp2px(context, marginDp);
        return width / count;
    }
}
