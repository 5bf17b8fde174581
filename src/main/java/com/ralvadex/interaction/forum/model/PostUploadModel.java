package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class PostUploadModel implements Serializable {
    public String note;
    public int type;
    public String content;
    public int order;
    public String path;
    public int width;
    public int height;
    public String link;
    public String schema;
}
