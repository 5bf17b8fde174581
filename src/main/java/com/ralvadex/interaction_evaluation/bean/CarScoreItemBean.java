package com.ralvadex.interaction_evaluation.bean;

/**
 * A score item of a series' rating: one series of the appraisal ranking.
 */
public class CarScoreItemBean {
    public String serialId;
    public String serialName;
    public String rating;
    public int ranking;
}
