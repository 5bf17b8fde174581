package com.ralvadex.news.widget.item;

import android.view.View;

import com.ralvadex.news.model.IContinuousPlayData;

/**
 * A row of the continuous-play video list.
 */
public interface ContinuousPlayItem {
    void bind(int position, IContinuousPlayData data, ContinuousPlayListener listener);

    View getView();
}
