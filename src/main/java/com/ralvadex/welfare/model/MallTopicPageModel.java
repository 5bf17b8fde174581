package com.ralvadex.welfare.model;

import java.util.List;

/**
 * One page of the mall index's topics.
 */
public class MallTopicPageModel {

    private List<MallTopicModel> list;

    public List<MallTopicModel> getList() {
        return list;
    }
}
