package com.ralvadex.libinteraction_qa.model;

/**
 * A Q&A topic head.
 */
public class AskTopictTitleBean {
    public int id;
    public String title;
    public String describe;
    public String coverImage;
    public String shareUrl;
    public int remainTime;
    public int relationLive;
    public AskTopickCarBean car;
}
