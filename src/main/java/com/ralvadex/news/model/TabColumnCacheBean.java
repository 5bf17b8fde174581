/*
 * Bundles banner, news, program and recommended-user lists in one object.
 */
package com.ralvadex.news.model;

import java.util.List;

public class TabColumnCacheBean {

    public List<TabColumnBannerBean> bannerList;
    public List<News> infoList;
    public List<ProgramListBean> programList;
    public List<RecommendUserBean> userList;
}
