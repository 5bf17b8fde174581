/*
 * Models the reputation-detail response as a tree of Serializable beans: TopicInfo groups
 * ShareData, the Topic review body and the author's UserMsg. getModel builds that tree from a
 * locally composed PublishReputationModel and attaches the current user, so a review not yet
 * returned by the server can be shown in the same shape. Characteristic overrides equality so
 * rating items are matched by name alone.
 */
package com.drarono.autoeasy.model;

import android.text.TextUtils;

import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.model.PublishReputationModel;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: 口碑详情的接口返回bean<br>
 */

public class ReputationDetailNew implements Serializable {

    /**
     * Root of the tree; null on a bare instance until getModel or a deserializer fills it.
     */
    public TopicInfo topicInfo;


    /**
     * Builds a new tree each call and copies values field by field, so later edits to the returned
     * object do not reassign fields on the source. Some values are renamed on the way:
     * satisfactory becomes goodContent, unsatisfactory badContent, score rating, comment content
     * and photos topicImages. shareData, topicItems, mileage and the server ids are never set
     * here. A null model throws NullPointerException at the first read.
     */
    public static ReputationDetailNew getModel(PublishReputationModel model) {
        ReputationDetailNew reputationDetailNew = new ReputationDetailNew();
        reputationDetailNew.topicInfo = new TopicInfo();
        reputationDetailNew.topicInfo.topic = new Topic();
        // Appending "" turns the numeric id into text for the String field, e.g. carId 1234
        // becomes "1234". serialId and masterId are converted the same way.
        reputationDetailNew.topicInfo.topic.trimId = model.carId + "";
        reputationDetailNew.topicInfo.topic.trimName = model.carName;
        reputationDetailNew.topicInfo.topic.trimYear = model.yearType;
        reputationDetailNew.topicInfo.topic.serialId = model.serialId + "";
        reputationDetailNew.topicInfo.topic.serialName = model.serialName;
        reputationDetailNew.topicInfo.topic.masterId = model.masterId + "";
        reputationDetailNew.topicInfo.topic.masterName = model.masterName;
        reputationDetailNew.topicInfo.topic.purchaseDate = model.purchaseDate;
        reputationDetailNew.topicInfo.topic.purchasePrice = model.purchasePrice;
        reputationDetailNew.topicInfo.topic.provinceId = model.provinceId;
        reputationDetailNew.topicInfo.topic.provinceName = model.provinceName;
        reputationDetailNew.topicInfo.topic.cityId = model.cityId;
        reputationDetailNew.topicInfo.topic.cityName = model.cityName;
        reputationDetailNew.topicInfo.topic.dealerType = model.dealerType;
        reputationDetailNew.topicInfo.topic.dealerId = model.dealerId;
        reputationDetailNew.topicInfo.topic.dealerName = model.dealerName;
        reputationDetailNew.topicInfo.topic.fuel = model.fuel;
        reputationDetailNew.topicInfo.topic.fuelType = model.fuelType;
        reputationDetailNew.topicInfo.topic.topicImages = model.photos;
        reputationDetailNew.topicInfo.topic.uploadPercent = model.uploadPercent;
        reputationDetailNew.topicInfo.topic.goodContent = model.satisfactory;
        reputationDetailNew.topicInfo.topic.badContent = model.unsatisfactory;
        reputationDetailNew.topicInfo.topic.rating = model.score;
        reputationDetailNew.topicInfo.topic.content = model.comment;
        reputationDetailNew.topicInfo.topic.flag = model.flag;
        // Reads the current user when getModel runs, so the author shown is whoever is logged in
        // at that moment.
        reputationDetailNew.topicInfo.user = UserInfo2.getUserMsg();
        return reputationDetailNew;
    }

    /**
     * Each part may be null independently; getModel fills topic and user but not shareData.
     */
    public static class TopicInfo implements Serializable {

        /**
         * shareData
         */
        public ShareData shareData;
        /**
         * topic
         */
        public Topic topic;
        /**
         * user
         */
        public UserMsg user;
    }

    /**
     * Review body. The TYPE_FUEL_ constants give the codes fuelType is compared against, from -1
     * for unknown up to 6.
     */
    public static class Topic implements Serializable {
        /**
         * Unknown is -1 rather than 0, because 0 already means gasoline and is also the default
         * int value.
         */
        public static final int TYPE_FUEL_UNKNOW = -1;
        public static final int TYPE_FUEL_GASOLIN = 0;
        public static final int TYPE_FUEL_DIESEL = 1;
        public static final int TYPE_FUEL_GAS_OIL = 2;
        public static final int TYPE_FUEL_GAS_ELECTRICITY = 3;
        public static final int TYPE_FUEL_ELECTRICITY = 4;
        public static final int TYPE_FUEL_LPG = 5;
        public static final int TYPE_FUEL_CNG = 6;

        /**
         * id
         */
        public int id;
        /**
         * topicId
         */
        public String topicId;
        /**
         * unionKey
         */
        public String unionKey;
        /**
         * category
         */
        public int category;
        /**
         * title
         */
        public String title;
        /**
         * postCount
         */
        public int postCount;
        /**
         * fuelType
         */
        public int fuelType;
        /**
         * fuel
         */
        public float fuel;
        /**
         * masterId
         */
        public String masterId;
        /**
         * masterName
         */
        public String masterName;
        /**
         * serialId
         */
        public String serialId;
        /**
         * serialName
         */
        public String serialName;
        /**
         * dataType
         */
        public String dataType;
        /**
         * createTime
         */
        public String createTime;
        /**
         * trimId
         */
        public String trimId;
        /**
         * trimName
         */
        public String trimName;
        /**
         * trimYear
         */
        public String trimYear;
        /**
         * cityId
         */
        public int cityId;
        /**
         * provinceId
         */
        public int provinceId;
        /**
         * cityName
         */
        public String cityName;
        /**
         * provinceName
         */
        public String provinceName;
        /**
         * quality
         */
        public String quality;
        /**
         * content
         */
        public String content;
        /**
         * rating
         */
        public float rating;
        /**
         * topicItems
         */
        public ArrayList<Characteristic> topicItems;
        /**
         * strtus
         */
        public int strtus;
        /**
         * shareUrl
         */
        public String shareUrl;
        /**
         * topicImages
         */
        public String topicImages;
        /**
         * dealerType
         */
        public int dealerType;
        /**
         * dealerId
         */
        public int dealerId;
        /**
         * dealerName
         */
        public String dealerName;
        /**
         * mileage
         */
        public float mileage;
        /**
         * purchaseDate
         */
        public String purchaseDate;
        /**
         * purchasePrice
         */
        public float purchasePrice;
        /**
         * flag, goodContent, badContent and uploadPercent are filled by getModel from the publish
         * model.
         */
        public int flag;
        public String goodContent;
        public String badContent;
        public float uploadPercent;

    }

    /**
     * One named rating item. Its equals and hashCode both depend only on name, so they stay
     * consistent with each other.
     */
    public static class Characteristic implements Serializable {
        @Override
        public boolean equals(Object o) {
            // A null argument or any other type returns false.
            if (!(o instanceof Characteristic)) {
                return false;
            }

            Characteristic other = (Characteristic) o;

            // TextUtils.equals treats two null names as equal, so two unnamed items compare equal.
            // rating and itemValue are ignored: items named "外观" with ratings 3 and 5 are equal,
            // and a HashSet keeps only one of them.
            return TextUtils.equals(this.name, other.name);
        }

        @Override
        public int hashCode() {
            // The hash starts at 15 and adds the name's hash, so a null name gives 15, matching
            // the null-equals-null rule above.
            int code = 15;

            code += name == null ? 0 : name.hashCode();
            return code;
        }

        /**
         * name
         */
        public String name;
        /**
         * rating
         */
        public float rating;
        /**
         * itemValue
         */
        public String itemValue;
    }

    /**
     * Share text, image and link, all strings that are null until set.
     */
    public static class ShareData implements Serializable {

        /**
         * title
         */
        public String title;
        /**
         * img
         */
        public String img;
        /**
         * content
         */
        public String content;
        /**
         * link
         */
        public String link;
        }
}
