package com.ralvadex.personalcenter.model;

import com.ralvadex.personalcenter.tools.PreferenceHelper;

/**
 * The signed-in user's own profile details as this module last saved them (nickname, real name,
 * city and postal address). Kept in the module's preferences, so they outlive the process.
 */
public class PersonInfo {

    private static final String KEY_PREFIX = "person_info_";

    private static final PersonInfo INSTANCE = new PersonInfo();

    public static PersonInfo getInstance() {
        return INSTANCE;
    }

    private PersonInfo() {
    }

    public String getNickName() {
        return PreferenceHelper.getString(KEY_PREFIX + "nick_name");
    }

    public void setNickName(String nickName) {
        PreferenceHelper.putString(KEY_PREFIX + "nick_name", nickName);
    }

    public String getRealName() {
        return PreferenceHelper.getString(KEY_PREFIX + "real_name");
    }

    public void setRealName(String realName) {
        PreferenceHelper.putString(KEY_PREFIX + "real_name", realName);
    }

    public String getCityId() {
        return PreferenceHelper.getString(KEY_PREFIX + "city_id");
    }

    public void setCityId(String cityId) {
        PreferenceHelper.putString(KEY_PREFIX + "city_id", cityId);
    }

    public String getCityName() {
        return PreferenceHelper.getString(KEY_PREFIX + "city_name");
    }

    public void setCityName(String cityName) {
        PreferenceHelper.putString(KEY_PREFIX + "city_name", cityName);
    }

    public String getPost_code() {
        return PreferenceHelper.getString(KEY_PREFIX + "post_code");
    }

    public void setPost_code(String postCode) {
        PreferenceHelper.putString(KEY_PREFIX + "post_code", postCode);
    }

    public String getDetail_address() {
        return PreferenceHelper.getString(KEY_PREFIX + "detail_address");
    }

    public void setDetail_address(String detailAddress) {
        PreferenceHelper.putString(KEY_PREFIX + "detail_address", detailAddress);
    }
}
