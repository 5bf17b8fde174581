package com.ralvadex.interaction_evaluation.bean;

import java.util.List;

/**
 * The car models of one model year, for sorting appraisals by model.
 */
public class AppraiseCarSectionBean {
    public int year;
    public List<AppraiseCarSortDetail> carList;
}
