package com.ralvadex.libinteraction_qa.model;

/**
 * Reply of publishing a question.
 */
public class SubmitQuestionResp {
    public String questionId;
}
