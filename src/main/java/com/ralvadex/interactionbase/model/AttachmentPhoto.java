/*
 * Photo attachment model with an id, display path, pixel size, an optional note and full-size
 * paths, plus local and GIF file paths. As an ImageInfoImp, it gives the gallery fullPath as the
 * image and note as its description.
 */
package com.ralvadex.interactionbase.model;

import com.ralvadex.libgallery.imp.ImageInfoImp;

public class AttachmentPhoto implements ImageInfoImp {

    public String id;
    public String path;
    public int width;
    public int height;
    public String fullPath;
    public String sourceFullPath;
    public String note;
    /** 1: a GIF image. */
    public int type;
    /** Where the image comes from; a GIF shows its tag only when this is 1. */
    public int from;
    public String localPath;
    public String gifPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public AttachmentPhoto() {
    }

    public AttachmentPhoto(String id, String path, int width, int height) {
        this.id = id;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public AttachmentPhoto(String id, String path, int width, int height, String note, String fullPath) {
        this.id = id;
        this.path = path;
        this.width = width;
        this.height = height;
        this.note = note;
        this.fullPath = fullPath;
    }

    @Override
    public String getImgs() {
        return fullPath;
    }

    @Override
    public String getDescs() {
        return note;
    }
}
