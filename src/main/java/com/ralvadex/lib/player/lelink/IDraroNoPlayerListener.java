package com.ralvadex.lib.player.lelink;

/** Told how playback on the cast device goes; positions are in seconds. */
public interface IDraroNoPlayerListener {
    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onError(int what, int extra);

    void onVolumeChanged(float percent);

    void onPositionUpdate(long duration, long position);
}
