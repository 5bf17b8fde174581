package com.ralvadex.interaction_evaluation.bean;

/**
 * A score item of a series' rating.
 */
public class CarScoreItemBean {
}
