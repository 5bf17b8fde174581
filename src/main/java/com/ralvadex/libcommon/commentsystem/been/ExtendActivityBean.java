package com.ralvadex.libcommon.commentsystem.been;

/**
 * A comment activity of a content: its banner image, title, text and the name of its operation.
 */
public class ExtendActivityBean {

    public String imgUrl;
    public String title;
    public String content;
    public String operName;
}
