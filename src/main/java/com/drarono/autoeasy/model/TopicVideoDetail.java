/*
 * Holds a topic video's id, image url, content and title.
 */
package com.drarono.autoeasy.model;

public class TopicVideoDetail {
    public long id;
    public String imageUrl;
    public String content;
    public String title;
}
