/*
 * A title and content pair that can be serialized. Its setters return this so calls can be
 * chained, as in new CollectionPostData().setTitle(t).setContent(c).
 */
package com.ralvadex.personalcenter.collection.model;

import java.io.Serializable;

public class CollectionPostData implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public CollectionPostData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CollectionPostData setContent(String content) {
        this.content = content;
        return this;
    }
}
