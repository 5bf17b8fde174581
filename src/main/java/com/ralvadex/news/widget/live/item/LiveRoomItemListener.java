package com.ralvadex.news.widget.live.item;

import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.widget.live.LiveCallback;

/**
 * Lifecycle callbacks a live room item receives from its host.
 */
public interface LiveRoomItemListener {
    void onSelected();

    void onRealSelected();

    void onResume(boolean isPause);

    /**
     * The pager's screen pauses while this page is the current one.
     */
    void onItemPause();

    void onLiveStart();

    void setData(int position, LiveModel liveModel, LiveCallback callback);
}
