package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A user in a fans or follow list: name, avatar, counts, roles and whether the viewer follows them (attentionType).
 */
public class FansAndFollow implements Serializable {
    public int userId;
    public String showName;
    public String avatarPath;
    public int attentionType;
    public int fansCount;
    public int attentionCount;
    public int bigVType;
    public boolean isAuthor;
    public String identityCarLogo;
}
