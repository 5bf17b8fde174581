package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * The author of an article, video or album as the comment input shows it.
 */
public class AuthorInfo implements Serializable {
    public int userId;
    public String showName;
    public String avatarPath;
    public int bigVType;
    public int fansCount;
}
