/*
 * Serializable record of a news item to be shared. It holds the title, image, id, link and type,
 * an image-list string, video data, the forums it targets, and the ts and serialIds strings.
 */
package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CheyouPublishShareModel implements Serializable{
    public String newsTitle;
    public String newsImg;
    public int newsId;
    public String newsLink;
    public int newsType;
    public String picsImgsList;
    public int videoType;
    public String videoUrlData;
    public ArrayList<Forum>forums;
    public String ts;
    public String serialIds;

    @Override
    public String toString() {
        // In this output, newsId is labelled objectId, so logs show that name.
        return "CheyouPublishShareModel{" +
                "newsTitle='" + newsTitle + '\'' +
                ", newsImg='" + newsImg + '\'' +
                ", objectId=" + newsId +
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

    /**
     * Forum must itself be Serializable, because serializing the outer object writes every element
     * of the forums list.
     */
    public static class Forum implements Serializable{
        public int id;
        public String name;

        public Forum(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * The no-argument constructor leaves id at 0 and name null.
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
}
