/*
 * Declares the string keys under which the news code saves and reads preference values. As
 * interface fields they are implicitly public, static and final. The strings themselves are what
 * gets stored, so editing a value loses access to anything saved under the old key.
 */
package com.ralvadex.news.constant;

/**
 * 存放SharePreference中Key的常量
 */
public interface PreferenceKeys {
    String CityIdKey = "news_cityid";
    String CityNameKey = "news_city_name";

    String FocusUpdateMessageKey = "news_focus_update_message";
    String LiveStatusKey = "news_live_status";
    String ShowChatKey = "news_show_chat";
    String MapiKey = "news_mapi";
    /**
     * Written in upper case, unlike most keys here; preference lookups match keys exactly, so the
     * case must be kept as is.
     */
    String StartTimeKey = "NEWS_START_TIME";
    String AdDisplayKey = "news_ad_display";
    String MemberInfoKey = "news_member_info";
    String FeedHaoListKey = "news_feed_hao_list";
    /**
     * Its value ends with an underscore, unlike every other key in this group.
     */
    String CountRecorderKey = "news_count_recorder_";
    // 视频直播间操作引导展示过后标记
    String LiveRoomGuideShownKey = "news_live_room_guide_had_show";
    // 免流量流量受限距离上次提醒时间
    String FreeDataLastReminderTimeKey = "mianliuliang_last_reminde_time";
    //直播API开关
    String SwitchLiveApiKey = "news_switch_live_api";
    //资讯列表接口开关
    String SwitchNewsApiKey = "news_switch_news_api";
    //资讯详情接口开关
    String SwitchNewsDetailApiKey = "news_switch_newsdetial_api";
    //资讯详情动态接口开关
    String SwitchNewsDetailDynamicApiKey = "news_switch_newsdetialdynamic_api";
    //弹幕提示
    String BarrageTipsKey = "SP_KEY_BARRAGE_TIPS_BOOLEAN";
    //弹幕颜色
    String BarrageColorKey = "sp_key_barrage_color";
    //车系推荐车型
    String CarTypeRecommendKey = "news_key_car_type_recommend";
}
