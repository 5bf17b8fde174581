/*
 * Holds the names under which the car model module stores preferences and cached data. Most keys
 * are built from CAR_MODEL_PREFIX at class initialisation, while others are plain SP_ or bare
 * strings, so the stored names follow no single pattern. Changing any value means entries saved
 * under the old string are no longer found.
 */
package presenter;

public class CarModelPrefKeys {
    /**
     * Prepended to most keys below. The stored names are the full concatenated strings, so
     * changing this prefix renames every key built from it.
     */
    public final static String CAR_MODEL_PREFIX = "CAR_MODEL_";
    public final static String LOWER_CASE_PREFIX = "carmodel_";
    /**
     * This key carries no module prefix and is stored exactly as written.
     */
    public final static String CAR_CALCULATOR_CONFIG = "gou_che_ji_suanqi_config";
    //城市选择:最近查看的城市
    public final static String CITY_RECENT_VIEWED_KEY = CAR_MODEL_PREFIX + "CITY_RECENT_VIEWED";
    public final static String PARAMS_MOBILE_KEY = CAR_MODEL_PREFIX + "CAR_PARAMS_MOBILE";
    public final static String PARAMS_CALL_KEY = CAR_MODEL_PREFIX + "CAR_PARAMS_CALL";
    public final static String IMAGE_COMPARE_TIP_DIALOG_KEY = CAR_MODEL_PREFIX + "CAR_IMAGE_COMPARE_TIP_DIALOG";
    /**
     * Like the SP_ keys further down, this key has no CAR_MODEL_PREFIX, so the stored name is
     * exactly this string.
     */
    public final static String FIRST_RIGHT_TIP_KEY = "SP_KEY_FIRST_RIGHT_TIP";
    /**
     * LIZ_TEXT, TEXT_400 and BOTTOM_CUE_TEXT are static but not final, so code can reassign them
     * at run time, unlike the final keys around them.
     */
    public static String LIZ_TEXT = "CAR_PARAMS_LIZTEXT";
    public static final String LIZ_TEXT_MASTER_ID_KEY = "CAR_PARAMS_LIZTEXT_MASTER_ID";
    public static String TEXT_400 = "CAR_PARAMS_400TEXT";
    public static String BOTTOM_CUE_TEXT = "BOTTOM_CUE_TEXT";
    /** The ask-price button label and the hotline label that CarModelBundle caches, read under these names. */
    public final static String BOTTOM_PRICE_TEXT = "CAR_PARAMS_LIZTEXT";
    /**
     * This holds the same string as TEXT_400's initial value, just as BOTTOM_PRICE_TEXT matches
     * LIZ_TEXT. Each pair therefore addresses one stored entry as long as the non-final names keep
     * their initial values.
     */
    public final static String HOTLINE_TEXT = "CAR_PARAMS_400TEXT";
    public final static String HOME_DATA_CACHE_VERSION_KEY = CAR_MODEL_PREFIX + "HomeDataCacheVersionControll";

    public final static String PRICE_ASK_IS_LOCAL_CITY_KEY = CAR_MODEL_PREFIX + "PRICE_ASK_ISLOCALCITY";
    public final static String PRICE_ASK_COUNT_KEY = CAR_MODEL_PREFIX + "PRICE_ASK_COUNT";

    public final static String PRICE_ASK_IS_TIPS_KEY = CAR_MODEL_PREFIX + "PRICE_ASK_ISTIPS";

    public final static String INTRODUCE_COLLECTION_TIME_KEY = CAR_MODEL_PREFIX +
            "INTRODUCE_COLLECTION_TIME";
    public final static String INTRODUCE_COLLECTION_USER_ACCOUNT_PREFIX = CAR_MODEL_PREFIX +
            "INTRODUCE_COLLECTION_USER_ACCOUNT_";
    public final static String INTRODUCE_COLLECTION_COUNT_KEY = CAR_MODEL_PREFIX + "INTRODUCE_COLLECTION_COUNT";

    /**
     * The dot and digits are part of the stored key name, so the key is a fixed literal and not
     * derived from anything at run time.
     */
    public final static String PARAMS_FIRST_IN_10_40_KEY = CAR_MODEL_PREFIX + "CAR_PARAMS_FIRST_IN_10.40";
    public final static String INTRODUCE_FIRST_KEY = CAR_MODEL_PREFIX + "CAR_INTRODUCE_FIRST";
    /**
     * These six keys also lack the module prefix and are stored exactly as written.
     */
    public final static String LAST_PARAM_KEY = "SP_KEY_LAST_PARAM";
    public final static String GO_IMAGE_KEY = "SP_GO_IMAGE";
    public final static String GO_PARAM_KEY = "SP_GO_PARAM";
    public final static String RED_PACKET_TIME_KEY = "SP_SHOW_RED_PACKET_TIME";
    public final static String SHOW_PARAM_COUNT_KEY = "SP_SHOW_PARAM_COUNT";
    public final static String RED_PACKET_HAS_MANY_TIME_KEY = "SP_SHOW_RED_PACKET_HAS_MANY_TIME";

    public final static String INTRODUCE_LOAD_TAB_COUNT_KEY = CAR_MODEL_PREFIX + "SP_INTRODUCE_LOAD_TAB_COUNT_KEY";//车型详情首页加载右侧锚点次数
    public final static String INTRODUCE_INTERVAL_LOAD_TIME_KEY = CAR_MODEL_PREFIX + "SP_INTRODUCE_INTERVAL_LOAD_TIME";//车型详情首页自动加载右侧锚点时间间隔
    public final static String INTRODUCE_AUTO_LOAD_TAB_KEY = CAR_MODEL_PREFIX + "SP_INTRODUCE_AUTO_LOAD_TAB";//车型详情首页自动加载右侧锚点
    public final static String INTRODUCE_DELAY_LOAD_TIME_KEY = CAR_MODEL_PREFIX + "SP_INTRODUCE_DELAY_LOAD_TIME";//车型详情首页控制接口延时加载时间key
    public final static String IMAGE_LOAD_BIG_KEY = CAR_MODEL_PREFIX + "SP_IMAGE_LOAD_BIG";//车型详情首页大图关闭延时加载开始滚动的时间
    public final static String DIFF_CONFIG_RED_POINT_TIP_KEY = CAR_MODEL_PREFIX + "SP_DIFF_CONFIG_RED_POINT_TIP";//新车上新小红点显示

    public final static String CAR_COMPARE_KEY = CAR_MODEL_PREFIX + "SP_CAR_COMPARE";//车型对比
    public final static String CAR_HISTORY_CAR_KEY = CAR_MODEL_PREFIX + "SP_CAR_HISTORY_CAR";//主品牌偏好车系
    public final static String CAR_INDEX_FOOT_KEY = CAR_MODEL_PREFIX + "SP_CAR_INDEX_FOOT";//车型首页接口请求时间
    public final static String FOOTPRINT_ABILITY_KEY = CAR_MODEL_PREFIX + "SP_FOOTPRINT_ABILITY";//足迹功能是否开启

    public final static String SHOW_IMAGE_COUNT_KEY = "SP_SHOW_IMAGE_COUNT";//新标签运营活动大图显示次数
    public final static String FIRST_IN_APP_KEY = CAR_MODEL_PREFIX + "SP_KEY_FIRST_IN_APP";
    public final static String CHOICE_CAR_DAY_KEY = CAR_MODEL_PREFIX + "SP_CHOICE_CAR_DAY";//精选车标签显示天数
    /**
     * Unlike the keys above, these four have no modifiers, so in this class they are
     * package-private instance fields. Reading them requires an instance of CarModelPrefKeys, and
     * they are not constants.
     */
    String BOTTOM_ICON_CACHE_KEY = CAR_MODEL_PREFIX + "CarModelBottomIcon";
    String SELECT_CAR_BY_BRAND_CACHE_KEY = CAR_MODEL_PREFIX + "CarModelSelectCarByBrand";
    String PARAM_DEPLOY_CACHE_KEY = CAR_MODEL_PREFIX + "CarModelParamDeploy";
    String INTEGRATED_PARAM_TAB_CACHE_KEY = CAR_MODEL_PREFIX + "CarModelIntegratedParamTab";
}
