package com.ralvadex.search.finals;

/**
 * 搜索模块使用的参数key值
 */
public interface SearchParamKeys {

    // 车系Id
    String serialId = "serialId";
    // 车系名称
    String serialName = "serialName";
    // 关键词
    String srhKeyword = "srh_keyword";
    // 搜索类型
    String srhType = "srh_type";
    // 点评数据
    String reviewData = "reviewData";
    // 搜索key
    String paramKey = "key";
    // 搜索热词
    String searchWord = "searchWord";
    // 搜索轮播词
    String carouselWord = "carouseWord";
    // 论坛id
    String forumId = "forumId";
    // 二手车key
    String usedCarKey = "usedCarKey";
    // 论坛名
    String forumName = "forumName";
    // 时间类型
    String timeType = "timeType";
    // 搜索词
    String widgetText = "widget_text";

    String sortType = "sortType";
}
