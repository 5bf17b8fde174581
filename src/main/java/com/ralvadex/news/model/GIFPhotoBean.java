package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * An image of a post with its label (for example "GIF").
 */
public class GIFPhotoBean implements Serializable {
    public String path;
    public String label;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
