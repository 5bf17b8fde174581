package com.ralvadex.interaction_evaluation.bean;

/**
 * A photo cell of the appraisal publish page.
 */
public class MultiTypeCarPublishAppraisePhotoItemBean {
    public int type;
    public int position;
}
