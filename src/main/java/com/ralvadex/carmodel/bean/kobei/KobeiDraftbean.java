package com.ralvadex.carmodel.bean.kobei;

import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.interaction_evaluation.bean.TagBean;

import java.io.Serializable;
import java.util.List;

public class KobeiDraftbean implements Serializable {
    public boolean isSave;
    public String serialId;
    public String carName;
    public String trimId;
    public int carType;
    public long topicId;
    public String guid;
    public int tipStore;
    public String buyCarDate;
    public String carPrice;
    public String cityId;
    public String carFuel;
    public String fuelUnit;
    public String videoId;
    public String videoCoverUrl;
    public String videoUrl;
    public List<TagBean> mTagBeans;
    public List<TopicInfoListBean> tagInfoList;
}
