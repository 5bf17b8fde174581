/*
 * Holds a single list of NewsLiveModel.Video entries and nothing else.
 */
package com.drarono.autoeasy.parsemodel;

import com.drarono.autoeasy.module.news.model.NewsLiveModel;

import java.util.List;

public class UserHomeZhibo {


    public List<NewsLiveModel.Video> videos;

}
