package com.ralvadex.interactionbase.model;

import java.util.List;

/**
 * The draft of a dynamic that is being published, kept as JSON until it is sent.
 */
public class CacheZone {
    public String content;
    public List<InteractionBaseImageModel> picList;
    public String videoPath;
    public String videoCoverImagePath;
    public String videoId;
    public int contentType;
    public String bundleString;
    public int videoWidth;
    public int videoHeight;
    public String scity;
    public String scityId;

    public CacheZone(String content, List<InteractionBaseImageModel> picList, String videoPath, String videoCoverImagePath,
                     String videoId, int contentType, String bundleString) {
        this.content = content;
        this.picList = picList;
        this.videoPath = videoPath;
        this.videoCoverImagePath = videoCoverImagePath;
        this.videoId = videoId;
        this.contentType = contentType;
        this.bundleString = bundleString;
    }
}
