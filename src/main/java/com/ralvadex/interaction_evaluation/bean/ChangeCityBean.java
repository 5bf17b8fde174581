package com.ralvadex.interaction_evaluation.bean;

/** Event posted when the user's city changes, so the evaluation pages reload for the new city. */
public class ChangeCityBean {
}
