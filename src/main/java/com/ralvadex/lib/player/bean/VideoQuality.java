package com.ralvadex.lib.player.bean;

import android.text.TextUtils;

import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * One quality of a video as the server lists it (a news item's resource list): name, source
 * name, URL and vertical resolution. Higher resolutions sort first.
 */
public class VideoQuality implements IVideoQuality, Serializable {
    public String name;
    public String src;
    public String url;
    public int legibility;

    @Override
    public String getQualityName() {
        return name;
    }

    @Override
    public String getQualityTitle() {
        return name;
    }

    @Override
    public String getQualitySrcName() {
        return src;
    }

    @Override
    public String getQualityParamName() {
        return TextUtils.isEmpty(src) ? name : src;
    }

    @Override
    public String getQualityUrl() {
        return url;
    }

    /** Drops the entries without a URL. */
    @Override
    public void filterNotSupportItem(List<IVideoQuality> qualities) {
        if (qualities == null) {
            return;
        }
        Iterator<IVideoQuality> iterator = qualities.iterator();
        while (iterator.hasNext()) {
            IVideoQuality quality = iterator.next();
            if (quality == null || TextUtils.isEmpty(quality.getQualityUrl())) {
                iterator.remove();
            }
        }
    }

    @Override
    public int compareTo(IVideoQuality other) {
        int otherLegibility = other instanceof VideoQuality ? ((VideoQuality) other).legibility : 0;
        return otherLegibility - legibility;
    }
}
