/*
 * Groups a user, a list of ad entries, a subscribe flag and a view count into one object. TYPE_WEB
 * and TYPE_VIEWO name the values 1 and 4 for an entry's type field.
 */
package com.ralvadex.news.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * Function：广告和头像昵称数据封装类
 */
public class RealTimeData {

    public UserMsg user;

    public List<ADMSG> adsData;

    /**
     * Defaults to false, and viewCount to 0, until set.
     */
    public boolean isSubscribe;

    public int viewCount;

    public static final class ADMSG {

        public static final int TYPE_WEB = 1;
        public static final int TYPE_VIEWO = 4;

        /**
         * 展示位置：1位于视频中 2：位于视频后
         */
        public int index;

        /**
         * 广告标题
         */
        public String title;

        /**
         * 图片链接地址
         */
        public String filePath;
        /**
         * 封面图
         */
        public String picCover;
        /**
         * 网页链接地址
         */
        public String webUrl;
        /**
         * 1：网页 4：视频
         */
        public int type;

        public String itemType;

        public String exposureTp;
        public String dataVersion;
    }
}
