package com.ralvadex.interaction_evaluation.bean;

/**
 * The related models title row of an appraisal detail.
 */
public class KobeiCarCommentTitleBean {
    public int type_id;
    public String title;
}
