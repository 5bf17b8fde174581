package com.ralvadex.interaction_evaluation.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * The video manual title row of an appraisal detail.
 */
public class KoubeiVideoTitleBean implements IBaseBean {
    public int type_id;
    public String serialName;

    @Override
    public int getStateType() {
        return type_id;
    }
}
