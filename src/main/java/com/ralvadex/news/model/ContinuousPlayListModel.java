package com.ralvadex.news.model;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.lib.player.bean.VideoQuality;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A video of the continuous-play list. isPlaceholder marks the single empty item shown when the
 * list has no videos; adBean is set when the slot holds an ad video.
 */
public class ContinuousPlayListModel implements IContinuousPlayData, Serializable {
    public String videoId;
    public int type;
    public String title;
    public String description;
    public String filePath;
    public String picCover;
    public List<VideoQuality> resource;
    public int source;
    public int legibility;
    public String uniqueId;
    public String publishTime;
    public int commentCount;
    public int digsCount;
    public boolean digsStatus;
    public int totalVisit;
    public UserInfo user;
    public ShareData shareData;
    public Map<String, String> rc_para;
    public transient boolean shadeCover;
    public transient boolean isPlaceholder;
    public transient AdBean adBean;

    public AdBean getRealAdBean() {
        return adBean;
    }

    @Override
    public int getViewType() {
        return isPlaceholder ? TYPE_PLACEHOLDER : TYPE_VIDEO;
    }
}
