package com.ralvadex.libinteraction_qa.model;

/**
 * An answer detail: the answer and its question.
 */
public class InteractionRepleyDetailBean implements java.io.Serializable {
    public Question question;
    public Answer answer;
}
