package com.ralvadex.news.model;

import com.ralvadex.lib.player.bean.VideoQuality;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.untils.NewsTools;

import java.io.Serializable;
import java.util.List;

/**
 * A video as its detail page shows it: the server's answer, or the part of it a list item already
 * holds when the page is opened from a list (from tells which list).
 */
public class VideoDetailModel implements Serializable {
    public String videoId;
    public int videoType;
    public int type;
    public String title;
    public String url;
    public String uniqueId;
    public String filePath;
    public String imageUrl;
    public List<VideoQuality> resource;
    public int source;
    public int legibility;
    public String publishTime;
    public int totalVisit;
    public int commentCount;
    public int praiseNum;
    public int digsCount;
    public boolean digsStatus;
    public List<VideoSummaryModel> summarys;
    public UserInfo user;
    public List<UserInfo> coauthorList;
    public ShareData shareData;
    public String relatedSerialId;
    public ProgramBean program;
    public List<NewsRecommend> recommendData;
    public transient int from;

    public YCPlayerModel transToYCPlayerModel() {
        int uid = user == null ? 0 : user.uid;
        return NewsTools.transToYCPlayerModel(videoId, videoType, filePath, resource, imageUrl, title, source, legibility, uid, uniqueId);
    }
}
