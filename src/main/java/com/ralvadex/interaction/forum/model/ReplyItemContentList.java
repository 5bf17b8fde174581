package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ReplyItemContentList implements Serializable {
    public int type;
    public boolean message;
    public boolean sourceFullPath;
    public boolean note;
    public int width;
    public int height;
    public boolean fullPath;
    public String order;
    public String path;
}
