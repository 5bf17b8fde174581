package com.ralvadex.interaction_evaluation.bean;

/**
 * A title row of an appraisal detail.
 */
public class KobeiCommentTitleBean {
    public int type_id;
    public String title;
}
