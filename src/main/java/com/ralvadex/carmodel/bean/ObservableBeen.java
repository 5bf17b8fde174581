package com.ralvadex.carmodel.bean;

/**
 * An action on a review row posted through CarEventNotifier: the review (topicId), the row's
 * position and the action type (2 = praise).
 */
public class ObservableBeen {
    public long topicId;
    public int position;
    public int type;
}
