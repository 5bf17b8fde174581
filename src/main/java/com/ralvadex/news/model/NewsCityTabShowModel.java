package com.ralvadex.news.model;

import java.util.List;

/**
 * The head modules of the city tab: local tools, the focus banner and the local car models.
 */
public class NewsCityTabShowModel {
    public List<ItemModel> areaRecommendList;
    public List<IndexHeaderBannerBean> focusList;
    public List<NewsCarModel> carModeList;
}
