package com.ralvadex.news.model;

import android.text.TextUtils;

import com.drarono.ycbaselib.model.user.UserMsg;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.live.model.LiveBillboardNotice;

import java.io.Serializable;

public class LiveModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored instances readable after compatible field changes.
     * Changing it makes them unreadable.
     */
    private static final long serialVersionUID = -5975217717446241811L;

    public int liveid;
    public String title;
    public String description;
    public String summary;
    /** 1 not started, 2 living, 3 replay, 4 ended. */
    public int status;
    /** State of the pusher while living: 2 pushing, 4 paused. */
    public int livestatus;
    public int relativetime;
    public String pushurl;
    public String hlsurl;
    public UserMsg user;
    public UserInfo userInfo;
    public boolean isFollows;
    public String shareurl;
    public int type;
    public int kind;
    /** 1: the stream is vertical. */
    public int screenType;
    public ShareData shareData;
    public long begintime;
    public int totalvisit;
    public int likes;
    public String headVideo;
    public String weChat;
    public LiveBillboardNotice.LiveNotice liveNotice;
    public int carId;
    public int serialId;
    public String serialIds;
    public int dealerId;
    public String dealerUrl;

    /*相关回放*/
    public int partnerid;
    public String rtmpurl;
    public String hdlurl;
    public int commentCount;
    public String coverimg;
    public String ykvideoid;
    public boolean isready;

    public boolean isLivingStatus() {
        return status == 2;
    }

    public boolean isDealerLive() {
        return dealerId > 0;
    }

    /** The stream while living, else the replay. */
    public String fetchPlayUrl() {
        if (isLivingStatus()) {
            if (!TextUtils.isEmpty(hdlurl)) return hdlurl;
            if (!TextUtils.isEmpty(rtmpurl)) return rtmpurl;
        }
        return hlsurl;
    }

    public YCPlayerModel toPlayModel() {
        YCPlayerModel model = new YCPlayerModel();
        model.videoId = String.valueOf(liveid);
        model.uniqueId = String.valueOf(liveid);
        model.videoURL = fetchPlayUrl();
        model.title = title;
        model.placeholderImage = coverimg;
        model.isLiving = isLivingStatus();
        return model;
    }

    @Override
    public String toString() {
        return "LiveModel{liveid=" + liveid + ", title=" + title + ", status=" + status + "}";
    }
}
