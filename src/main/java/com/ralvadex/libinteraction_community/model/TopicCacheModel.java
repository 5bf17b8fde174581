/*
 * Serializable holder for a topic's text and its photo entries, each photo with a note.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;
import java.util.List;

public class TopicCacheModel implements Serializable {
    /*文字*/
    public String message;
    /*图片*/
    public List<TopicPhotoModel> topicPhotoModelList;
}
