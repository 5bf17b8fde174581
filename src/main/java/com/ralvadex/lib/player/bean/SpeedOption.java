package com.ralvadex.lib.player.bean;

/**
 * One playback speed offered to the user: its title, the speed factor and the text shown for it
 * (e.g. 1.5X).
 */
public class SpeedOption {
    public String title;
    public float speed;
    public String speedText;
}
