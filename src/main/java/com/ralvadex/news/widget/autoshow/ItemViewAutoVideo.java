package com.ralvadex.news.widget.autoshow;

import android.content.Context;

import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * A video of the auto show list (type 6), one of two in a row: the auto show video card at half
 * the width, which reports itself when the list tells it it is shown.
 */
public class ItemViewAutoVideo extends ItemAutoVideoView {

    public ItemViewAutoVideo(Context context) {
        super(context);
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils2.dp2px(52.0F)) / 2;
        itemHeight = itemWidth * 9 / 16;
    }

    /**
     * The card came into view.
     */
    public void onExposure() {
        onExposure(0);
    }
}
