package com.drarono.autoeasy.module.news.source;

import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.VideoModel;

/**
 * Turns a video row of a news list into the model the video detail page opens with (its id,
 * type and last change, as the news list's own video rows do).
 */
public class VideoSource {

    private static final VideoSource INSTANCE = new VideoSource();

    public static VideoSource getInstance() {
        return INSTANCE;
    }

    public VideoModel toVideoModel(HeadNews news) {
        VideoModel videoModel = new VideoModel();
        videoModel.setVideoId(news.getNewsId());
        videoModel.setType(news.getType());
        videoModel.setModifyTime(news.getLastModify());
        videoModel.setTitle(news.getTitle());
        videoModel.setImageLink(news.getPicCover());
        videoModel.isTuijian = news.isTuijian;
        videoModel.rcPosition = news.rcposition;
        videoModel.recommendData = news.recommendData;
        return videoModel;
    }
}
