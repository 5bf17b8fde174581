package com.ralvadex.libinteraction_qa.model;

import com.ralvadex.interactionbase.model.ClueCarBean;

/**
 * The car price card row of a question detail.
 */
public class QuestionDetailClueCardBean extends ClueCarBean implements IBaseQuestionDetailBean {
    public String questionId;
    public String carOwnerPrice;
    public int loanState;

    @Override
    public int getStateType() {
        return 9;
    }
}
