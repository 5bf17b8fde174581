/*
 * Describes one live broadcast with its stream URLs, host, share data and counters as a
 * Serializable object.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;

public class LiveModel implements Serializable {
    /**
     * Fixed so stored instances still load after compatible field changes; changing it makes
     * previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -5975217717446241811L;

    public int liveid;
    public String title;
    public String description;
    public int status;
    public int relativetime;
    public String pushurl;
    public String hlsurl;
    public UserMsg user;
    public String shareurl;
    public int type;
    public ShareModel shareData;
    public String begintime;
    public int totalvisit;
    public int likes;

    /*相关回放*/
    public int partnerid;
    public String rtmpurl;
    public String hdlurl;
    public int commentCount;
    public String coverimg;
    public String ykvideoid;
    public boolean isready;
}
