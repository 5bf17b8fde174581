package com.ralvadex.news.model;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;

import java.util.List;

/**
 * What the video detail page keeps of a video to show it again at once: the video, its dynamic
 * data, its recommendations and the items built from them.
 */
public class VideoDetailCacheBean {
    public VideoDetailModel videoModel;
    public NewsDynamicModel newsDynamicModel;
    public List<NewsRecommend> recommendList;
    public transient List<INewDetailData> list;
}
