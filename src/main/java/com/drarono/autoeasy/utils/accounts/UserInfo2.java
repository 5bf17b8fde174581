package com.drarono.autoeasy.utils.accounts;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.model.user.BindCar;
import com.drarono.ycbaselib.model.user.Identification;
import com.drarono.ycbaselib.model.user.Identity;
import com.drarono.ycbaselib.model.user.SelfMediaInfo;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.model.user.ValuableInfo;

import java.util.Map;

/**
 * The signed-in user's account, car and message counts, kept in the app's preferences under the
 * KEY_ names below (the login flow stores the account there). Getters answer "" / 0 / null when
 * nobody is signed in.
 */
public class UserInfo2 {

    public static final String KEY_LOGGED_IN = "user_logged_in";
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_NICK_NAME = "nickname";
    public static final String KEY_AVATAR = "user_avatar";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_USER_LEVEL = "user_level";
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_SCORE = "user_score";
    public static final String KEY_CAR_MASTER_ID = "CarMasterId";
    public static final String KEY_CAR_MASTER_NAME = "CarMasterName";
    public static final String KEY_CAR_SERIAL_ID = "CarSerialId";
    public static final String KEY_CAR_SERIAL_NAME = "CarSerialName";
    public static final String KEY_CAR_ID = "CarId";
    public static final String KEY_CAR_NAME = "CarName";
    public static final String KEY_VIDEO_ANCHOR = "user_video_anchor";
    public static final String KEY_IDENTIFICATION_STATUS = "user_identification_status";
    public static final String KEY_BIND_CAR = "user_bind_car";
    public static final String KEY_IDENTITY = "user_identity";
    public static final String KEY_SELF_MEDIA = "user_self_media";
    public static final String KEY_VALUABLE_INFO = "user_valuable_info";
    public static final String KEY_TIPS_STATE = "user_tips_state";
    public static final String KEY_LIVE_FLAG = "user_live_flag";
    public static final String KEY_LATEST_FOLLOWED_TOPIC_ID = "latestFollowedTopicId";
    public static final String KEY_MESSAGE_COUNT = "user_message_new_count";
    public static final String KEY_MESSAGE_HEADLINE = "user_message_headline";
    public static final String KEY_MESSAGE_SYSTEM = "user_message_new_system";
    public static final String KEY_MESSAGE_CHEYOU = "user_message_cheyou";
    public static final String KEY_MESSAGE_INTERACTION = "user_message_interaction";

    private UserInfo2() {
    }

    // ---- account ----

    public static boolean isLoggedIn() {
        return PreferenceUtil.getBoolean(KEY_LOGGED_IN, false) && !TextUtils.isEmpty(getUserId());
    }

    public static void setLoggedIn(boolean loggedIn) {
        PreferenceUtil.put(KEY_LOGGED_IN, loggedIn);
    }

    public static String getUserId() {
        return PreferenceUtil.getString(KEY_USER_ID, "");
    }

    /** The user id as a number; 0 when signed out. */
    public static int getUid() {
        try {
            return Integer.parseInt(getUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getToken() {
        return PreferenceUtil.getString(KEY_TOKEN, "");
    }

    public static String getUserName() {
        return PreferenceUtil.getString(KEY_USER_NAME, "");
    }

    public static String getNickname() {
        return PreferenceUtil.getString(KEY_NICK_NAME, "");
    }

    /** Nickname, or the user name when no nickname is set. */
    public static String getShowName() {
        String nickname = getNickname();
        return TextUtils.isEmpty(nickname) ? getUserName() : nickname;
    }

    public static String getAvatar() {
        return PreferenceUtil.getString(KEY_AVATAR, "");
    }

    public static String getPhone() {
        return PreferenceUtil.getString(KEY_MOBILE, "");
    }

    public static String getUserLevel() {
        return PreferenceUtil.getString(KEY_USER_LEVEL, "");
    }

    public static int getLoginType() {
        return PreferenceUtil.getInt(KEY_LOGIN_TYPE, 0);
    }

    public static String getScore() {
        return PreferenceUtil.getString(KEY_SCORE, "");
    }

    public static int getTipsState() {
        return PreferenceUtil.getInt(KEY_TIPS_STATE, 0);
    }

    public static String getLiveFlag() {
        return PreferenceUtil.getString(KEY_LIVE_FLAG, "");
    }

    /** Writes what is held; kept for callers that end a batch of setters with it. */
    public static void save() {
        PreferenceUtil.commit();
    }

    // ---- car ----

    public static String getMasterId() {
        return PreferenceUtil.getString(KEY_CAR_MASTER_ID, "");
    }

    public static void setCarMasterId(String masterId) {
        PreferenceUtil.put(KEY_CAR_MASTER_ID, masterId);
    }

    public static String getMasterName() {
        return PreferenceUtil.getString(KEY_CAR_MASTER_NAME, "");
    }

    public static String getCarSerialId() {
        return PreferenceUtil.getString(KEY_CAR_SERIAL_ID, "");
    }

    public static void setCarSerialId(String serialId) {
        PreferenceUtil.put(KEY_CAR_SERIAL_ID, serialId);
    }

    public static String getCarSerialName() {
        return PreferenceUtil.getString(KEY_CAR_SERIAL_NAME, "");
    }

    public static void setCarId(String carId) {
        PreferenceUtil.put(KEY_CAR_ID, carId);
    }

    public static void setCarName(String carName) {
        PreferenceUtil.put(KEY_CAR_NAME, carName);
    }

    public static void setBindCar(BindCar bindCar) {
        putObject(KEY_BIND_CAR, bindCar);
    }

    /** The car bound to the account, or null. */
    public static BindCar getLoveCar() {
        return getObject(KEY_BIND_CAR, BindCar.class);
    }

    // ---- identity ----

    public static void setVideoAnchor(boolean videoAnchor) {
        PreferenceUtil.put(KEY_VIDEO_ANCHOR, videoAnchor);
    }

    /** TRUE for a video anchor, null otherwise. */
    public static Boolean getVideoAnchor() {
        return PreferenceUtil.getBoolean(KEY_VIDEO_ANCHOR, false) ? Boolean.TRUE : null;
    }

    public static void setIdentificationStatus(int status) {
        PreferenceUtil.put(KEY_IDENTIFICATION_STATUS, status);
    }

    /** The car-owner identification from the stored status and car; status -1 when none. */
    public static Identification getIdentification() {
        Identification identification = new Identification();
        identification.status = PreferenceUtil.getInt(KEY_IDENTIFICATION_STATUS, -1);
        identification.serialId = toInt(getCarSerialId());
        identification.serialName = getCarSerialName();
        identification.masterId = toInt(getMasterId());
        identification.masterName = getMasterName();
        identification.carId = toInt(PreferenceUtil.getString(KEY_CAR_ID, ""));
        identification.carName = PreferenceUtil.getString(KEY_CAR_NAME, "");
        return identification;
    }

    /** The identification when the car owner is verified (status 2), else null. */
    public static Identification getCarOwnerAuth() {
        Identification identification = getIdentification();
        return identification.status == 2 ? identification : null;
    }

    public static void setIdentity(Identity identity) {
        putObject(KEY_IDENTITY, identity);
    }

    public static Identity getIdentity() {
        return getObject(KEY_IDENTITY, Identity.class);
    }

    public static void setSelfMedia(SelfMediaInfo selfMedia) {
        putObject(KEY_SELF_MEDIA, selfMedia);
    }

    /** The user's self-media account, or null. */
    public static SelfMediaInfo getSayCarInfo() {
        return getObject(KEY_SELF_MEDIA, SelfMediaInfo.class);
    }

    public static void setValuableInfo(ValuableInfo valuableInfo) {
        putObject(KEY_VALUABLE_INFO, valuableInfo);
    }

    public static ValuableInfo getValuableInfo() {
        return getObject(KEY_VALUABLE_INFO, ValuableInfo.class);
    }

    /** The signed-in user as a UserMsg, for posts and comments made on this device. */
    public static UserMsg getUserMsg() {
        UserMsg user = new UserMsg();
        user.userId = getUid();
        user.userName = getUserName();
        user.nickName = getNickname();
        user.userAvatar = getAvatar();
        user.bindCar = getLoveCar();
        user.selfMedia = getSayCarInfo();
        user.valuableInfo = getValuableInfo();
        user.identification = getIdentification();
        user.identity = getIdentity();
        return user;
    }

    // ---- messages ----

    public static void setLatestFollowedTopicId(String topicId) {
        PreferenceUtil.put(KEY_LATEST_FOLLOWED_TOPIC_ID, topicId);
    }

    public static String getLatestFollowedTopicId() {
        return PreferenceUtil.getString(KEY_LATEST_FOLLOWED_TOPIC_ID, "");
    }

    public static void saveMessageCount(String all, String headline, String cheyou, String interaction, String system) {
        PreferenceUtil.put(KEY_MESSAGE_COUNT, all);
        PreferenceUtil.put(KEY_MESSAGE_HEADLINE, headline);
        PreferenceUtil.put(KEY_MESSAGE_CHEYOU, cheyou);
        PreferenceUtil.put(KEY_MESSAGE_INTERACTION, interaction);
        PreferenceUtil.put(KEY_MESSAGE_SYSTEM, system);
    }

    /** Saves the unread counts of a message-count answer ("total", "headline", "cheyou", "interaction", "system"). */
    public static void saveMessageCounts(Map<String, String> counts) {
        saveMessageCount(counts.get("total"), counts.get("headline"), counts.get("cheyou"),
                counts.get("interaction"), counts.get("system"));
    }

    public static String getUserMessageCount() {
        return PreferenceUtil.getString(KEY_MESSAGE_COUNT, "0");
    }

    public static String getShequMessageCount() {
        return PreferenceUtil.getString(KEY_MESSAGE_CHEYOU, "0");
    }

    public static void clearShequMessageCount() {
        PreferenceUtil.remove(KEY_MESSAGE_CHEYOU);
    }

    public static String getInteractMessageCount() {
        return PreferenceUtil.getString(KEY_MESSAGE_INTERACTION, "0");
    }

    // ---- helpers ----

    private static void putObject(String key, Object value) {
        if (value == null) {
            PreferenceUtil.remove(key);
        } else {
            PreferenceUtil.put(key, JSON.toJSONString(value));
        }
    }

    private static <T> T getObject(String key, Class<T> type) {
        String json = PreferenceUtil.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
