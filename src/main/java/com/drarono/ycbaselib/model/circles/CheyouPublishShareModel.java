/*
 * Carries the content a user shares into a forum post: news title, image, id, link and type, an
 * image-set JSON string, video type and URL, a timestamp, series ids and the forums that can be
 * picked. The nested Forum type is reused by the other share models. Both classes are Serializable
 * so the whole object graph can be serialized.
 */
package com.drarono.ycbaselib.model.circles;

import java.io.Serializable;
import java.util.ArrayList;

public class CheyouPublishShareModel implements Serializable {

    public String newsTitle;

    public String newsImg;

    public int newsId;

    public String newsLink;

    public int newsType;

    //图集json字符串
    public String picsImgsList;

    //视频类型
    public int videoType;

    //视频链接地址
    public String videoUrlData;

    //可选贴吧
    public ArrayList<Forum> forums;

    public String ts;

    public String serialIds;

    /**
     * Serializable so the outer model stays serializable when forums is filled.
     */
    public static class Forum implements Serializable {
        public Forum(int id1, String name1) {
            id = id1;
            name = name1;
        }

        public int id;//贴吧id

        public String name;//贴吧名字

        /**
         * Leaves id at 0 and name null.
         */
        public Forum() {

        }

        @Override
        public String toString() {
            return "Forum{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Prints forums through ArrayList.toString, which calls each Forum.toString, or prints null
     * when the list is unset.
     */
    @Override
    public String toString() {
        return "CheyouPublishShareModel{" +
                "newsTitle='" + newsTitle + '\'' +
                ", newsImg='" + newsImg + '\'' +
                ", newsId=" + newsId +
                ", newsLink='" + newsLink + '\'' +
                ", newsType=" + newsType +
                ", picsImgsList='" + picsImgsList + '\'' +
                ", videoType=" + videoType +
                ", videoUrlData='" + videoUrlData + '\'' +
                ", forums=" + forums +
                ", ts='" + ts + '\'' +
                ", serialIds='" + serialIds + '\'' +
                '}';
    }
}
