/*
 * A share payload with image, title, text, link, mini program and video fields, plus news ids and
 * a list of forums. It is Serializable with a fixed version id, and toString prints most of its
 * fields on one line.
 */
package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Function：分享数据实体类
 */

public class ShareModel implements Serializable {
    private static final long serialVersionUID = 7117316252155087582L;
    public String img;
    public String title;
    public String picsImgsList;
    public String videoUrlData;
    public String content;
    public String link;
    public String src;
    public String appletlink;
    public String appletid;//小程序id
    public int videoType;//视频类型（1:本地视频，2:优酷视频）
    public int newsId;  //新闻 id
    public int newsType;
    public int type; //类型0:新闻详情页 1:车友  作为类型区分在友盟埋点作用
    /**
     * Forum is a nested type of CheyouPublishShareModel. toString prints this list through the
     * list's own toString, or prints null if it is unset.
     */
    public ArrayList<CheyouPublishShareModel.Forum> forums;

    @Override
    public String toString() {
        // newsId is printed under the label objectId; appletlink and appletid are left out of the
        // output.
        return "ShareModel{" +
                "objectId=" + newsId +
                ", img='" + img + '\'' +
                ", picsImgsList='" + picsImgsList + '\'' +
                ", videoUrlData='" + videoUrlData + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", link='" + link + '\'' +
                ", src='" + src + '\'' +
                ", newsType=" + newsType +
                ", type=" + type +
                ", forums=" + forums +
                ", videoType=" + videoType +
                '}';
    }
}
