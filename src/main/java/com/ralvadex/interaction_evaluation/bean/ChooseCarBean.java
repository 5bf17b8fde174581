package com.ralvadex.interaction_evaluation.bean;

/**
 * The car model chooser row of the appraisal list.
 */
public class ChooseCarBean implements IEvaluationBean {
    public int carId;
    public String carName;
    public boolean isShow;

    @Override
    public int getStateType() {
        return 0;
    }
}
