/*
 * String constants whose values each equal their own field name, so no two are equal and each can
 * serve as a separate tag.
 */
package com.ralvadex.libcommon.commentsystem.util;

/**
 * 类名称：Constant
 */

public class Constant {

    /**
     * Content, praise, report and more each have a base form and a _DETAIL form; content also has
     * a _DETAIL_REPLY form.
     */
    public static final String COMMENT_CONTENT = "COMMENT_CONTENT";
    public static final String COMMENT_CONTENT_DETAIL = "COMMENT_CONTENT_DETAIL";
    public static final String COMMENT_CONTENT_DETAIL_REPLY = "COMMENT_CONTENT_DETAIL_REPLY";
    public static final String COMMENT_PRAISE = "COMMENT_PRAISE";
    public static final String COMMENT_PRAISE_DETAIL = "COMMENT_PRAISE_DETAIL";
    public static final String COMMENT_DEL = "COMMENT_DEL";
    public static final String COMMENT_REPORT = "COMMENT_REPORT";
    public static final String COMMENT_REPORT_DETAIL = "COMMENT_REPORT_DETAIL";
    public static final String COMMENT_MORE = "COMMENT_MORE";
    public static final String COMMENT_MORE_DETAIL = "COMMENT_MORE_DETAIL";
    public static final String COMMENT_TITLE_IMAGE_ITEM = "COMMENT_TITLE_IMAGE_ITEM";
    public static final String COMMENT_DETAIL_REPLY = "COMMENT_DETAIL_REPLY";
    public static final String COMMENT_EMPTY_ITEM = "COMMENT_EMPTY_ITEM";
}
