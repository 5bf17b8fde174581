package com.ralvadex.news.model.autoshow;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.news.model.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * An article, video or news ad of the auto show list.
 */
public class AutoShowNews implements IAutoShowData, Serializable {
    public static final int VIEW_TYPE_VIDEO = 6;
    public static final int VIEW_TYPE_ARTICLE_1 = 7;
    public static final int VIEW_TYPE_ARTICLE_3 = 8;
    public static final int VIEW_TYPE_AD_TRIPLE_IMAGE = 15;
    public static final int VIEW_TYPE_AD_RIGHT_IMAGE = 16;
    /** News types that are videos. */
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_SHORT_VIDEO = 4;

    public String id;
    public int type;
    public String title;
    public String cttitle;
    public List<String> coverImgs;
    public int imgCount;
    public String duration;
    public int publishMode;
    public int commentCount;
    public UserInfo user;
    public String crgn;
    public int position;
    public transient AdBean adBean;

    @Override
    public int getViewType() {
        if (adBean != null) {
            String[] pics = adBean.getPicUrls();
            return pics != null && pics.length >= 3 ? VIEW_TYPE_AD_TRIPLE_IMAGE : VIEW_TYPE_AD_RIGHT_IMAGE;
        }
        if (type == TYPE_VIDEO || type == TYPE_SHORT_VIDEO) {
            return VIEW_TYPE_VIDEO;
        }
        return coverImgs != null && coverImgs.size() >= 3 ? VIEW_TYPE_ARTICLE_3 : VIEW_TYPE_ARTICLE_1;
    }
}
