package com.ralvadex.carmodel.model;

import com.ralvadex.interaction_evaluation.bean.AppraiseCarSectionBean;

import java.util.List;

/**
 * A series' car models by model year, for sorting its appraisals by model.
 */
public class AppraiseModelSortBean {
    public List<AppraiseCarSectionBean> list;
}
