package com.ralvadex.interaction_evaluation.bean;

/**
 * Event: the appraisal publish flow is done and its pages close.
 */
public class CloseBean {
}
