package com.ralvadex.interaction.forum.model;

/**
 * A forum in the "recently visited" row of the forum square.
 */
public class HistoryVisitForumBean {
    public Long id;
    public String name;
    public String imageUrl;
}
