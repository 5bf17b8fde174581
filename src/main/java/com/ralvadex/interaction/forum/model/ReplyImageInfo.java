package com.ralvadex.interaction.forum.model;

import com.ralvadex.libgallery.imp.ImageInfoImp;

/**
 * A reply picture handed to the gallery: the source image and its note.
 */
public class ReplyImageInfo implements ImageInfoImp {
    private String images;
    private String descs;

    public void setImages(String images) {
        this.images = images;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    @Override
    public String getImgs() {
        return images;
    }

    @Override
    public String getDescs() {
        return descs;
    }
}
