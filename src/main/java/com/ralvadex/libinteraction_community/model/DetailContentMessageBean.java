/*
 * Text and image data for one content entry, exposed to the gallery through ImageInfoImp as the
 * fullPath image and the note.
 */
package com.ralvadex.libinteraction_community.model;

import com.ralvadex.libgallery.imp.ImageInfoImp;

public class DetailContentMessageBean implements ImageInfoImp {
    public int id;
    public String message;
    public String note;
    public int width;
    public int height;
    public String path;
    public String fullPath;

    /**
     * Hands the gallery fullPath, not the shorter path field.
     */
    @Override
    public String getImgs() {
        return fullPath;
    }

    @Override
    public String getDescs() {
        return note;
    }
}
