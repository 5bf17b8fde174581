package com.ralvadex.interaction_evaluation.bean;

/**
 * A video row of the appraisal list.
 */
public class CarVideoBean implements IEvaluationBean {
    public String title;
    public String videoDuration;
    public long videoId;
    public String videoImage;
    public int videoType;

    @Override
    public int getStateType() {
        return 11;
    }
}
