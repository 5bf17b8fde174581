package com.ralvadex.libinteraction_qa.model;

/**
 * The "asked about" car row of a question detail.
 */
public class QuestionDetailFromBean implements IBaseQuestionDetailBean {
    public Car car;
    public boolean hasCar;

    @Override
    public int getStateType() {
        return 2;
    }
}
