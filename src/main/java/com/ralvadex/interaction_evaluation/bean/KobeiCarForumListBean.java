package com.ralvadex.interaction_evaluation.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.List;

/**
 * The related forums row of an appraisal detail.
 */
public class KobeiCarForumListBean implements IBaseBean {
    public int type_id;
    public String id;
    public List<KobeiCarForumContentITtemBean> list;

    @Override
    public int getStateType() {
        return type_id;
    }
}
