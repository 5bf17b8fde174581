/*
 * Holds what a share action needs: news id and type, image, image set, video data, title, text,
 * link, applet link and id, source, target platform, video type and selectable forums.
 */
package com.drarono.ycbaselib.model.circles;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareModel implements Serializable {
    /**
     * A fixed id keeps the serialized form stable across compatible edits.
     */
    private static final long serialVersionUID = 7117316252155087582L;
    //新闻id
    public int newsId;

    //图片地址
    public String img;

    //分享图集详情
    public String picsImgsList;

    public String videoUrlData;

    //标题
    public String title;

    //分享内容
    public String content;

    //分享链接
    public String link;

    //小程序地址
    public String appletlink;
    public String appletid;

    //来源
    public String src;

    //新闻类型
    public int newsType;

    //分享平台
    public int type;

    //可选贴吧
    public ArrayList<CheyouPublishShareModel.Forum> forums;

    public int videoType;//视频类型

    /**
     * appletlink and appletid are left out of this text.
     */
    @Override
    public String toString() {
        return "ShareModel{" +
                "newsId=" + newsId +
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
