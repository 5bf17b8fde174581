package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeBaseBean;
import com.ralvadex.interaction_evaluation.bean.IEvaluationBean;

import java.util.List;

/**
 * One word-of-mouth review as the list answers it. cPos, from, position and isFromHistory are set
 * by the app, not parsed.
 */
public class ConditionBeen extends MultiTypeSummarizeBaseBean implements IEvaluationBean {
    public int type;
    public boolean isPlay;
    public long addTopicId;
    public int informationType;
    public String videoDuration;
    public int videoType;
    public int bigShot;
    public int cPos;
    public int from;
    public int position;
    public int isFromHistory;
    public String id;
    public String serialId;
    public String DraronoHaoId;
    public String title;
    public String content;
    public String createTime;
    public String carName;
    public int carType;
    public String purchasePrice;
    public String purchaseDate;
    public String purchaseCityId;
    public String fuelValue;
    public String useTime;
    public int rating;
    public int checkStatus;
    public int isDigest;
    public int isRecommend;
    public int isAuthen;
    public int ding;
    public boolean isDing;
    public int postCount;
    public int haveAddTopic;
    public int addTopicCount;
    public String source;
    public String topicImages;
    public int haveVideo;
    public long videoId;
    public String videoUrl;
    public String videoImage;
    public String metaUrl;
    public String metaDuration;
    public String shareUrl;
    public String shareImage;
    public TagInfoBean tagInfo;
    public List<TopicInfoListBean> tagInfoList;
    public CarCommonUserBean user;
    public TopicInfo topicInfo;


    /** A review row of the appraisal list. */
    @Override
    public int getStateType() {
        return 10;
    }
}
