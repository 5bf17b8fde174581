package com.ralvadex.news.untils;

import com.ralvadex.libcommon.commentsystem.util.EncryptUtils;

/**
 * The user name as the comment service takes it: AES-encrypted, as the comment system sends it
 * (CommentPresent).
 */
public final class UserNameFormatter {

    private UserNameFormatter() {
    }

    public static String format(String userName) {
        return EncryptUtils.encryptAES(userName == null ? "" : userName);
    }
}
