package com.ralvadex.lib.player.ycplayer.model;

import android.os.Bundle;

import java.util.List;

/**
 * Everything the player needs to play one video: its id and URL, the qualities, the cover shown
 * before it starts, the title, whether it may be cast (and why not), the marked points, and extra
 * values its callers attach.
 */
public class YCPlayerModel {
    public String videoId;
    public String uniqueId;
    public String videoURL;
    public int videoType;
    public String title;
    public String placeholderImage;
    public List<IVideoQuality> mQualityList;
    public List<IVideoDotModel> mVideoDotList;
    public boolean canAirPlay = true;
    public String refuseAirPlayReason;
    public boolean hasFav;
    public boolean isAdVideo;
    public boolean isLiving;
    private Bundle extParams;

    public Bundle getExtParams() {
        if (extParams == null) {
            extParams = new Bundle();
        }
        return extParams;
    }
}
