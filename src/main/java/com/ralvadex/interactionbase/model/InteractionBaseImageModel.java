/*
 * Serializable holder for one image: a type code, several path variants, pixel size and the
 * picker's media entry.
 */
package com.ralvadex.interactionbase.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

public class InteractionBaseImageModel implements Serializable {
    public int type;
    public String path;
    public String localPath;
    public String listPath;
    public String detailPath;
    public String bigPath;
    public String fullPath;
    public int width;
    public int height;
    /**
     * Java serialization of this object also needs this field's object to be serializable when it
     * is non-null.
     */
    public LocalMedia localMedia;
}
