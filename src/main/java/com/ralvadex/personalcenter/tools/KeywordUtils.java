package com.ralvadex.personalcenter.tools;

import android.text.TextUtils;

/**
 * The paging key ("lastid") of the feedback lists: the id of the last item loaded.
 */
public class KeywordUtils {

    /** The id as the key to send; "" (no key, first page) for a missing id. */
    public static String encodeKeyword(String id) {
        if (TextUtils.isEmpty(id) || "null".equals(id)) {
            return "";
        }
        return id.trim();
    }
}
