package com.ralvadex.search.bean;

/**
 * A topic card in the search results.
 */
public class SearchTopic {
    public String topicId;
    public String topicName;
    public String pv;
    public String coverImageUrl;
}
