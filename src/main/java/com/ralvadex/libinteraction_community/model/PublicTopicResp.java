/*
 * Response that carries a topic id and a firstCheck string.
 */
package com.ralvadex.libinteraction_community.model;

public class PublicTopicResp {

    public String topicId;
    public String firstCheck;
}
