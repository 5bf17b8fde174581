package com.ralvadex.lib.player.bean;

import java.io.Serializable;

/**
 * What BpVideoView plays: the stream or file URL, its title, and whether it is a live stream.
 */
public class VideoSource implements Serializable {
    public String url;
    public String title;
    public boolean living;
}
