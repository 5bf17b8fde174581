package com.ralvadex.interactionbase.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The content of a dynamic: text, images (type 0) or a video (type 1), counts and review state.
 */
public class ZoneTrendModel implements Serializable {
    public String id;
    public String ugcUUID;
    public int type;
    public String content;
    public ArrayList<InteractionBaseImageModel> imgUrls;
    public String videoId;
    public String videoPath;
    public String videoImage;
    public int videoWidth;
    public int videoHeight;
    public String publishTime;
    public int likeCount;
    public boolean isLike;
    public int commentCount;
    public int checkStatus;
    public int recommendStatus;
    public int isEdit;
    public String serialId;
    public String serialName;
    public String city;
    public String cityCd;
    public String scity;
    public String sCityCd;
}
