package com.ralvadex.personalcenter.model;

/**
 * A user in a fans or follow list.
 */
public class FansAndFollow {
    public int userId;
    public String showName;
    public int attentionType;
    public String avatarPath;
    public int fansCount;
    public int bigVType;
    public String identityCarLogo;
}
