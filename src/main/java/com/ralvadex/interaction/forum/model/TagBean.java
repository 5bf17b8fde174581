package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

/**
 * A forum tag: a post category, a daily essence tab or a moderation action (id). showName is the
 * label the client gives it for display in menus.
 */
public class TagBean implements Serializable {
    public int id;
    public String name;
    public int sort;
    public String showName;
}
