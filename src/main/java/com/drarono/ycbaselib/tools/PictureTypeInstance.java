/*
 * Hands out cached LinearLayout.LayoutParams for picture slots, sized from the screen width that
 * ResourceUtils.getDisplayMetrics() reports. Each PictureType has its own static field. The first
 * request for a type fills that field, and every later call returns the same instance. All callers
 * therefore share one object per type, and a change one caller makes to it shows up for every
 * other caller. Sizes are fixed at first use, so later changes to the display metrics are not
 * picked up.
 */
package com.drarono.ycbaselib.tools;

import android.widget.LinearLayout;

public class PictureTypeInstance
{
    private static LinearLayout.LayoutParams startParams;
    private static LinearLayout.LayoutParams endParams;
    private static LinearLayout.LayoutParams singleParams;
    private static final float ASPECT_WIDTH = 690F;
    private static final float ASPECT_HEIGHT = 280F;
    private static LinearLayout.LayoutParams specialParams;
    private static LinearLayout.LayoutParams squareParams;
    private static LinearLayout.LayoutParams reputationParams;


    /**
     * Switching on a null type throws NullPointerException before any case runs. SINGLE shares the
     * default branch.
     */
    public static LinearLayout.LayoutParams getLayoutParams(PictureType type)
    {
        switch(type)
        {
            case SQUARE:

                if(squareParams == null)
                {
                    int width = ResourceUtils.getDisplayMetrics().widthPixels;
                    // The width is the full screen and the height is 220/750 of it. On a 1080 px
                    // screen, 1080*220 = 237600, divided by 750f gives 316.8, which the cast cuts
                    // to 316.
                    squareParams = new LinearLayout.LayoutParams(width, (int) (width * 220/750f));
                }

                return squareParams;

            case SPECIAL:

                if(specialParams == null)
                {
                    int width = ResourceUtils.getDisplayMetrics().widthPixels;
                    specialParams = new LinearLayout.LayoutParams(width, (int) (width * 220/750f));
                    // Same size as SQUARE but a separate object, so the 15 dp bottom margin does
                    // not appear on the SQUARE params.
                    specialParams.bottomMargin = (int) (15 * ResourceUtils.getDisplayMetrics().density);
                }

                return specialParams;

            case REPUTATION:
                if(reputationParams == null)
                {
                    // The width is the screen minus 20 dp, which is 1020 with density 3 on a 1080
                    // px screen. The integer height is 1020*3/4 = 765. The two 10 dp side margins
                    // add up to the 20 dp taken off.
                    int width = (int) (ResourceUtils.getDisplayMetrics().widthPixels - 20 * ResourceUtils.getDisplayMetrics().density);
                    reputationParams = new LinearLayout.LayoutParams(width, width * 3 / 4);
                    reputationParams.leftMargin = (int)(ResourceUtils.getDisplayMetrics().density * 10);
                    reputationParams.rightMargin = (int)(ResourceUtils.getDisplayMetrics().density * 10);
                    reputationParams.bottomMargin = (int)(ResourceUtils.getDisplayMetrics().density * 10);
                }
                return reputationParams;

            case START:
                if(startParams == null)
                {
                    // A third of the width left after 30 dp: (1080 - 90) / 3 = 330 at density 3.
                    // The height is 330*2 = 660, divided by 3f, giving 220.
                    int width = (int) ((ResourceUtils.getDisplayMetrics().widthPixels - 30 * ResourceUtils.getDisplayMetrics().density) / 3f);
                    startParams = new LinearLayout.LayoutParams(width, (int) (width * 2/3f));
                }

                return startParams;

            case END:
                if(endParams == null)
                {
                 // Same size as START, plus a 5 dp left margin.
                 int width = (int) ((ResourceUtils.getDisplayMetrics().widthPixels - 30 * ResourceUtils.getDisplayMetrics().density) / 3f);
                 endParams = new LinearLayout.LayoutParams(width, (int) (width * 2/3f));
                 endParams.leftMargin = (int) (5 * ResourceUtils.getDisplayMetrics().density);
                }

                return endParams;

            case SINGLE:
            default:
                    if(singleParams == null)
                    {
                        // The height keeps the ASPECT_HEIGHT to ASPECT_WIDTH ratio: 1020 * 280 /
                        // 690 = 413.9, truncated to 413.
                        int width = (int) (ResourceUtils.getDisplayMetrics().widthPixels - 20 * ResourceUtils.getDisplayMetrics().density);
                        singleParams = new LinearLayout.LayoutParams(width, (int) (width * ASPECT_HEIGHT / ASPECT_WIDTH));
                    }

                    return singleParams;
        }
    }

    public static enum PictureType
    {
        START,END,SINGLE,SPECIAL,SQUARE, REPUTATION
    }
}
