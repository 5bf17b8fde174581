package com.ralvadex.interaction_evaluation.bean;

import java.util.List;

/**
 * The related forums row of an appraisal detail.
 */
public class KobeiCarForumListBean {
    public int type_id;
    public String id;
    public List<KobeiCarForumContentITtemBean> list;
}
