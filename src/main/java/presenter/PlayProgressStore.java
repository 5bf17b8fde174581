/*
 * Saves and reads a playback position keyed by video id.
 */
package presenter;

/**
 * 播放进度存储器，用于实现记录播放位置
 */

public interface PlayProgressStore {
    void saveProgress(String videoId, long progress);

    long getProgress(String videoId);
}
