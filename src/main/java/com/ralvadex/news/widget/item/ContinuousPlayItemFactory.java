package com.ralvadex.news.widget.item;

import android.content.Context;

import com.ralvadex.news.model.IContinuousPlayData;

/**
 * Builds the continuous-play row for a view type of IContinuousPlayData.
 */
public class ContinuousPlayItemFactory {

    public static ContinuousPlayItem create(int viewType, Context context) {
        switch (viewType) {
            case IContinuousPlayData.TYPE_VIDEO:
                return new ItemCPVideoView(context);
            case IContinuousPlayData.TYPE_PLACEHOLDER:
                return new ItemPlaceholderVideoView(context);
            default:
                return new ItemCPVideoDefaultView(context);
        }
    }
}
