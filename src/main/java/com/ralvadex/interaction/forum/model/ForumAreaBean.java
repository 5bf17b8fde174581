package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumAreaBean implements Serializable {
    public List forums;
    public String initial;
}
