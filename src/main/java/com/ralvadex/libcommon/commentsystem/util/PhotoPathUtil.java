package com.ralvadex.libcommon.commentsystem.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Image addresses with a size placeholder: the API gives avatars and pictures as "..._{0}.jpg",
 * and the size wanted is put in its place.
 */
public class PhotoPathUtil {

    public static final String AVATAR_SIZE_120 = "_120";

    /**
     * The avatar address with the size (such as "_120") in place of "_{0}"; an address without the
     * placeholder is returned as it is, null as "".
     */
    public static String replaceAvatarPath(String avatarPath, String size) {
        if (TextUtils.isEmpty(avatarPath)) {
            return "";
        }
        if (avatarPath.contains("_{0}")) {
            return avatarPath.replace("_{0}", size);
        }
        if (avatarPath.contains("{0}")) {
            return avatarPath.replace("{0}", size.startsWith("_") ? size.substring(1) : size);
        }
        return avatarPath;
    }

    /**
     * The picture address sized for a thumbnail a third of the screen wide.
     */
    public static String subPicImage(Context context, String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            return "";
        }
        if (picPath.contains("{0}")) {
            int width = context.getResources().getDisplayMetrics().widthPixels / 3;
            return picPath.replace("{0}", String.valueOf(width));
        }
        return picPath;
    }
}
