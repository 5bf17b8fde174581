package com.ralvadex.interaction_evaluation.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * A title row of an appraisal detail.
 */
public class KobeiCommentTitleBean implements IBaseBean {
    public int type_id;
    public int theme;
    public String title;

    @Override
    public int getStateType() {
        return type_id;
    }

    public int getTheme() {
        return theme;
    }
}
