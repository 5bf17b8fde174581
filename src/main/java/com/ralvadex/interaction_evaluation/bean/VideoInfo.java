package com.ralvadex.interaction_evaluation.bean;

/**
 * A video of a series' video manual.
 */
public class VideoInfo {
    public String serialId;
    public long shortVideoId;
    public String firstPicture;
}
