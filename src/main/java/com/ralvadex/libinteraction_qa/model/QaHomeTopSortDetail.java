package com.ralvadex.libinteraction_qa.model;

/**
 * An entry of a Q&A home head block.
 */
public class QaHomeTopSortDetail {
    public int id;
    public String title;
    public String coverImage;
    public String path;
    public String schema;
    public int questionCount;
    public int coin;
    public int serialId;
    public String serialName;
    public int topicType;
}
