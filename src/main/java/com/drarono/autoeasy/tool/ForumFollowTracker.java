package com.drarono.autoeasy.tool;

import com.drarono.autoeasy.module.cheyou.cache.ForumFollowCache;

/**
 * Told when the user follows or stops following a forum, so that the list of followed forums is
 * read again.
 */
public class ForumFollowTracker {

    private static final ForumFollowTracker INSTANCE = new ForumFollowTracker();

    private ForumFollowTracker() {
    }

    public static ForumFollowTracker getInstance() {
        return INSTANCE;
    }

    /**
     * followed: the new state of the forum forumId (named forumName, with logo).
     */
    public void onFollowChanged(boolean followed, String forumId, String forumName, String logo) {
        LogUtil.debug("ForumFollowTracker", (followed ? "followed " : "unfollowed ") + forumId + " " + forumName);
        ForumFollowCache.refresh();
    }
}
