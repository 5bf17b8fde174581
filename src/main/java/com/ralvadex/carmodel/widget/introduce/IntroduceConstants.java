/*
 * Shared string keys and integer codes for the car model introduce screens. IntroduceTabBuilder
 * switches on the TAB_ and SORT_ strings to pick a fragment, and stores the key as each tab's
 * type. Matching is exact and case-sensitive, so a changed value makes the builder return null and
 * the tab is dropped. Fields declared without final (the head types, the filter keys and the RLV_
 * keys) can be reassigned at run time; the TAB_, SORT_, TAG_ and CODE_ fields cannot.
 */
package com.ralvadex.carmodel.widget.introduce;

public class IntroduceConstants {
    public static String HEAD_TYPE_OUTTER = "HeadType_Outter";
    public static String HEAD_TYPE_INNER = "HeadType_Inner";//内饰类
    public static String HEAD_TYPE_IMAGE = "HeadType_Image";//图片类
    public static String HEAD_TYPE_VIDEO = "HeadType_Video";//视频类
    public static String HEAD_TYPE_AR = "HeadType_AR";//AR类
    public static String HEAD_TYPE_3D = "HeadType_3d";// 3D类

    public static String HEAD_TYPE_EMPTY = "HeadType_Empty";

    /**
     * Each TAB_ key here, together with TAB_SHORT_VIDEO below, has its own case in
     * IntroduceTabBuilder.buildTabByType.
     */
    public static final String TAB_SUMMARIZE = "CarModel_Summarize";//综述
    public static final String TAB_APPRAISE = "CarModel_Appraise";//点评
    public static final String TAB_NEWS_DETAIL = "CarModel_NewsDetail";//详解
    public static final String TAB_DEALER = "CarModel_Dealer";//经销商
    public static final String TAB_REDUCE_PRICE = "CarModel_ReducePrice";//降价
    public static final String TAB_FORUM = "CarModel_Forum";//论坛
    public static final String TAB_QUESTION = "CarModel_Question";//问答
    public static final String TAB_VIDEO = "CarModel_Video";//视频
    /**
     * Unlike its neighbours, this value has no CarModel_ prefix; the switch compares the whole
     * string, so it must stay exactly as written.
     */
    public static final String TAB_VIDEO_INSTRUCTION = "Video_Instruction";//视频说明书
    public static final String TAB_SALES = "CarModel_Sales";//销售信息

    public static final String TAG_INIT_DATA = "S_TAG_INIT_DATA";
    public static final String TAB_SHORT_VIDEO = "CarModel_Short_Video";//短视频
    public static final String TAG_GET_FORUM_ID_BY_SERIAL_ID = "S_TAG_GET_FORUM_ID_BY_SERIAL_ID";
    public static final String TAG_CITY_CHANGE_DATA = "S_TAG_CITY_CHANGE_DATA";

    /**
     * Integer codes whose names spell out their values. They are declared out of numeric order, so
     * look them up by name rather than by position.
     */
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_5 = 5;
    public static final int CODE_8 = 8;
    public static final int CODE_7 = 7;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_13 = 13;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_14 = 14;
    public static final int CODE_17 = 17;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_18 = 18;
    public static final int CODE_20 = 20;
    public static final int CODE_19 = 19;
    public static final String TAG_SUMMARIZE_INIT_DATA = "S_TAG_SUMMARIZE_INIT_DATA";
    public static final String TAG_GET_SERIAL_INFO = "S_TAG_GET_SERIAL_INFO";
    public static final String TAG_SUMMARIZE_CITY_CHANGE = "S_TAG_SUMMARIZE_CITY_CHANGE";
    public static final String TAG_SUMMARIZE_INIT_DATA_CAR_CACHE = "S_TAG_SUMMARIZE_INIT_DATA_CAR_CACHE";
    public static String FILTER_KEY_ALL = "FilterKey_All";
    public static String FILTER_KEY_REMAIN_ALL = "FilterKey_REMAIN_All";
    public static String FILTER_KEY_STOP_SALE = "FilterKey_Stop_Sale";
    public static String FILTER_KEY_YEAR_PREFIX = "FilterKey_Year_";
    public static String GUESS_YOU_LIKE_FILTER_KEY_ONE = "GuessYouLike_FilterKey_One";
    public static final int CODE_1101 = 1101;
    public static final int CODE_1103 = 1103;
    public static final int CODE_1102 = 1102;
    public static final int CODE_1106 = 1106;
    public static final int CODE_1107 = 1107;

    /**
     * SORT_ values serve two roles in IntroduceTabBuilder: they are the tab type, and they are the
     * first argument to the dealer and style list fragments. They are lowercase, unlike the other
     * keys.
     */
    public static final String SORT_REDUCE_PRICE = "reduceprice";
    public static String RLV_STOP_REVIEW_VOICE = "RLV_Stop_Review_Voice";
    public static final int CODE_1108 = 1108;
    public static String RLV_DESTROY_REVIEW_VOICE = "RLV_Destroy_Review_Voice";

    public static final String SORT_RECOMMEND = "recommend";
    public static final String SORT_NEAREST = "nearest";
    public static String FILTER_KEY_UNLISTED = "FilterKey_Unlisted";
    public static final int CODE_6 = 6;
    public static final String TAG_GET_VR_PHOTO = "S_TAG_GET_VR_PHOTO";
    public static final int CODE_1 = 1;
}
