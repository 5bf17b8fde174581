package com.ralvadex.lib.player.ycplayer.model;

/**
 * A marked point of a video: its time (milliseconds, the unit of the player's duration) and what
 * happens there.
 */
public interface IVideoDotModel {
    long getDotTime();

    String getDotDescription();
}
