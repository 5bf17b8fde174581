package com.ralvadex.lib.player.detail;

import com.ralvadex.lib.player.bean.VideoSource;

/**
 * Hears BpVideoView: its play events (codes of the cloud player: 2004 playback began, 2006
 * playback ended, -2301 network lost), the source it plays, and the end of playback.
 */
public interface VideoPlayListener {
    void onPlayEvent(int event);

    void onPlayInfo(VideoSource source);

    void onPlayComplete();
}
