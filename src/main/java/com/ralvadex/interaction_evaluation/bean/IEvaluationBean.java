package com.ralvadex.interaction_evaluation.bean;

/**
 * A row of the car appraisal list; getStateType picks its view type in EvaluationListAdapter.
 */
public interface IEvaluationBean {
    int getStateType();
}
