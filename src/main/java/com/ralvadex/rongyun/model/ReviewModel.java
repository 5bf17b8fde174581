package com.ralvadex.rongyun.model;

/** Whether the user may review (or has reviewed) a sales consultant. */
public class ReviewModel {
    public boolean res;
}
