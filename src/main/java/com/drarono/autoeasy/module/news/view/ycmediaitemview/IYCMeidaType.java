/*
 * Feed item contract: integer constants name twelve view types, 0 to 11, with VIEWTYPE_COUNT equal
 * to 12, and each implementer reports whether it is available, its view type given a position
 * manager, and its feed id.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;

public interface IYCMeidaType {
    int VIEWTYPE_NEWS = 0;
    int VIEWTYPE_ALBUMPICS = 1;
    int VIEWTYPE_VIDEO = 2;
    int VIEWTYPE_LIVE = 3;
    int VIEWTYPE_FORUM = 4;
    int VIEWTYPE_VOTE = 5;
    int VIEWTYPE_SHARE = 6;
    int VIEWTYPE_BIGV = 7;
    int VIEWTYPE_ANSWER = 8;
    int VIEWTYPE_DYNAMIC = 9;
    int VIEWTYPE_FORWORD = 10;
    int VIEWTYPE_NEWS_H = 11;
    int VIEWTYPE_COUNT = 12;
    /**
     * 是否可用
     */
    boolean isAvailable();

    /**
     * 获取viewtype
     */
    int getViewType(YCMeidaAdapterPositionManager manager);

    /**
     * 获取feedid
     */
    int getFeedId();
}
