package com.ralvadex.libinteraction_qa.model;

/**
 * The car of a Q&A topic.
 */
public class AskTopickCarBean {
    public int serialId;
    public String serialName;
    public String whiteImg;
}
