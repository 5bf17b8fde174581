package com.ralvadex.lib.player.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A video related to the one playing (the next one in line): id, type, title, file and its
 * qualities.
 */
public class RelatedVideoBean implements Serializable {
    public String contentId;
    public int type;
    public String title;
    public String filePath;
    public List<VideoQuality> qualityList;
}
