package com.ralvadex.carmodel.bean;

import java.io.Serializable;

import com.ralvadex.interaction_evaluation.bean.HeaderImgBean;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

import java.util.List;

/**
 * A word-of-mouth review (topic) as the review detail shows it; content is kept encrypted as the
 * server sends it.
 */
public class TopicInfo implements Serializable {
    public String title;
    public String serialName;
    public String trimId;
    public String carBaseName;
    public String carYear;
    public int masterBrandId;
    public long topicId;
    public int showEnquiry;
    public int bigShot;
    public String videoId;
    public String videoImage;
    public String shareUrl;
    public List<HeaderImgBean> imgList;
    public String id;
    public String serialId;
    public String carName;
    public int carType;
    public int checkStatus;
    public String purchasePrice;
    public String purchaseDate;
    public int purchaseCityId;
    public String fuelValue;
    public String useTime;
    public int rating;
    public String createTime;
    public String content;
    public String guid;
    public String topicImages;
    public String metaUrl;
    public String metaDuration;
    public int isDigest;
    public int isRecommend;
    public int isAuthen;
    public int ding;
    public boolean isDing;
    public int postCount;
    public List<TopicInfoListBean> tagInfoList;
    public List<AddTopicList> addTopicList;

    /**
     * A follow-up the author added to the review later.
     */
    public static class AddTopicList implements Serializable, IBaseBean, com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean {
        public String addContent;
        public String addCreateTime;
        public String useTime;
        public int type_id;

        @Override
        public int getStateType() {
            return type_id;
        }
    }
}
