package com.ralvadex.interaction_evaluation.bean;

/**
 * The related forums title row of an appraisal detail.
 */
public class KobeiCarForumTitleBean {
    public int type_id;
    public int dataSource;
}
