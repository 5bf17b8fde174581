package com.ralvadex.libinteraction_qa.model;

/**
 * A question card of a Q&A list with its shown answer; type 0 marks the empty placeholder.
 */
public class SummaryQA implements IQaSummaryItem {
    public Question question;
    public Answer answer;
    public int type = 1;

    @Override
    public int typeInQaItem() {
        return type;
    }
}
