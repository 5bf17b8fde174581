package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.interaction_evaluation.bean.IEvaluationBean;
import com.ralvadex.interaction_evaluation.bean.TagBean;

import java.util.List;

/**
 * A series' rating and review tags, the header row of the appraisal list. dianpingcontent,
 * dianpingtext, carScoreBean, adBean, isOpen and selectedPosition are filled by the app.
 */
public class RatingResultBeen implements IEvaluationBean {
    public String serialId;
    public String rating;
    public String levelRating;
    public int authorCount;
    public List<TagBean> tagList;
    public List<TagBean> cTagList;
    public int dataType;
    public int selectedPosition;
    public boolean isOpen;
    public AdBean adBean;
    public String dianpingcontent;
    public String dianpingtext;
    public CarScoreBean carScoreBean;

    @Override
    public int getStateType() {
        return -1;
    }
}
