package com.ralvadex.libinteraction_qa.model;

/**
 * A photo already uploaded, as the publish request sends it.
 */
public class PhotoModel {
    public int id;
    public String path;
    public int width;
    public int height;

    public PhotoModel() {
    }

    public PhotoModel(int id, String path, int width, int height) {
        this.id = id;
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
