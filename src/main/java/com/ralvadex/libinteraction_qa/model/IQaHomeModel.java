package com.ralvadex.libinteraction_qa.model;

/**
 * A row of the Q&A home list; getStateType picks its view type in QaHomeAdapter.
 */
public interface IQaHomeModel {
    int getStateType();
}
