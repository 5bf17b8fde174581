package com.ralvadex.interaction_evaluation.bean;

/**
 * The empty/error row of the appraisal list.
 */
public class EmptyEvaluationBean implements IEvaluationBean {
    public int state;
    public String content;
    public String buttonTips;
    public boolean isShowButton;

    @Override
    public int getStateType() {
        return -2;
    }
}
