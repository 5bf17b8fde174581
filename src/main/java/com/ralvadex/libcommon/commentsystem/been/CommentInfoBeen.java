package com.ralvadex.libcommon.commentsystem.been;

/**
 * What a comment page shows about its content and its author: the author (uid, userName,
 * avatarpath, badges, follow state, fans), the counts and the like and collect states.
 */
public class CommentInfoBeen {

    public int uid;
    public String userName;
    public String avatarpath;
    /**
     * The author's badge: 1 yellow, 2 blue, 3 the big-V logo, other values none.
     */
    public int showVip;
    /**
     * "1" when the author is followed.
     */
    public String followType;
    public int fansCount;
    public int masterbrandid;
    public String serialName;
    /**
     * 1 when the author is a technician.
     */
    public int technician;
    public String title;
    public int postCount;
    public int ding;
    public boolean isDing;
    public boolean isCollect;
}
