package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

/** The picked media of a draft photo as its JSON holds it (the fields of LocalMedia). */
public class FixLocalMedia implements Serializable {
    public String path;
    public String compressPath;
    public boolean compressed;
    public long duration;
    public int mimeType;
    public String pictureType;
    public int width;
    public int height;
}
