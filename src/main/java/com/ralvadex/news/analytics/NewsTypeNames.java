/*
 * Turns numeric content codes into analytics label strings, most of them equal to
 * AnalyticsEventKeys values; newsCardType also reads a News item's type, videoLevel and styleType.
 * Every method is static and keeps no state, so each is a pure lookup on its arguments. typeName,
 * videoTypeName, newsTypeName and cardTypeName fall back to the decimal code, while
 * waterfallCardType, detailPageName and mediaDetailPageName fall back to an empty string.
 * newsCardType settles the video and code-6 cases itself and hands every other code to
 * waterfallCardType.
 */
package com.ralvadex.news.analytics;

import com.ralvadex.news.model.News;

/**
 * Data类型名
 */

public class NewsTypeNames {
    /**
     * Every branch sets a non-empty label. An unmapped code goes to default and comes back as its
     * decimal text, so 99 yields "99".
     */
    public static String typeName(int type) {
        String typeName = "";
        switch (type) {
            case 23:
                typeName = "yichehao_image";
                break;
            case 20:
                typeName = "news";
                break;
            case 2:
                typeName = "video";
                break;
            case 37:
                typeName = "car_video";
                break;
            case 21:
                typeName = "yichehao_news";
                break;
            case 34:
                typeName = "dongtai";
                break;
            case 9:
                typeName = "live";
                break;
            case 41:
                typeName = "small_video_group";
                break;
            case 40:
                typeName = "answer";
                break;
            case 43:
                typeName = "partner_news";
                break;
            case 44:
                typeName = "show";
                break;
            case 57:
                typeName = "car_price";
                break;
            case 6:
                typeName = "scheme";
                break;
            case 56:
                typeName = "post";
                break;
            case 53:
                typeName = "pknews";
                break;
            case 58:
                typeName = "hotspot";
                break;
            case 68:
                typeName = "promote_news";
                break;
            case 5:
                typeName = "zhuanti";
                break;
            case 66:
                typeName = "forum";
                break;
            // Codes 4 and 45 share one label, as do 30 and 39 below, so the label alone cannot
            // show which code produced it.
            case 4:
            case 45:
                typeName = "yichehao_video";
                break;
            case 33:
                typeName = "small_video";
                break;
            case 36:
                typeName = "car_album";
                break;
            case 38:
                typeName = "car_sheet";
                break;
            case 42:
                typeName = "car_manual_list";
                break;
            case 46:
                typeName = "car_model";
                break;
            case 62:
                typeName = "active";
                break;
            case 30:
            case 39:
                typeName = "koubei";
                break;
            default:
                typeName = type + "";
        }
        return typeName;
    }

    /**
     * Names only codes 37, 2 and 4, with the same results typeName gives; any other code, 45
     * included, returns its decimal text.
     */
    public static String videoTypeName(int type) {
        String videoTypeName = "";
        switch (type) {
            case 37:
                videoTypeName = "car_video";
                break;
            case 2:
                videoTypeName = "video";
                break;
            case 4:
                videoTypeName = "yichehao_video";
                break;
            default:
                videoTypeName = type + "";
                break;
        }
        return videoTypeName;
    }

    /**
     * Names only codes 20 and 21; any other code returns its decimal text.
     */
    public static String newsTypeName(int type) {
        String newsTypeName = "";
        switch (type) {
            case 20:
                newsTypeName = "news";
                break;
            case 21:
                newsTypeName = "yichehao_news";
                break;
            default:
                newsTypeName = type + "";
                break;
        }
        return newsTypeName;
    }

    /**
     * Covers the codes of videoTypeName and newsTypeName together. Code 45 returns "45" here even
     * though typeName names it.
     */
    public static String cardTypeName(int type) {
        String cardTypeName = "";
        switch (type) {
            case 37:
                cardTypeName = "car_video";
                break;
            case 20:
                cardTypeName = "news";
                break;
            case 2:
                cardTypeName = "video";
                break;
            case 21:
                cardTypeName = "yichehao_news";
                break;
            case 4:
                cardTypeName = "yichehao_video";
                break;
            default:
                cardTypeName = type + "";
                break;
        }
        return cardTypeName;
    }

    public static String newsCardType(News news) {
        int type = news.type;
        // news must not be null, because its fields are read directly. A video of code 2 or 4 with
        // videoLevel 1 is labelled miniCard before any other check.
        if ((news.type == 2 || news.type == 4)
                && news.videoLevel == 1) {
            return AnalyticsEventKeys.miniCard;
        }
        // Code 6 chooses a picture layout from styleType: 1 gives doublePic, 2 gives tripleImage,
        // and anything else, such as 0, gives singlePic.
        if (type == 6) {
            if (news.styleType == 1) {
                return AnalyticsEventKeys.doublePic;
            }
            if (news.styleType == 2) {
                return AnalyticsEventKeys.tripleImage;
            }
            return AnalyticsEventKeys.singlePic;
        }
        // Every other code goes here, including 2 and 4 when videoLevel is not 1, so the result
        // may be an empty string.
        return waterfallCardType(type);
    }

    public static String waterfallCardType(int type) {
        String cardTypeName = "";
        // There is no default branch. Codes other than 58, 57, 66 and 59 keep the initial empty
        // string, so code 20 returns "".
        switch (type) {
            case 58:
                cardTypeName = AnalyticsEventKeys.singleTopic;
                break;
            case 57:
                cardTypeName = AnalyticsEventKeys.bareCar2;
                break;
            case 66:
                cardTypeName = AnalyticsEventKeys.carForumCard;
                break;
            case 59:
                cardTypeName = AnalyticsEventKeys.multiTopic;
                break;

        }
        return cardTypeName;
    }

    /**
     * 车系规则
     */
    public static String carSeriesName(int car, int series) {
        // The numbers follow the prefix with no separator, and an underscore joins them: car 3 and
        // series 12 give "chexing3_12".
        return AnalyticsEventKeys.car + car + "_" + series;
    }

    /**
     * @return 资讯详情页(视频/新闻)
     */
    public static String detailPageName(int type) {
        String detailPageName = "";
        // Codes other than 37, 2, 4, 20 and 21 return an empty string.
        if (type == 37) {
            detailPageName = AnalyticsEventKeys.locationVideoDetailPage;
        } else if (type == 2) {
            detailPageName = AnalyticsEventKeys.draronoVideoDetailPage;
        } else if (type == 4) {
            detailPageName = AnalyticsEventKeys.mediaVideoDetailPage;
        } else if (type == 20) {
            detailPageName = AnalyticsEventKeys.draronoNewsDetailPage;
        } else if (type == 21) {
            detailPageName = AnalyticsEventKeys.mediaNewsDetailPage;
        }
        return detailPageName;
    }

    public static String mediaDetailPageName(int type) {
        String detailPageName = "";
        // Gives the same results as detailPageName for video codes 37, 2 and 4, but news codes 20
        // and 21 return an empty string here.
        if (type == 37) {
            detailPageName = AnalyticsEventKeys.locationVideoDetailPage;
        } else if (type == 2) {
            detailPageName = AnalyticsEventKeys.draronoVideoDetailPage;
        } else if (type == 4) {
            detailPageName = AnalyticsEventKeys.mediaVideoDetailPage;
        }
        return detailPageName;
    }
}
