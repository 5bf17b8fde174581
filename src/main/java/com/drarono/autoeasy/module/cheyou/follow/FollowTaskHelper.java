package com.drarono.autoeasy.module.cheyou.follow;

import com.drarono.autoeasy.module.cheyou.cache.ForumFollowCache;

/**
 * Work to do after the user followed or unfollowed a forum.
 */
public class FollowTaskHelper {

    private FollowTaskHelper() {
    }

    /** The followed forums changed on the server: the local list is fetched again. */
    public static void onFollowChanged() {
        ForumFollowCache.refresh();
    }
}
