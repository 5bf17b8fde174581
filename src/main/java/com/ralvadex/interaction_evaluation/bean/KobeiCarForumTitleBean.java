package com.ralvadex.interaction_evaluation.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * The related forums title row of an appraisal detail.
 */
public class KobeiCarForumTitleBean implements IBaseBean {
    public int type_id;
    public int dataSource;

    @Override
    public int getStateType() {
        return type_id;
    }
}
