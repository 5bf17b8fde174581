/*
 * Holds a single list of HeadNews entries with no other fields.
 */
package com.drarono.autoeasy.module.news.model;

import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

public class NewsRecommendModel {
    public List<HeadNews> list;
}
