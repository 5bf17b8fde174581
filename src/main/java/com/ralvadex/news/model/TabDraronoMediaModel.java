package com.ralvadex.news.model;

import java.util.List;

/**
 * The authors recommended on the 易车号 tab.
 */
public class TabDraronoMediaModel {
    public List<RecommendUserBean> recommenduserlist;
}
