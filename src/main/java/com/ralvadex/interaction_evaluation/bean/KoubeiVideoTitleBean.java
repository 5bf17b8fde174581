package com.ralvadex.interaction_evaluation.bean;

/**
 * The video manual title row of an appraisal detail.
 */
public class KoubeiVideoTitleBean {
    public int type_id;
    public String serialName;
}
