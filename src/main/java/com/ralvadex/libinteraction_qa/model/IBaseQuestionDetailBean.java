package com.ralvadex.libinteraction_qa.model;

/**
 * A row of the question detail list; getStateType picks its view type in QuestionDetailAdapter.
 */
public interface IBaseQuestionDetailBean {
    int getStateType();
}
