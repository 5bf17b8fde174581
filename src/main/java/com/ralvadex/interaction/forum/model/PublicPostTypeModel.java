package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class PublicPostTypeModel implements Serializable {
    public String name;
    public int id;
    public List<String> contentList;
}
