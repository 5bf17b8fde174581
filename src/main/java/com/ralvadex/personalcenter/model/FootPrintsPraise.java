/*
 * Models a page of praised posts and a hasNextPage flag. ListBean holds one post's text, rating,
 * car, media and tag data, and its two helpers turn the stored media strings into what a view
 * shows: a video check and an ordered list of image URLs with the video cover first.
 */
package com.ralvadex.personalcenter.model;

import android.text.TextUtils;

import com.drarono.viewmodel.user.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FootPrintsPraise {

    public boolean hasNextPage;
    public List<ListBean> list;

    /**
     * Non-static inner class, so an instance needs an enclosing FootPrintsPraise; toString prints
     * all four fields.
     */
    public class TopicInfo {
        public String content;
        public int tagId;
        public String name;
        public int sort;

        @Override
        public String toString() {
            return "TopicInfo{" +
                    "content='" + content + '\'' +
                    ", tagId=" + tagId +
                    ", name='" + name + '\'' +
                    ", sort=" + sort +
                    '}';
        }
    }

    public static class ListBean {

        public int carType;
        public String content;
        public String createTime;
        public int dataType;
        public int ding;

        public int addTopicCount;
        public String fuelValue;
        public int haveAddTopic;
        public long id;
        public int isDigest;
        public boolean isDing;
        public int isRecommend;
        public int metaDuration;
        public String metaUrl;
        public String name;
        public int postCount;
        public int purchaseCityId;
        public String purchaseDate;
        public String purchasePrice;
        public int rating;
        public int serialId;
        public int sort;
        public String tagIds;
        public String useTime;
        public String topicImages;
        public int trimId;
        public String videoUrl;
        public String videoImage;
        public String tagsContent;
        public List<TopicInfo> tagInfoList;
        public int userId;
        public String shareImage;
        public String shareUrl;
        public String carName;
        public long videoId;
        public User user;

        /**
         * A post counts as having video only when videoUrl is neither null nor empty; videoImage
         * is not checked here.
         */
        public boolean hasVideo() {
            return !TextUtils.isEmpty(videoUrl);
        }

        /**
         * Splits the comma-separated topicImages and puts videoImage in front when hasVideo is
         * true, e.g. "a.jpg,b.jpg" with a video gives [cover, a.jpg, b.jpg]. topicImages must be
         * non-null, since split is called on it directly.
         */
        public List<String> getImgUrls() {
            String[] strings = topicImages.split(",");
            // Capacity is one more than the image count, leaving room for the optional cover.
            List<String> list = new ArrayList<>(strings.length+1);

            if(hasVideo()) {
                list.add(videoImage);
            }

            list.addAll(Arrays.asList(strings));

            return list;
        }
    }
}
