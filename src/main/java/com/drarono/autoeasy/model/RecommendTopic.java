package com.drarono.autoeasy.model;

/**
 * The recommended-topic banner row of the community lists: a post row (dataType 1) with a picture
 * and the scheme it opens.
 */
public class RecommendTopic extends CheyouList {
    public String image;
    public String urlSchema;
}
