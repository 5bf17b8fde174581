package com.ralvadex.lib.player.ycplayer.model;

/**
 * One entry of an option list in the player (a report or dislike reason): the id sent to the
 * server and the text shown.
 */
public interface IVideoOptionItem {
    String getId();

    String getTitle();
}
