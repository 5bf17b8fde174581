package com.ralvadex.interaction_evaluation.bean;

import java.util.List;

/**
 * The related forums of an appraisal.
 */
public class KobeiForumBaseBean {
    public int dataSource;
    public List<KobeiCarForumBean> list;
}
