package com.ralvadex.interaction_evaluation.bean;

/**
 * The "more appraisals" row of an appraisal detail.
 */
public class KoubeiMoreBean {
    public int type_id;
    public String serialId;
    public String serialName;
    public String topicId;
    public int from;
}
