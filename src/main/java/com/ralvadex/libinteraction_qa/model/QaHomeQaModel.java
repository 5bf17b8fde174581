package com.ralvadex.libinteraction_qa.model;

/**
 * A question card of the Q&A home.
 */
public class QaHomeQaModel implements IQaHomeModel {
    public Question question;
    public Answer answer;

    @Override
    public int getStateType() {
        return 104;
    }
}
