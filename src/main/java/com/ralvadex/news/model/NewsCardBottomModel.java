package com.ralvadex.news.model;

import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * Builds the labels of a feed card's bottom line from its article, in the order they show
 * left to right: flags (top, special, publish type), author, forum or car model, dealer, time.
 */
public class NewsCardBottomModel {
    /** News types (as NewsTypeNames names them): 5 special topic, 58 hotspot topic. */
    private static final int TYPE_SPECIAL = 5;
    private static final int TYPE_HOTSPOT = 58;

    private static final NewsCardBottomModel INSTANCE = new NewsCardBottomModel();

    public static NewsCardBottomModel getInstance() {
        return INSTANCE;
    }

    private NewsCardBottomModel() {
    }

    public LinkedHashMap getViewData(News news, int type, int mode) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        if (news == null) {
            return map;
        }
        if (news.stick) {
            map.put("isTop", true);
        }
        if (type == TYPE_SPECIAL) {
            map.put("specialTopic", true);
        }
        if (news.user != null && !TextUtils.isEmpty(news.user.showname)) {
            map.put("userName", news.user.showname);
        }
        if (!TextUtils.isEmpty(news.forumName)) {
            map.put("forumName", news.forumName);
        } else if (news.carModel != null && !TextUtils.isEmpty(news.carModel.serialName)) {
            map.put("carModelName", news.carModel.serialName);
        }
        if (!TextUtils.isEmpty(news.dealerName)) {
            map.put("dealerName", news.dealerName);
            if (news.cutPriceEnoughDay > 0) {
                map.put("dealerTimeLeft", news.cutPriceEnoughDay);
            }
        }
        if (type == TYPE_HOTSPOT && !TextUtils.isEmpty(news.publishTime)) {
            map.put("topicTime", news.publishTime);
        }
        return map;
    }
}
