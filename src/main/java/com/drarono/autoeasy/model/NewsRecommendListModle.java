/*
 * Groups a recommendation page: user recommendations, car recommendations and the headline news
 * list.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.homepage.RecommendGroupModel;
import com.drarono.ycbaselib.model.homepage.RecommndCarModel;

import java.util.List;

public class NewsRecommendListModle {
    public RecommendGroupModel userData;
    public RecommndCarModel carData;
    public List<HeadNews> list;
}
