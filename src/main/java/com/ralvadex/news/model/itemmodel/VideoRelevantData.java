package com.ralvadex.news.model.itemmodel;

import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.HisVideoBean;
import com.ralvadex.news.model.TopicListBean;

import java.util.List;

/**
 * The blocks around a video that its detail page asks for by module name: the comment activity,
 * forums, instruction videos, related videos, hot topics and the author's other videos.
 */
public class VideoRelevantData {
    public CommentActivity activities;
    public ForumModel forums;
    public VideoDetailInstruct instructionVideos;
    public List<NewsRecommend> relateVideos;
    public List<TopicListBean> relationHotNews;
    public List<HisVideoBean> userVideos;
}
