package com.drarono.autoeasy.module.login.data.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.autoeasy.module.login.data.DraronoCookie;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;

import java.util.List;

/**
 * The signed-in account, kept in the app's preferences: saveLoginInfo stores what the login answer
 * gives, the setters update single fields. With nobody signed in every getter returns "" (the
 * cookie list null).
 */
public class LoginUserInfo {

    // The keys UserInfo2 reads too, so both see the same account.
    private static final String KEY_USER_ID = UserInfo2.KEY_USER_ID;
    private static final String KEY_USER_NAME = UserInfo2.KEY_USER_NAME;
    private static final String KEY_NICK_NAME = UserInfo2.KEY_NICK_NAME;
    private static final String KEY_SHOW_NAME = "login_show_name";
    private static final String KEY_REAL_NAME = "login_real_name";
    private static final String KEY_UNAME = "login_uname";
    private static final String KEY_AVATAR = UserInfo2.KEY_AVATAR;
    private static final String KEY_MOBILE = UserInfo2.KEY_MOBILE;
    private static final String KEY_TOKEN = UserInfo2.KEY_TOKEN;
    private static final String KEY_LOGIN_TYPE = UserInfo2.KEY_LOGIN_TYPE;
    private static final String KEY_COOKIES = "login_cookies";
    private static final String KEY_CAR_SERIAL_ID = UserInfo2.KEY_CAR_SERIAL_ID;
    private static final String KEY_CAR_SERIAL_NAME = UserInfo2.KEY_CAR_SERIAL_NAME;
    private static final String KEY_CAR_MASTER_ID = UserInfo2.KEY_CAR_MASTER_ID;
    private static final String KEY_CAR_MASTER_NAME = UserInfo2.KEY_CAR_MASTER_NAME;
    private static final String KEY_CAR_STYLE_ID = "login_car_style_id";
    private static final String KEY_CAR_STYLE_NAME = "login_car_style_name";

    private LoginUserInfo() {
    }

    /**
     * Stores the account of a successful login; a null model stores nothing.
     */
    public static void saveLoginInfo(UserModel user, int loginType) {
        if (user == null) {
            return;
        }
        PreferenceUtil.put(KEY_USER_ID, user.userId > 0 ? String.valueOf(user.userId) : "");
        PreferenceUtil.put(KEY_USER_NAME, nonNull(user.UserName));
        PreferenceUtil.put(KEY_NICK_NAME, nonNull(user.NickName));
        PreferenceUtil.put(KEY_SHOW_NAME, nonNull(user.ShowName));
        PreferenceUtil.put(KEY_AVATAR, nonNull(user.UserAvatar));
        PreferenceUtil.put(KEY_MOBILE, nonNull(user.Mobile));
        PreferenceUtil.put(KEY_TOKEN, nonNull(!TextUtils.isEmpty(user.Token) ? user.Token : user.token));
        PreferenceUtil.put(KEY_LOGIN_TYPE, loginType);
        PreferenceUtil.put(KEY_COOKIES, user.Cookies == null ? "" : new Gson().toJson(user.Cookies));
        PreferenceUtil.put(KEY_CAR_SERIAL_ID, nonNull(user.CarSerialId));
        PreferenceUtil.put(KEY_CAR_SERIAL_NAME, nonNull(user.CarSerialName));
        PreferenceUtil.put(KEY_CAR_MASTER_ID, nonNull(user.CarMasterId));
        PreferenceUtil.put(KEY_CAR_MASTER_NAME, nonNull(user.CarMasterName));
        UserInfo2.setLoggedIn(user.userId > 0);
    }

    /**
     * Forgets the signed-in account.
     */
    public static void clear() {
        String[] keys = {KEY_USER_ID, KEY_USER_NAME, KEY_NICK_NAME, KEY_SHOW_NAME, KEY_REAL_NAME, KEY_UNAME,
                KEY_AVATAR, KEY_MOBILE, KEY_TOKEN, KEY_LOGIN_TYPE, KEY_COOKIES, KEY_CAR_SERIAL_ID,
                KEY_CAR_SERIAL_NAME, KEY_CAR_MASTER_ID, KEY_CAR_MASTER_NAME, KEY_CAR_STYLE_ID, KEY_CAR_STYLE_NAME};
        for (String key : keys) {
            PreferenceUtil.remove(key);
        }
        UserInfo2.setLoggedIn(false);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    public static String getUserId() {
        return PreferenceUtil.getString(KEY_USER_ID, "");
    }

    /**
     * The user id for requests that take it as their login parameter.
     */
    public static String getLoginParams() {
        return getUserId();
    }

    public static String getUserName() {
        return PreferenceUtil.getString(KEY_USER_NAME, "");
    }

    public static String getNickName() {
        return PreferenceUtil.getString(KEY_NICK_NAME, "");
    }

    public static void setNickName(String nickName) {
        PreferenceUtil.put(KEY_NICK_NAME, nonNull(nickName));
    }

    /**
     * The name shown on the user's comments: the show name, else the nick name, else the user name.
     */
    public static String getShowName() {
        String name = PreferenceUtil.getString(KEY_SHOW_NAME, "");
        if (TextUtils.isEmpty(name)) {
            name = getNickName();
        }
        if (TextUtils.isEmpty(name)) {
            name = getUserName();
        }
        return name;
    }

    /**
     * The nick name put on a comment the user has just written (same as getNickName).
     */
    public static String getIdentity() {
        return getNickName();
    }

    public static String getUserIdentity() {
        return getNickName();
    }

    public static String getCurrent() {
        return getNickName();
    }

    public static String getCurrentUser() {
        return getNickName();
    }

    public static String getRealName() {
        return PreferenceUtil.getString(KEY_REAL_NAME, "");
    }

    public static void setRealName(String realName) {
        PreferenceUtil.put(KEY_REAL_NAME, nonNull(realName));
    }

    public static void setUname(String uname) {
        PreferenceUtil.put(KEY_UNAME, nonNull(uname));
    }

    public static String getAvatarUrl() {
        return PreferenceUtil.getString(KEY_AVATAR, "");
    }

    public static String getMobile() {
        return PreferenceUtil.getString(KEY_MOBILE, "");
    }

    public static void setMobile(String mobile) {
        PreferenceUtil.put(KEY_MOBILE, nonNull(mobile));
    }

    public static String getToken() {
        return PreferenceUtil.getString(KEY_TOKEN, "");
    }

    public static int getLoginType() {
        return PreferenceUtil.getInt(KEY_LOGIN_TYPE, UserModel.LoginType.NO_LOGIN.getValue());
    }

    /**
     * The sign-in cookies of the last login, or null when there are none.
     */
    public static List<DraronoCookie> getCookies() {
        String json = PreferenceUtil.getString(KEY_COOKIES, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<DraronoCookie>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setCarSerialId(String id) {
        PreferenceUtil.put(KEY_CAR_SERIAL_ID, nonNull(id));
    }

    public static void setCarSerialName(String name) {
        PreferenceUtil.put(KEY_CAR_SERIAL_NAME, nonNull(name));
    }

    public static void setCarMasterId(String id) {
        PreferenceUtil.put(KEY_CAR_MASTER_ID, nonNull(id));
    }

    public static void setCarMasterName(String name) {
        PreferenceUtil.put(KEY_CAR_MASTER_NAME, nonNull(name));
    }

    public static void setCarStyleId(String id) {
        PreferenceUtil.put(KEY_CAR_STYLE_ID, nonNull(id));
    }

    public static void setCarStyleName(String name) {
        PreferenceUtil.put(KEY_CAR_STYLE_NAME, nonNull(name));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
