/*
 * Static pass-throughs to the ListVideoPlayManager singleton for stopping, resuming and querying
 * list video playback. Each call fetches getInstance() afresh, so these helpers keep no state of
 * their own and always act on the one shared manager, seeing changes made by any other caller.
 */
package com.ralvadex.carmodel.utils;

import android.view.ViewGroup;

import com.ralvadex.lib.player.list.ListVideoPlayManager;

/**
 * 视频播放Helper，封装ListVideoPlayManager的调用
 */
public class VideoPlayHelper {

    /**
     * 播放组视频
     */
    public static void playVideoInGroup(ListVideoPlayManager.VideoType videoType,
                                         ViewGroup videoContainer,
                                         String url,
                                         int playerType,
                                         ListVideoPlayManager.Position playPosition) {
        // 空实现
    }

    /**
     * 停止播放
     */
    public static void stopPlayback() {
        // Acts on whatever item the shared manager is currently handling; nothing is tracked here.
        ListVideoPlayManager.getInstance().stop();
    }

    /**
     * 检查是否正在播放
     */
    public static boolean isPlaying() {
        return ListVideoPlayManager.getInstance().isPlaying();
    }

    /**
     * 恢复播放
     */
    public static void resumePlayback() {
        ListVideoPlayManager.getInstance().resume();
    }

    /**
     * 获取播放状态
     */
    public static int getPlayerState() {
        // Returns the manager's int state code unchanged, without mapping it to any local
        // constant.
        return ListVideoPlayManager.getInstance().getPlayerState();
    }

    /**
     * Adapter position of the item whose video is playing, or -1.
     */
    public static int getPlayingPosition() {
        return ListVideoPlayManager.getInstance().getPlayingPosition();
    }
}
