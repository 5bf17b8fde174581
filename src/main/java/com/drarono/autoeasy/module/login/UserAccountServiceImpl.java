/*
 * Exposes the logged-in user's stored profile to other modules through the router's service
 * registry. Each ServiceMethod name maps to a read or write on LoginConfig. Getters return stored
 * values directly or lightly reshaped, such as the token string, the cookie JSON and the BigVip
 * level. The avatar, nickname, surname and gender setters call LoginConfig.commit after writing.
 * The city and gold-vip setters do not.
 */
package com.drarono.autoeasy.module.login;

import presenter.GsonHelper;
import presenter.LoginConfig;

import android.app.Application;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;
import com.drarono.viewmodel.user.model.User;

/**
 * Callers reach this class through this route string and then pick a method by its ServiceMethod
 * name.
 */
@ModuleService(value = "ralvadex://draronoApp/login.account")
public class UserAccountServiceImpl implements UserAccountService {

    @Override
    public void init(Application application) {

    }

    @ServiceMethod(method = "getUserId")
    public int getUserId() {
        return LoginConfig.getUserId();
    }

    @ServiceMethod(method = "getUserName")
    public String getUserName() {
        return LoginConfig.getUserName();
    }

    @ServiceMethod(method = "getUserNickname")
    public String getUserNickname() {
        return LoginConfig.getUserNickname();
    }

    @ServiceMethod(method = "getUserAvatar")
    public String getUserAvatar() {
        return LoginConfig.getUserAvatar();
    }

    @ServiceMethod(method = "getToken")
    public String getToken() {
        // Joins key and value with "=". For example, key "tk" and value "abc" give "tk=abc".
        return LoginConfig.getTokenKey() + "=" + LoginConfig.getTokenValue();
    }

    @ServiceMethod(method = "getUserCookies")
    public String getUserCookies() {
        // The whole cookie map crosses the module boundary as one JSON string.
        return GsonHelper.toJson(LoginConfig.getCookieMap());
    }

    @ServiceMethod(method = "putUserAvatar")
    public void putUserAvatar(@Parameter(paramName = "avatar") String avatar) {
        // A null or empty avatar is stored as an empty string, so readers never get null from this
        // path.
        LoginConfig.setUserAvatar(TextUtils.isEmpty(avatar) ? "" : avatar);
        LoginConfig.commit();
    }

    @ServiceMethod(method = "putNickName")
    public void putNickName(@Parameter(paramName = "nickname") @NonNull String nickname) {
        // A nickname that DensityUtils2.isEmpty rejects returns early, with no write and no
        // commit, so the stored nickname stays.
        if (DensityUtils2.isEmpty(nickname)) {
            return;
        }
        LoginConfig.setNickName(nickname);
        LoginConfig.commit();
    }

    @ServiceMethod(method = "getMobileNum")
    public String getMobileNum() {
        return LoginConfig.getMobileNum();
    }

    @ServiceMethod(method = "getBigV")
    public BigVip getBigV() {
        // Maps the stored type number: 3 gives AUTHOR, 2 BLUE, 1 GOLD, and any other value,
        // including 0, gives NONE. LoginConfig is read again for each comparison.
        if (LoginConfig.getBigVType() == 3) {
            return BigVip.AUTHOR;
        }
        if (LoginConfig.getBigVType() == 2) {
            return BigVip.BLUE;
        }
        if (LoginConfig.getBigVType() == 1) {
            return BigVip.GOLD;
        }
        return BigVip.NONE;
    }

    @ServiceMethod(method = "isIdentification")
    public boolean isIdentification() {
        // Only a status of exactly 1 counts as identified. Any other value reads as false.
        return LoginConfig.getIdentifyStatus() == 1;
    }

    @ServiceMethod(method = "getIdentificationMasterId")
    public String getIdentificationMasterId() {
        return LoginConfig.getIdentMasterId();
    }

    @ServiceMethod(method = "getIndentificationSerialName")
    public String getIndentificationSerialName() {
        return LoginConfig.getIdentSerialName();
    }

    @Override
    public boolean isAvailiable() {
        return true;
    }

    @Override
    public void release() {

    }

    @ServiceMethod(method = "updateUserMsg")
    public void updateUserMsg(@Parameter(paramName = "userMsg") String userMsg) {
        // A null or empty message clears the stored user. Otherwise the JSON is parsed into a User
        // and saved under the current login source, so an update keeps the source.
        if (TextUtils.isEmpty(userMsg)){
            LoginConfig.clearUserMsg();
        } else {
            LoginConfig.saveUser(GsonHelper.fromJson(userMsg, User.class), LoginConfig.getLoginSource());
        }
    }

    @ServiceMethod(method = "setGoldVip")
    public void setGoldVip(@Parameter(paramName = "goldVip") GoldVip goldVip) {
        // Only GoldVip.GOLD stores true. Any other value, null included, stores false.
        LoginConfig.setGoldVip(goldVip == GoldVip.GOLD);
    }

    @ServiceMethod(method = "isGoldVip")
    public boolean isGoldVip() {
        return LoginConfig.isGoldVip();
    }

    @ServiceMethod(method = "setUserSurname")
    public void setUserSurname(@Parameter(paramName = "surname") @NonNull String surname) {
        LoginConfig.setSurname(surname);
        LoginConfig.commit();
    }

    @ServiceMethod(method = "getUserSurname")
    public String getUserSurname() {
        return LoginConfig.getSurname();
    }

    @ServiceMethod(method = "setUserGender")
    public void setUserGender(@Parameter(paramName = "gender") @IntRange(from = 0, to = 1) int gender) {
        LoginConfig.setGender(gender);
        LoginConfig.commit();
    }

    @ServiceMethod(method = "getUserGender")
    public int getUserGender() {
        return LoginConfig.getGender();
    }

    @ServiceMethod(method = "getCityId")
    public int getCityId() {
        return LoginConfig.getCityId();
    }

    @ServiceMethod(method = "getCityName")
    public String getCityName() {
        return LoginConfig.getCityName();
    }

    @ServiceMethod(method = "putCityId")
    public void putCityId(@Parameter(paramName = "cityId") int cityId) {
        // Unlike the gender and surname setters, no commit follows this write.
        LoginConfig.setCityId(cityId);
    }

    @ServiceMethod(method = "putCityName")
    public void putCityName(@Parameter(paramName = "cityName") String cityName) {
        LoginConfig.setCityName(cityName);
    }
}
