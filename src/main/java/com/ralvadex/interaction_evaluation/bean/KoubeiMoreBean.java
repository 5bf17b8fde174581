package com.ralvadex.interaction_evaluation.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * The "more appraisals" row of an appraisal detail.
 */
public class KoubeiMoreBean implements IBaseBean {
    public int type_id;
    public String serialId;
    public String serialName;
    public String topicId;
    public int from;

    @Override
    public int getStateType() {
        return type_id;
    }
}
