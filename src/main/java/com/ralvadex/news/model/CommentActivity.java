package com.ralvadex.news.model;

/**
 * A comment campaign shown above the comments of an article or video: its banner image and the
 * text of the dialog it opens. The pages set id (the content) and productId before showing it.
 */
public class CommentActivity {
    public String imgUrl;
    public String title;
    public String content;
    public String operName;
    public transient String id;
    public transient int productId;
}
