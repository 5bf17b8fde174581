package com.ralvadex.interaction_evaluation.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * The related models title row of an appraisal detail.
 */
public class KobeiCarCommentTitleBean implements IBaseBean {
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
