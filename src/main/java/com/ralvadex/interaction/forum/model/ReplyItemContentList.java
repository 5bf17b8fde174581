package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ReplyItemContentList implements Serializable {
    public int type;
    public String message;
    public String sourceFullPath;
    public String note;
    public int width;
    public int height;
    public String fullPath;
    public int order;
    public String path;
}
