package com.ralvadex.interaction_evaluation.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture header of an appraisal detail.
 */
public class HeaderBean implements IBaseBean {
    public int type_id;
    public String carId;
    public String serialId;
    public String topicId;
    public List<HeaderImgBean> imgList;
    public ArrayList<String> bigPicList;

    @Override
    public int getStateType() {
        return type_id;
    }
}
