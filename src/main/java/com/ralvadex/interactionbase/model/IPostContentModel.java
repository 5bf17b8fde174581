/*
 * Base for post content models that stores a content height; getContentHeight returns that stored
 * value unless a subclass overrides it.
 */
package com.ralvadex.interactionbase.model;

public abstract class IPostContentModel {

    private int testContentHeight;

    public int getTestContentHeight() {
        return testContentHeight;
    }

    public void setTestContentHeight(int testContentHeight) {
        this.testContentHeight = testContentHeight;
    }

    public int getContentHeight() {
        return getTestContentHeight();
    }
}
