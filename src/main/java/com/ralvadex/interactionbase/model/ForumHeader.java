package com.ralvadex.interactionbase.model;

/**
 * The head of a forum card: the forum's name, its picture and its count of posts (or updates).
 */
public class ForumHeader {

    public String name;
    public String imageUrl;
    public String topicNum;
}
