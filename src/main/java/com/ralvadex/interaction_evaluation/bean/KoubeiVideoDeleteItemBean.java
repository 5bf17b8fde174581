package com.ralvadex.interaction_evaluation.bean;

import java.util.List;

/**
 * The video manual row of an appraisal detail.
 */
public class KoubeiVideoDeleteItemBean {
    public int type_id;
    public List<VideoInfo> videoInfos;
}
