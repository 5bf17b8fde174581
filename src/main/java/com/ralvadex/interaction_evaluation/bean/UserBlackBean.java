package com.ralvadex.interaction_evaluation.bean;

/**
 * Whether the user may publish appraisals.
 */
public class UserBlackBean {
    public int status;
}
