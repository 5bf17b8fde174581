package com.ralvadex.emoji.emojicon.emoji;

import java.io.Serializable;

/**
 * One emoji of the emoji panel: the characters it is written with, and its picture when it has
 * one (0 otherwise).
 */
public class Emojicon implements Serializable {
    private int icon;
    private String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public Emojicon(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmoji() {
        return emoji;
    }
}
