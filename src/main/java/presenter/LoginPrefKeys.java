/*
 * Preference keys for the selected city name and id.
 */
package presenter;

/**
 * 登录模块 SP Key工具
 */

public interface LoginPrefKeys {

    String CITY_NAME_KEY = "login_sp_key_city_name";
    String CITY_ID_KEY = "login_sp_key_city_id";
}
