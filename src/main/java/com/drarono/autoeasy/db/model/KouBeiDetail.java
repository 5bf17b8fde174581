package com.drarono.autoeasy.db.model;

import android.text.TextUtils;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One reputation (口碑) in a list: the topic and its author, as the reputation list APIs return
 * them.
 */
public class KouBeiDetail implements Serializable {

    public TopicInfo topicInfo;
    public UserMsg user;

    /** A full reputation has a title and a rating; a short one has only text and pictures. */
    public boolean isFullKoubei() {
        return topicInfo != null && !TextUtils.isEmpty(topicInfo.title) && topicInfo.rating > 0;
    }

    /** The topic's pictures: topicImages split at commas, empty entries left out. */
    public List<String> getProcessPicsNew() {
        List<String> pics = new ArrayList<>();
        if (topicInfo == null || TextUtils.isEmpty(topicInfo.topicImages)) {
            return pics;
        }
        for (String pic : topicInfo.topicImages.split(",")) {
            if (!TextUtils.isEmpty(pic.trim())) {
                pics.add(pic.trim());
            }
        }
        return pics;
    }

    public static class TopicInfo implements Serializable {
        public int id;
        public int serialId;
        public int trimId;
        public String trimName;
        public String trimYear;
        public String title;
        public String content;
        public float rating;
        public int postCount;
        public String createTime;
        /** Comma-separated picture urls. */
        public String topicImages;
        /** 1 for a reputation the user has just published. */
        public int dataType;

        public int getId() {
            return id;
        }

        public int getSerialId() {
            return serialId;
        }

        public int getTrimId() {
            return trimId;
        }

        public String getTrimName() {
            return trimName;
        }

        public String getTrimYear() {
            return trimYear;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getPostCount() {
            return postCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }
    }
}
