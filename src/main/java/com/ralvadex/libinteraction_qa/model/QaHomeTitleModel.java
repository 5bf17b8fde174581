package com.ralvadex.libinteraction_qa.model;

/**
 * A title row of the Q&A home.
 */
public class QaHomeTitleModel implements IQaHomeModel {
    public int titleId;
    public String title;
    public boolean isShowMore;

    @Override
    public int getStateType() {
        return 105;
    }
}
