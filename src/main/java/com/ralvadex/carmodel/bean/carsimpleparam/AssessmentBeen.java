package com.ralvadex.carmodel.bean.carsimpleparam;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.EvaluateInfo;

public class AssessmentBeen {
    public EvaluateInfo evaluationInfo;
    public GoodBadBeen goodBad;
    public String goodBadTitle;
}
