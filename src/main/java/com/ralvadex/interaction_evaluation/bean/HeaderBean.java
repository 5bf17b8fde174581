package com.ralvadex.interaction_evaluation.bean;

import java.util.List;

/**
 * The picture header of an appraisal detail.
 */
public class HeaderBean {
    public int type_id;
    public String carId;
    public String serialId;
    public String topicId;
    public List<HeaderImgBean> imgList;
    public List<String> bigPicList;
}
