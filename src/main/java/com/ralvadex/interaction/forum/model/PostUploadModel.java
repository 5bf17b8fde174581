package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class PostUploadModel implements Serializable {
    public String note;
    public int type;
    public String content;
    public String order;
    public String path;
    public String width;
    public String height;
    public String link;
    public String schema;
}
