package com.ralvadex.carmodel.bean.carsimpleparam;

import java.util.List;

/**
 * What reviewers like and dislike about a car, by subject (body and space, driving).
 */
public class GoodBadBeen {
    public List<String> bodySpaceGood;
    public List<String> dynamicGood;
    public List<String> bodySpaceBad;
    public List<String> dynamicBad;
}
