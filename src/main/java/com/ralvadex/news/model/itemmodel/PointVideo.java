/*
 * Plain data holder for one video entry: ids, cover, duration, author, publish time, title and
 * type.
 */
package com.ralvadex.news.model.itemmodel;

import com.ralvadex.news.model.UserInfo;

public class PointVideo {
    public int contentId;
    public int contentType;
    public String cover;
    public int duration;
    public UserInfo user;
    public String publishTime;
    public String title;
    public int type;
}
