package com.ralvadex.news.model;

import java.util.List;

/**
 * All guide videos of a car serial: the instruction videos and the standard videos, in groups.
 */
public class VideoGuideAtlasModel {
    public List<VideoGuide> instructionVideos;
    public List<VideoGuide> standardVideos;
}
