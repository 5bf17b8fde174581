/*
 * Holds three shared string constants: sourceId and the follow and history tags.
 */
package com.ralvadex.search.finals;

public class SearchConstants {
    public static final String sourceId = "120";

    // 关注
    public static final String followTag = "guanzhu";
    public static final String historyTag="history";
}
