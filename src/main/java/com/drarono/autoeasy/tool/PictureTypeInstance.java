/*
 * Builds LinearLayout.LayoutParams for picture slots sized from the screen's display metrics,
 * keeping one cached instance per PictureType. getLayoutParams creates each object on its first
 * request and returns that same object afterwards. Every caller therefore shares it, and a change
 * one caller makes carries over to later callers.
 */
package com.drarono.autoeasy.tool;

import android.widget.LinearLayout.LayoutParams;

import com.drarono.ycbaselib.tools.ResourceUtils;

public class PictureTypeInstance {
    /**
     * Height to width ratio used for SINGLE: height = width * 280 / 690.
     */
    private static final float ratioWidth = 280;
    private static final float ratioHeight = 690;

    public static enum PictureType {
        START,
        END,
        SINGLE,
        SPECIAL,
        SQUARE,
        REPUTATION,
    }


    private static LayoutParams startParams;
    private static LayoutParams endParams;
    private static LayoutParams singleParams;
    private static LayoutParams specialParams;
    private static LayoutParams squareParams;
    private static LayoutParams reputationParams;

    public static LayoutParams getLayoutParams(PictureType type) {
        switch (type) {
            case START:
                if (startParams == null) {
                    // Three images side by side: the screen width minus 30dp, split in three, at a
                    // 3:2 width to height ratio. E.g. 1080px at density 3 gives (1080 - 90) / 3 =
                    // 330 wide by 220 high.
                    int width = (int) ((ResourceUtils.getDisplayMetrics().widthPixels - ResourceUtils.getDisplayMetrics().density * 30) / 3.0F);
                    startParams = new LayoutParams(width, (int) (width * 2 / 3.0F));
                }
                return startParams;
            case END:
                if (endParams == null) {
                    int width = (int) ((ResourceUtils.getDisplayMetrics().widthPixels - ResourceUtils.getDisplayMetrics().density * 30) / 3.0F);
                    endParams = new LayoutParams(width, (int) (width * 2 / 3.0F));
                    // END differs from START only by this 5dp left margin.
                    endParams.leftMargin = (int) (ResourceUtils.getDisplayMetrics().density * 5);
                }
                return endParams;
            case SINGLE:
                if (singleParams == null) {
                    int width = (int) ((ResourceUtils.getDisplayMetrics().widthPixels - ResourceUtils.getDisplayMetrics().density * 20));
                    // E.g. 1080px at density 3: width 1080 - 60 = 1020, height 1020 * 280 / 690 ≈
                    // 413.9, cast to 413.
                    singleParams = new LayoutParams(width, (int) (width * ratioWidth / ratioHeight));
                }
                return singleParams;
            case SPECIAL:
                if (specialParams == null) {
                    int width = ResourceUtils.getDisplayMetrics().widthPixels;
                    // Full screen width at 750:220, with int multiplication before the float
                    // division; 1080px gives 237600 / 750.0 = 316.8, cast to 316. SQUARE uses the
                    // same size without the bottom margin.
                    specialParams = new LayoutParams(width, (int) (width * 220 / 750.0F));
                    specialParams.bottomMargin=(int) (ResourceUtils.getDisplayMetrics().density * 15);

                }
                return specialParams;
            case SQUARE:
                if (squareParams == null) {
                    int width = ResourceUtils.getDisplayMetrics().widthPixels;
                    squareParams = new LayoutParams(width, (int) (width * 220 / 750.0F));
                }
                return squareParams;
            case REPUTATION:
                if (reputationParams == null) {
                    int width = (int) (ResourceUtils.getDisplayMetrics().widthPixels - ResourceUtils.getDisplayMetrics().density * 20);
                    // Integer arithmetic gives a 4:3 box; e.g. 1020 wide gives 765 high.
                    int height = width * 3 / 4;
                    reputationParams = new LayoutParams(width, height);
                    reputationParams.leftMargin = (int) (ResourceUtils.getDisplayMetrics().density * 10);
                    reputationParams.rightMargin = (int) (ResourceUtils.getDisplayMetrics().density * 10);
                    reputationParams.bottomMargin = (int) (ResourceUtils.getDisplayMetrics().density * 10);
                }
                return reputationParams;
            default:
                return singleParams;
        }
    }


}
