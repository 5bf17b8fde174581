/*
 * Serializable item for the video list. It extends AllTabBean so it can sit among the other
 * all-tab items.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.module.cartype.model.AllTabBean;
import com.drarono.ycbaselib.model.circles.ShareModel;

import java.io.Serializable;

/**
 * 视频列表项
 */

public class GalleryVideoBean extends AllTabBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after the class changes, as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 4306430329649876839L;

    public String title;
    public int videoId;
    public int totalVisit;
    public String picture;
    public String playUrl;
    public String duration;
    public String filePath;
    public String createTime;
    public String styleId;

    /**
     * Stays -1 until something sets it.
     */
    public int type = -1;
    /**
     * Serializing this bean with a non-null shareData fails unless ShareModel is itself
     * Serializable.
     */
    public ShareModel shareData;
}
