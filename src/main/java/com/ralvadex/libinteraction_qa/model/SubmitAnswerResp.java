package com.ralvadex.libinteraction_qa.model;

/**
 * Reply of publishing an answer.
 */
public class SubmitAnswerResp {
    public String answerId;
}
