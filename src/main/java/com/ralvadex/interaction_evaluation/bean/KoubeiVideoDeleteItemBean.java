package com.ralvadex.interaction_evaluation.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.List;

/**
 * The video manual row of an appraisal detail.
 */
public class KoubeiVideoDeleteItemBean implements IBaseBean {
    public int type_id;
    public List<VideoInfo> videoInfos;

    @Override
    public int getStateType() {
        return type_id;
    }
}
