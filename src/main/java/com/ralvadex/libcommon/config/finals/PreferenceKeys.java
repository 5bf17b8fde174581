/*
 * Holds string constants used as storage keys, with no methods or state. Each value is the literal
 * key that callers read and write, so renaming a constant is harmless, but editing a value points
 * callers at a different stored entry.
 */
package com.ralvadex.libcommon.config.finals;

/**
 * key值定义
 */

public class PreferenceKeys {
    public static final String CITY_ID = "cityid";
    public static final String LOCATION_CITY_ID = "location_city_id";
    public static final String LOCATION_ORI_CITY = "location_ori_city";
    public static final String LOCATION_ADDRESS = "location_address";
    public static final String CITY_NAME = "cityname";
    public static final String PROVINCE_ID = "provinceId";
    public static final String CITY_CHANGE_TIME = "city_change_time";//城市切换的时间
    public static final String CHECK_WIFI = "check_wifi";
    public static final String HAD_SEE_NEW_FEATURE = "had_see_new_feature";
    public static final String WIFI_NOTICE = "wifi_notice";
    public static final String VERSION = "version";
    public static final String APP_CONFIG_HONGBAO_SWITCH = "app_config_hongbao_switch";
    public static final String APP_CONFIG_SPLASH_SWITCH = "app_config_splash_switch";
    /**
     * The stored key is spelled "reputaion", unlike the constant name. Lookups match this exact
     * string, so keep it as written.
     */
    public static final String APP_CONFIG_REPUTATION_DETAIL = "app_config_reputaion_detail";
    public static final String APP_CONFIG_NEWS_DETAIL = "app_config_news_detail";
    public static final String APP_CONFIG_GET_REWARD_SWITCH = "app_config_get_reward_switch";
    public static final String APP_CONFIG_REWARD_HAS_SHOWED = "app_config_reward_has_showed";
    public static final String APP_CONFIG_SPLASH_JUMP_URL = "app_config_splash_jump_url";
    public static final String APP_CONFIG_SPLASH_IMAGE_URL = "app_config_splash_image_url";
    public static final String APP_CONFIG_CHEBI_SHANGCHENG = "app_config_chebishangcheng";
    public static final String HONG_BAO_RED_POINT = "hong_bao_red_point";
    public static final String GOU_CHE_JI_SUANQI_CONFIG = "gou_che_ji_suanqi_config";
    public static final String USER_LOGIN_TIME = "user_login_time";
    /**
     * The value uses "divice" and a capital L, unlike the constant name. Keys are case-sensitive,
     * so this exact string is what gets matched.
     */
    public static final String DEVICE_LOGIN = "divice_Login";
    public static final String APP_CONFIG_WODE_DINGDAN = "app_config_wode_dingdan";
    public static final String CITY_INQUIRY_NAME = "city_inquiry_name";

    public static final String KEY_CHECK_IN_OPEN = "key_check_in_open";
    public static final String KEY_FLASH_FIRST_OPEN = "key_flash_first_open";
    public static final String TOOL_YANZHIXUANCHE = "tool_yanzhixuanche";
    public static final String ADVISER_INSTRUCTION = "adviser_instruction";
    public static final String OPEN_NEWS_WEBVIEW = "open_news_webview";
    /**
     * Unlike most keys here, the value is upper case. A lower-case spelling would address a
     * separate entry.
     */
    public static final String CUSTOM_UPGRADE = "CUSTOM_UPGRADE";

    /**
     * A camel-case value. Callers must use this exact casing.
     */
    public static final String ENABLE_ZHUGE_IO = "EnableZhuGeIO";

    public static final String ACTIVITY_APP = "activity_app";

    public static final String TAOCHE_ENTRY = "taoche_entry";//淘车入口新老改版

    public static final String ENABLE_IP_ROUTE = "enableIPRoute";

    public static final String SYS_API_ENABLED = "sysApienabled";
    public static final String AD_SHOW_TEXT = "AdShowText";
    /**
     * The value spells "swicth", while the constant says SWITCH. The exact string is the key.
     */
    public static final String PROVINCE_6298_BUG_SWITCH = "province_6298_bug_swicth";//province_6298_bug_swicth
    public static final String CHEYOU_6648_BUG_SWITCH = "cheyou_6648_bug_switch";//cheyou_6648_bug_switch
    public static final String ENABLE_KEYS_MATCH_CAR_FORUM = "enable_keys_match_car_forum";
    public static final String FIX_BUG_SWITCH = "fix_bug_switch";
    //首页直播tab开关
    public static final String SHOW_LIVE_TAB = "showLiveTab";
    public static final String SHOW_RECOMMEND = "showRecommend";
    public static final String FORUM_FOLLOW_COUNT = "forum_follow_count";
    //首页直播tab开关V811
    public static final String SHOW_LIVE_TAB_V811 = "showLiveTabV811";
    public static final String TODAY_DAY = "today_day";
    //车易搜相关数据
    public static final String COMMUNITY_INTELLIGENCE_MATCH_SWITCH = "community_intelligence_match_switch";
    public static final String YC_NUM_FOCUS_TIP_843 = "yc_num_focus_tip_843";
    /**
     * A different key from COMMUNITY_INTELLIGENCE_MATCH_SWITCH above. Each is stored on its own.
     */
    public static final String COMMUNITY_INTELLIGENCE_MATCH_SWITCH_841 = "community_intelligence_match_switch_841";
    public static final String WATCHLIVE_ATTENTION_TIPS = "watchlive_attention_tips";//直播间预约小红点key
    public static final String SHOW_NEWS_DYNAMIC = "show_news_dynamic";

    public static final String HOME_LAYER_ID_IS_SHOWING = "home_layer_id_is_showing";//批量开关记录是否正在显示版本
    public static final String PRIVACY_POLICY_SHOWED = "privacy_policy_showed";//隐私声明政策 是否展示过
    //参数数据库里的版本号
    public static final String CAR_PARAM_CURRENT_VERSION = "car_param_current_version";
    public static final String SHOW_BIND_PHONE_DIALOG = "show_bind_phone_dialog";//首页批量开关动态切换记录绑定手机号业务标识
    public static final String HOME_LAYER_ID = "home_layer_id";//批量开关标签（版本号）
    public static final String SHOW_USER_CAR_INFO_COLLECTION_VIEW = "show_user_car_info_collection_view";
    /**
     * The value starts with a capital C, unlike the constant's other letters. Match it exactly.
     */
    public static final String CAR_CURRENCY_MALL_V84 = "Car_currency_mall_v84";
    public static final String SHOW_USER_CAR_INFO_COLLECTION_VIEW_IS_SHOWING = "show_user_car_info_collection_view_is_showing";//用户车辆信息是否正在显示
    //我-点赞手机未绑定key
    public static final String BIND_PHONE_TIPS = "bind_phone_tips";
    /**
     * The value "VIDDE_REMEND" differs in spelling from the constant name. Lookups use the value.
     */
    public static final String VIDEO_REMIND = "VIDDE_REMEND";

    //图片上传PPI
    public static final String PIC_UPLOAD_PPI = "yichehui_picuploadppi";
    //我-UGC入驻手机未绑定key
    public static final String USER_UGC_MOBILE_BIND_V63 = "user_ugc_mobile_bindv63";
    /**
     * The value spells "meuns", unlike the constant's MENUS. Keep the string as written.
     */
    public static final String USER_MENUS_BIND_V63 = "user_meuns_bindv63";
}
