package com.ralvadex.news.untils;

/**
 * Avatar addresses as the personal pages show them (see ImageUrlUtils).
 */
public class AvatarUrls {

    private AvatarUrls() {
    }

    public static String toAvatarUrl(String url) {
        return ImageUrlUtils.getImageUrl(url);
    }

}
