package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of a tab's article list (new car tab, city tab, sales channel), with the modules the tab
 * mixes into it.
 */
public class NewsSimpleListModel {
    public List<News> news;
    /** Start time of this page, sent back when asking for the next one. */
    public String findStartTime;
    public List<RecommCar> recommendCarList;
    public List<NewCarRecommendModel> newCarList;
    /** Link of the new car module's "more" entry. */
    public String newCarSchema;
    public List<NewsCarModel> carModeList;
    public DealerModel dealerData;
}
