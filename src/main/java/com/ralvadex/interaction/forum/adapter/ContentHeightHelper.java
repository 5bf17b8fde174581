/*
 * Stores a view's height on a post content model, trying the laid-out height, then the measured
 * height, then the caller's fallback; a null view or all non-positive values leave the model
 * unchanged.
 */
package com.ralvadex.interaction.forum.adapter;

import android.view.View;

import com.ralvadex.interactionbase.model.IPostContentModel;

public class ContentHeightHelper {
    public static void recordContentHeight(View view, IPostContentModel model, int width) {
        if (view != null) {
            int realHeight = view.getHeight();
            int measuredHeight = view.getMeasuredHeight();
            if (realHeight > 0) {
                model.setTestContentHeight(realHeight);
            } else if (measuredHeight > 0) {
                model.setTestContentHeight(measuredHeight);
            } else if (width > 0) {
                model.setTestContentHeight(width);
            }
        }
    }
}
