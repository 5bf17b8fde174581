package com.ralvadex.libinteraction_zone.model;

/** An uploaded picture as the publish request lists it (imgUrls). */
public class UploadPicModel {
    public String path;
    public String fullPath;
}
