package com.ralvadex.search.bean;

import com.drarono.ssp.ad.bean.AdBean;

/**
 * One row of the mixed results (article, video, post, review, answer, pictures ...); type tells
 * which (see DTypeEnum); an ad placed in the list has type 10006 and adBean.
 */
public class SearchInformationBean implements ExposureItem {
    public long id;
    public int type;
    public AdBean adBean;
    public String title;
    public String content;
    public SearchResultUserBean user;
    public String[] coverImgs;
    public int imgCount;
    public String publishTime;
    public String duration;
    public String firstFrame;
    public int commentCount;
    public SearchResultImage detailData;
    public CorrelationSearch correlationSearch;
    public SearchTopic searchTopic;
    public QuestionCardBean questionCard;
    //帖子
    public long forumId;
    public String forumName;
    public int postType;
    public int isDaily;
    public String topicNum;
    public String uniquePosterNum;
    //口碑
    public float rating;
    public String purchasePrice;
    public String fuelValue;
    public int carType;
    public int haveShortVideo;
    //问答
    public boolean answerSignGood;
    public int answerResolved;
    public String serialName;
    public String serialId;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getItemtype() {
        return type;
    }

    @Override
    public AdBean getAdBean() {
        return adBean;
    }
}
