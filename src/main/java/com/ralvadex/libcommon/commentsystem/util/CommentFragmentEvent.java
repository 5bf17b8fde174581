package com.ralvadex.libcommon.commentsystem.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The page titles (ptitle) the statistics report for the comment pages, by page class name.
 */
public class CommentFragmentEvent {

    private static final Map<String, String> PAGE_TITLES = new HashMap<>();

    static {
        PAGE_TITLES.put("CommentFragment", "pinglun");
        PAGE_TITLES.put("CommentDetailFragment", "pinglunxiangqing");
    }

    /**
     * The ptitle of the page, or "" for a page not listed.
     */
    public static String getValueByKey(String key) {
        String value = PAGE_TITLES.get(key);
        return value == null ? "" : value;
    }
}
