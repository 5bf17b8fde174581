/*
 * String codes that label the different search requests, each one distinct, plus a one-letter
 * constant SEARCH_SPLIDE.
 */
package com.ralvadex.search.model;

public class SearchTag {

    /**
     * Codes in the 00xx range name the main search requests; the numbers are not contiguous, since
     * 0014 to 0019 are unused.
     */
    public static final String SEARCH_HOT_WORDS="0001";//热词
    public static final String SEARCH_HTINK_LIST="0002";//联想词
    public static final String SEARCH_PEOPLE_SCAN="0003";//大家都在看
    public static final String SEARCH_RESULT="0004";//搜索结果

    public static final String SEARCH_GUANZHU="0005";//关注车系
    public static final String SEARCH_GUANZHU_USER="0006";//关注车友

    public static final String SEARCH_HOT_WORDS_AD="0007";//热词广告
    public static final String SEARCH_AD_PREFECTURE="0008";//专区广告
    public static final String SEARCH_QA="0009";//车问答
    public static final String SEARCH_BOTTOM_BUTTON="0010";//价格+贷款
    public static final String SEARCH_ADD_SUBSCRIBE="0011";//添加订阅
    public static final String SEARCH_REMOVE_SUBSCRIBE="0012";//取消订阅
    public static final String SEARCH_TOPIC_TOP="0013";//超话置顶
    public static final String SEARCH_FORUM="0020";//论坛搜索
    public static final String SEARCH_RELATED_FORUM="0021";//关联论坛搜索

    /**
     * A code outside the 00xx range, kept for used-car suggestions.
     */
    public static final String SEARCH_USED_CAR_THINK="0101";//二手车联想词

    /**
     * Unlike the other codes, this is a single letter rather than a four-digit number.
     */
    public static final String SEARCH_SPLIDE="A";
}
