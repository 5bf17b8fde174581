/*
 * Carries a numeric code and a name that identify which user-related change occurred, plus an
 * optional data payload. The constants list the codes used, and their values are not in
 * declaration order.
 */
package com.ralvadex.personalcenter.model;

public class UserEvent {
    public static final int CODE_CHANGE_USER_CAR_COIN = 14;
    public static final int CODE_UPDATE_VIP = 1;
    public static final int CODE_ADD_CAR = 2;
    public static final int CODE_BUY_WASH_COUPON = 3;
    public static final int VERTIFY_CAR_OWNER = 4;
    public static final int CODE_CHANGE_COLLECTION = 5;
    public static final int CODE_CHANGE_NICK_SUCCESS = 11;
    public static final int CODE_SIGN_SUCCESS = 10;
    public static final int CODE_CHANGE_USER_INFO = 12;//通知用户信息更新
    public static final int CODE_CHANGE_PERSONLIZE_SWITCH = 13;//通知个性化设置开关
    public int eventCode;
    public String eventName;
    /**
     * UserEventData is a non-static inner class with no members, so creating one requires an
     * enclosing UserEvent instance.
     */
    public UserEventData data;

    public UserEvent() {
    }

    public UserEvent(int eventCode, String eventName) {
        this.eventCode = eventCode;
        this.eventName = eventName;
    }

    public class UserEventData {
    }


}
