package com.ralvadex.libinteraction_qa.model;

/**
 * An expert the asker may invite to answer.
 */
public class QuestionMajorModel {
    public long userId;
    public String showname;
    public String avatarpath;
    public String slogan;
    public boolean isCheck;
}
