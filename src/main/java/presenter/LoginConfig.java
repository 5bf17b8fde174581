package presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarono.autoeasy.module.login.data.DraronoCookie;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.viewmodel.user.model.User;
import com.google.gson.Gson;
import com.ralvadex.personalcenter.model.UserEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user as the login module keeps it, in SharedPreferences. Setters change the stored
 * values at once; commit writes them out. A user id of 0 or less means nobody is signed in.
 */
public class LoginConfig {

    private static final String PREFS = "login_config";
    private static SharedPreferences.Editor pending;

    private static SharedPreferences prefs() {
        return AppHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized SharedPreferences.Editor editor() {
        if (pending == null) {
            pending = prefs().edit();
        }
        return pending;
    }

    public static synchronized void commit() {
        if (pending != null) {
            pending.commit();
            pending = null;
        }
    }

    private static String str(String key) {
        commit();
        return prefs().getString(key, "");
    }

    private static int num(String key) {
        commit();
        return prefs().getInt(key, 0);
    }

    public static void saveUserInfo(UserModel userModel, int loginSource) {
        if (userModel == null) {
            return;
        }
        SharedPreferences.Editor e = editor();
        e.putInt("userId", userModel.userId);
        e.putString("userName", userModel.UserName);
        e.putString("nickName", userModel.NickName);
        e.putString("avatar", userModel.UserAvatar);
        e.putString("mobile", userModel.Mobile);
        e.putString("tokenKey", userModel.AuthCookieName);
        e.putString("tokenValue", userModel.AuthToken);
        e.putInt("loginSource", loginSource);
        e.putInt("loginState", 1);
        if (userModel.identification != null) {
            e.putInt("identifyStatus", userModel.identification.status);
            e.putString("identMasterId", String.valueOf(userModel.identification.masterId));
            e.putString("identSerialName", userModel.identification.serialName);
        }
        Map<String, String> cookies = new HashMap<>();
        if (userModel.Cookies != null) {
            for (DraronoCookie cookie : userModel.Cookies) {
                cookies.put(cookie.Name, cookie.Value);
            }
        }
        e.putString("cookies", new Gson().toJson(cookies));
        if (!TextUtils.isEmpty(userModel.Mobile)) {
            e.putString("lastAccount", userModel.Mobile);
        }
        commit();
    }

    /**
     * Refreshes the profile part of the signed-in user; the sign-in itself (token, cookies) stays.
     */
    public static void saveUser(User user, int loginSource) {
        if (user == null) {
            return;
        }
        SharedPreferences.Editor e = editor();
        e.putInt("userId", user.uid);
        e.putString("userName", user.username);
        e.putString("nickName", user.showname);
        e.putString("avatar", user.avatarpath);
        e.putString("mobile", user.mobile);
        e.putInt("gender", user.gender);
        e.putInt("cityId", user.cityid);
        e.putString("cityName", user.cityname);
        e.putInt("loginSource", loginSource);
        commit();
    }

    /**
     * The user's details as JSON, as the account service returns them.
     */
    public static void setUserData(String detail) {
        if (TextUtils.isEmpty(detail)) {
            return;
        }
        saveUser(new Gson().fromJson(detail, User.class), getLoginSource());
    }

    /**
     * Tells the modules that the user's details changed (bundle event 1005, as UserInfoManager
     * sends it).
     */
    public static void notifyUserChanged() {
        UserEvent userEvent = new UserEvent(12, "userInfoChange");
        BundleEventBus.getInstance().post(EventConstans.appEvent1005, new Gson().toJson(userEvent));
    }

    /**
     * Forgets the profile but keeps the last account for the next sign-in.
     */
    public static void clearUserMsg() {
        String lastAccount = getLastAccount();
        editor().clear().putString("lastAccount", lastAccount);
        commit();
    }

    public static int getLoginState() {
        return num("loginState");
    }

    public static int getUserId() {
        return num("userId");
    }

    public static int getLoginSource() {
        return num("loginSource");
    }

    public static String getUserName() {
        return str("userName");
    }

    public static String getUserNickname() {
        return str("nickName");
    }

    public static void setNickName(String nickName) {
        editor().putString("nickName", nickName);
    }

    public static String getUserAvatar() {
        return str("avatar");
    }

    public static void setUserAvatar(String avatar) {
        editor().putString("avatar", avatar);
    }

    public static String getMobileNum() {
        return str("mobile");
    }

    public static String getLastAccount() {
        return str("lastAccount");
    }

    public static String getTokenKey() {
        return str("tokenKey");
    }

    public static String getTokenValue() {
        return str("tokenValue");
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> getCookieMap() {
        String json = str("cookies");
        Map<String, String> map = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, HashMap.class);
        return map == null ? new HashMap<String, String>() : map;
    }

    public static int getBigVType() {
        return num("bigVType");
    }

    public static int getIdentifyStatus() {
        return num("identifyStatus");
    }

    public static String getIdentMasterId() {
        return str("identMasterId");
    }

    public static String getIdentSerialName() {
        return str("identSerialName");
    }

    public static boolean isGoldVip() {
        commit();
        return prefs().getBoolean("goldVip", false);
    }

    public static void setGoldVip(boolean goldVip) {
        editor().putBoolean("goldVip", goldVip);
        commit();
    }

    public static String getSurname() {
        return str("surname");
    }

    public static void setSurname(String surname) {
        editor().putString("surname", surname);
    }

    public static int getGender() {
        return num("gender");
    }

    public static void setGender(int gender) {
        editor().putInt("gender", gender);
    }

    public static int getCityId() {
        return num("cityId");
    }

    public static void setCityId(int cityId) {
        editor().putInt("cityId", cityId);
        commit();
    }

    public static String getCityName() {
        return str("cityName");
    }

    public static void setCityName(String cityName) {
        editor().putString("cityName", cityName);
        commit();
    }
}
