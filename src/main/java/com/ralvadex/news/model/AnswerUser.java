package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * The user who answered a question in the feed.
 */
public class AnswerUser implements Serializable {
    public int uid;
    public String username;
    public String showname;
    public String avatarpath;
}
