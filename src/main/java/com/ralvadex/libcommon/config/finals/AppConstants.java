/*
 * Shared constants for request identity codes, paging and timeout values, flag values, API paths
 * and host names.
 */
package com.ralvadex.libcommon.config.finals;

/**
 * Interface fields are implicitly public static final. The String and primitive ones are
 * compile-time constants copied into callers, so a changed value reaches a caller only when that
 * caller is recompiled.
 */
public interface AppConstants {
    /**
     * 平台码
     */
    String PLATFORM_CODE = "16";
    /**
     * 产品码
     */
    String PRODUCT_CODE = "201";
    /**
     * 品牌码
     */
    String BRAND_CODE = "drarono";
    /**
     * APP渠道
     */
    String APP_CHANNEL_CODE = "c1015";

    /**
     * 客户端类型,类型为移动端
     */
    String CLIENT_TYPE = "16";


    /**
     * 接口code
     */
    String APP_CODE = "autoeasy";

    /**
     * 默认开启
     */
    String ON_VALUE = "1";

    /**
     * 初始状态
     */
    int INITIAL_STATE = 0;

    /**
     * 分页默认每次请求数量
     */
    int PAGE_SIZE = 20;
    /**
     * 客户端uuid
     */
    String CLIENT_UUID = "YOUR_CLIENT_UUID";
    /**
     * 超时时间
     */
    int TIMEOUT_MILLIS = 30000;
    /**
     * 默认标志位值
     */
    String DEFAULT_FLAG_VALUE = "0";
    /**
     * 首次打开标志
     */
    String FIRST_OPEN_KEY = "first_open";
    /**
     * 一天毫秒数
     */
    long ONE_DAY_MILLIS = 1 * 24 * 60 * 60 * 1000;
    /**
     * 最大条目
     */
    int MAX_ITEMS = 20;
    /**
     * 身份类型
     */
    String IDENTIFY_TYPE = "identify";

    /**
     * 积分接口path
     */
    String ADD_SCORE_PATH = "app_user/api/v1/user_level/add_score";

    /**
     * 分享接口path
     */
    String SHARE_CODE_URL_PATH = "activity_api/api/v1/share_code/get_url";


    /**
     * 根据手机号获取城市path
     */
    String CITY_BY_MOBILE_PATH = "app_user/api/v1/region/get_city_by_mobile";


    boolean ENABLE_FLAG = true;

    int DEFAULT_LIMIT = 100;

    /**
     * Bare host names with no scheme or path.
     */
    String MAPITD_HOST = "mapitd.autoapp.example";

    String MAPI_HOST = "mapi.autoapp.example";

    String MGATEWAY_HOST = "mgateway.autoapp.example";

}
