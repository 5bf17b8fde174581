/*
 * Holds a topic's list response: the topic header, pinned entries, posts, the topic id and the
 * data used for sharing.
 */
package com.drarono.autoeasy.module.cheyou.model;

import android.support.annotation.Keep;

import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.SheQuTop;

import java.util.List;

/**
 * @desc 获取标签下列表数据
 */
public class TopicListModel {

    public TalkBean talk;
    public List<SheQuTop> pins;
    public List<CheyouList> list;
    public int talkId;
    public ShareData shareData;

    /**
     * Share link, text, image and title for the topic.
     */
    @Keep
    public static class ShareData {
        public String link;
        public String content;
        public String img;
        public String title;
    }

    /**
     * Topic header; the fields are public and can also be read through the getters.
     */
    @Keep
    public static class TalkBean {
        public int id;
        public String name;
        public String icon;
        public String summary;
        public int joinCount;
        /**
         * Creation time kept as the string the response gives.
         */
        public String createdOn;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSummary() {
            return summary;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public String getCreatedOn() {
            return createdOn;
        }
    }


}
