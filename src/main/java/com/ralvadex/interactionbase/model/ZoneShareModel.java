package com.ralvadex.interactionbase.model;

import java.io.Serializable;

public class ZoneShareModel implements Serializable {
    public String title;
    public String content;
    public String img;
    public String link;
}
