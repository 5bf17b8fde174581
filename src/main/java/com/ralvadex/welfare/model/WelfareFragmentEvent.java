package com.ralvadex.welfare.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The page titles (ptitle) the statistics report for the mall pages, by page class name.
 */
public class WelfareFragmentEvent {

    private static final Map<String, String> PAGE_TITLES = new HashMap<>();

    static {
        PAGE_TITLES.put("MallIndexFragment", "shangcheng");
    }

    /**
     * The ptitle of the page, or "" for a page not listed.
     */
    public static String getValueByKey(String key) {
        String value = PAGE_TITLES.get(key);
        return value == null ? "" : value;
    }
}
