/*
 * Names the keys for values kept in local storage for the personal center, such as switches,
 * counters, timestamps and cached user details. Each value is a distinct string, so each key maps
 * to its own stored entry; the mixed casing and prefixes are part of the key and must be kept
 * exactly.
 */
package com.ralvadex.personalcenter.finals;

/**
 * <p/>
 * 本地存储Key值
 */
public interface PreferenceKeys {
    /**
     * 是否自动播放下一个视频
     */
    String videoAutoPlay = "KEY_VIDEO_AUTO_PLAY";
    //打开消息中心时选中的群聊时的选中状态
    String groupChat = "KEY_GROUP_CHAT";
    //打开消息中心时记录进入页面之前的群聊选中状态
    String groupChatBeforeStatus = "KEY_GROUP_CHAT_BEFORE_STATUS";
    //打开消息中心时选中的免打扰的选中状态
    String nightUndisturb = "KEY_NIGHT_UNDISTURB";
    //打开消息中心时记录进入页面之前的免打扰的选中状态
    String nightUndisturbBeforeStatus = "KEY_NIGHT_UNDISTURB_BEFORE_STATUS";
    //打开消息中心后记录是否有新消息的状态
    String newMsg = "KEY_NEW_MSG";
    //记录个人中心页面数据
    String personalHeaderData = "KEY_PERSONAL_HEADER_DATA";
    //设置顶部文章收藏按钮的显示与隐藏
    String showCollection = "key_show_collection";
    //缓存用户昵称
    String userInfoNickname = "key_user_info_nickname";

    //本地存储我的文章和我的车型的收藏情况
    String collectionDone = "key_collection_done";
    //设置用户地址邮编
    String userInfoPostcode = "key_user_info_postcode";

    /**
     * Lower-case and "key_"-prefixed like its neighbours, and separate from userInfoPostcode and
     * userInfoCity, so each part of the address is stored under its own key.
     */
    String userInfoDetailAddress = "key_user_info_detail_address";
    //存储活动页
    String activity = "key_activity";
    //设置用户选择的城市
    String userInfoCityName = "key_user_info_city_name";

    String userInfoCity = "key_user_info_city";
    //购物收获地址
    String shoppingAddress = "shopping_address";
    //更新客服电话
    String customerPhone = "key_customer_phone";

    String alienDialogShowTime = "key_alien_dialog_show_time";
    //语音设置
    String settingVoice = "key_setting_voice";

    /**
     * Unlike the keys above it, this one has no "KEY_" or "key_" prefix; the text must be reused
     * exactly to reach a value that is already stored.
     */
    String showLoginDialog = "SHOW_LOGIN_DIALOG";
    //个性化推荐开关
    String personalizeSwitch = "KEY_PERSONALIZE_SWITCH";
    //记录用户关闭自定义通知的次数
    String ongoingCloseCount2 = "KEY_PERSONAL_ONGOING_USER_CLOSE_COUNT_2";
    //个人中心的自定义通知是否开启
    String ongoingSwitch = "KEY_PERSONAL_ONGOING_SWITCH";
    //记录用户关闭自定义通知的时间
    String ongoingCloseTime2 = "KEY_PERSONAL_ONGOING_USER_CLOSE_TIME_2";
    //记录用户关闭资讯通知的次数
    String ongoingCloseCountNews = "KEY_PERSONAL_ONGOING_USER_CLOSE_COUNT_NEWS";
    String onGoingNotify = "ON_GOING_NOTIFY";
    String redPointLastDismissTime = "REDPOINT_LAST_DISMISS_TIME";
    /**
     * The first and second dialog counters use distinct suffixes, so they are stored and counted
     * independently.
     */
    String activeDialogCountFirst = "PERSONAL_ACTIVE_DIALOG_TIME_COUNT_FIRST";
    String entryLoginTimes = "PERSON_ENTRY_LOGIN_TIMES";
    String activeDialogCountSecond = "PERSONAL_ACTIVE_DIALOG_TIME_COUNT_SECOND";
    //记录用户关闭资讯通知的时间
    String ongoingCloseTimeNews = "KEY_PERSONAL_ONGOING_USER_CLOSE_TIME_NEWS";
    //设置抓包
    String packetCapture = "key_packetcapture";

    // TODO: 新增key时，在下面新增，并增加注释
}
