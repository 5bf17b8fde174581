package com.drarono.autoeasy.module.login.data;

import com.drarono.ycbaselib.model.network.NRI;

import java.io.Serializable;
import java.util.List;

/**
 * The user as the login, bind-phone and profile answers give it. The fields add to what NRI
 * declares (the tasks a request completed).
 */
public class UserModel extends NRI implements Serializable {
    public static final int LOGIN_ERROR = 3028;

    public Identification identification;
    public Identity identity;
    public String AuthCookieName;
    public String AuthToken;
    public String CarId;
    public String CarName;
    public UserVIP vip;
    public SelfMediaInfo selfMedia;
    public ValuableInfo valuableInfo;
    public List<String> imgs;
    /**
     * -1 until the answer fills it.
     */
    public int userId = -1;
    public String UserName;
    public String NickName;
    public String ShowName;
    public String ThirdName;
    public String UserAvatar;
    public boolean EnableMobileValidate;
    public boolean IsExsitNickname;
    public String Mobile;
    public String Token;
    public String CarSerialId;
    public String CarSerialName;
    public String CarMasterId;
    public String CarMasterName;
    public List<DraronoCookie> Cookies;
    public String RegisterTime;
    public String token;
    public String pwd;

    /**
     * Login kinds with the code each is stored and sent as; compare getValue(), not ordinal().
     */
    public enum LoginType {
        NO_LOGIN(-2), DRARONO_LOGIN(-1), XINLANG_LOGIN(1), TECENT_LOGIN(2), WEIXIN_lOGIN(6), DYNAMIC_LOGIN(100);

        private int mLoginType;

        LoginType(int loginType) {
            mLoginType = loginType;
        }

        public int getValue() {
            return mLoginType;
        }

        /**
         * The type with the given code; NO_LOGIN for an unknown code.
         */
        public static LoginType getTypeByValue(int value) {
            for (LoginType type : values()) {
                if (type.mLoginType == value) {
                    return type;
                }
            }
            return NO_LOGIN;
        }

        /**
         * Weibo, QQ and WeChat sign-ins.
         */
        public static boolean isThirdLogin(LoginType type) {
            return type == XINLANG_LOGIN || type == TECENT_LOGIN || type == WEIXIN_lOGIN;
        }
    }
}
