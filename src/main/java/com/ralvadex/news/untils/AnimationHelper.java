package com.ralvadex.news.untils;

import android.util.DisplayMetrics;

import com.ralvadex.funcanim.AnimationOverlay;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.news.R;

/**
 * Plays the praise burst of the detail pages on an AnimationOverlay. The page sets the mode once
 * (setMode/init): mode 1 scatters the images over the whole screen (less 20dp left and right and
 * 40dp top and bottom), mode 2 over its lower half, where the video pages keep their praise button.
 * play's type picks the images: 1 all the praise icons, 2 the first three.
 */
public class AnimationHelper {

    public static final int MODE_DEFAULT = 1;
    public static final int MODE_LOWER_HALF = 2;

    private static final int[] PRAISE_ICONS = {
            R.drawable.news_ic_live_zan_icon0, R.drawable.news_ic_live_zan_icon1,
            R.drawable.news_ic_live_zan_icon2, R.drawable.news_ic_live_zan_icon3,
            R.drawable.news_ic_live_zan_icon4, R.drawable.news_ic_live_zan_icon5,
            R.drawable.news_ic_live_zan_icon6};

    private static int mode = MODE_DEFAULT;

    public static void setMode(int mode) {
        AnimationHelper.mode = mode;
    }

    public static void init(int mode) {
        setMode(mode);
    }

    public void play(AnimationOverlay overlay, int type) {
        if (overlay == null) {
            return;
        }
        DisplayMetrics metrics = DisplayUtils.getDisplayMetrics();
        int horizontalMargin = DisplayUtils.dp2px(20.0F);
        int verticalMargin = DisplayUtils.dp2px(40.0F);
        int width = metrics.widthPixels - horizontalMargin * 2;
        int height = metrics.heightPixels - verticalMargin * 2;
        int top = verticalMargin;
        if (mode == MODE_LOWER_HALF) {
            height /= 2;
            top += height;
        }
        int[] icons = PRAISE_ICONS;
        if (type == 2) {
            icons = new int[]{PRAISE_ICONS[0], PRAISE_ICONS[1], PRAISE_ICONS[2]};
        }
        overlay.play(horizontalMargin, width, top, height, icons);
    }
}
