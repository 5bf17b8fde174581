package com.ralvadex.news.untils;

import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;

/**
 * A user's avatar address as the news pages show it: 120px, over https.
 */
public class AvatarUtils {

    private AvatarUtils() {
    }

    public static String getAvatarUrl(String avatarPath) {
        String url = PhotoPathUtil.replaceAvatarPath(avatarPath, PhotoPathUtil.AVATAR_SIZE_120);
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        if (url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }
}
