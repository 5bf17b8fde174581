/*
 * Plain holder with a subset of the share fields, without the platform type or applet fields, and
 * not Serializable.
 */
package com.drarono.ycbaselib.model.circles;

import java.util.ArrayList;

/**
 * 分享到车友使用的实体
 */

public class ShareToCheYou {
    public int newsId;
    public String img;
    //分享图集详情
    public String picsImgsList;
    public String videoUrlData;
    public String title;
    public String content;
    public String link;
    public String src;
    public int newsType;
    public int videoType;//视频类型
    //可选贴吧
    public ArrayList<CheyouPublishShareModel.Forum> forums;
}
