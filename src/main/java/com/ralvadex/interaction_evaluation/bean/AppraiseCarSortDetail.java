package com.ralvadex.interaction_evaluation.bean;

/**
 * A car model (or a year title) of the sort-by-model list.
 */
public class AppraiseCarSortDetail {
    public int carId;
    public String carName;
    public int year;
    public String yearTitle;
    public boolean isSelected;
}
