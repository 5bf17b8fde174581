package com.ralvadex.libcommon.commentsystem.util;

/**
 * Parameter names of the comment API.
 */
public class UrlParams {

    public static final String productId = "productId";
    public static final String createtime = "createtime";
    public static final String parentId = "parentId";
    public static final String client = "client";
    public static final String reportType = "reportType";
    public static final String reportSource = "reportSource";
    public static final String reporterId = "reporterId";
    public static final String friendId = "friendId";
}
