package com.ralvadex.libinteraction_qa.model;

/**
 * Reply of adopting an answer as the best one.
 */
public class BestAnswerBean {
    public String answerId;
}
