/*
 * Holds an account's data in public fields: ids and names, mobile, several tokens and a cookie
 * list, car ids and names, profile images, a registration time, and objects from a base library
 * for identification, identity, VIP, self-media and valuable info. It extends NRI and is
 * Serializable, and callers read and write the fields directly because there are no accessors.
 * toString prints every instance field in a fixed order. The nested LoginType enum maps each login
 * kind to an int code and a display label.
 */
package com.ralvadex.personalcenter.model;

import com.drarono.ycbaselib.model.user.Identification;
import com.drarono.ycbaselib.model.user.Identity;
import com.drarono.ycbaselib.model.user.SelfMediaInfo;
import com.drarono.ycbaselib.model.user.UserVIP;
import com.drarono.ycbaselib.model.user.ValuableInfo;
import com.drarono.ycbaselib.model.network.NRI;

import java.io.Serializable;
import com.drarono.autoeasy.module.login.data.DraronoCookie;

import java.util.List;

public class UserModel extends NRI implements Serializable {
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
     * Defaults to -1 rather than 0, so a model whose id was never assigned reports -1. toString
     * labels this field UserId.
     */
    public int userId = -1;
    public String UserName;
    public String NickName;
    public String UserAvatar;
    public boolean EnableMobileValidate;
    public boolean IsExsitNickname;
    public String Mobile;
    /**
     * Token and the lowercase token field further down are two separate fields that differ only in
     * case. Setting one leaves the other untouched, and toString prints both.
     */
    public String Token;
    public String CarSerialId;
    public String CarSerialName;

    public String CarMasterId;
    public String CarMasterName;

    /**
     * Starts as null, and toString then prints Cookies=null. Otherwise toString prints the list
     * through its own toString.
     */
    public List<DraronoCookie> Cookies;

    public String RegisterTime;
    /**
     * Static constant, so it is not part of an instance's serialized state and toString does not
     * print it.
     */
    public static final int LOGIN_ERROR = 3028;

    public String token;
    public String pwd;

    @Override
    public String toString() {
        return "UserModel{" +
                "UserId=" + userId +
                ", UserName='" + UserName + '\'' +
                ", NickName='" + NickName + '\'' +
                ", UserAvatar='" + UserAvatar + '\'' +
                ", EnableMobileValidate=" + EnableMobileValidate +
                ", IsExsitNickname=" + IsExsitNickname +
                ", Mobile='" + Mobile + '\'' +
                ", Token='" + Token + '\'' +
                ", CarSerialId='" + CarSerialId + '\'' +
                ", CarSerialName='" + CarSerialName + '\'' +
                ", CarMasterId='" + CarMasterId + '\'' +
                ", CarMasterName='" + CarMasterName + '\'' +
                ", Cookies=" + Cookies +
                ", identification=" + identification +
                ", identity=" + identity +
                ", AuthCookieName='" + AuthCookieName + '\'' +
                ", AuthToken='" + AuthToken + '\'' +
                ", CarId='" + CarId + '\'' +
                ", CarName='" + CarName + '\'' +
                ", vip=" + vip +
                ", selfMedia=" + selfMedia +
                ", valuableInfo=" + valuableInfo +
                ", Imgs=" + imgs +
                ", RegisterTime='" + RegisterTime + '\'' +
                ", token='" + token + '\'' +
                ", pwd='" + pwd + '\'' +
                '}';
    }

    /**
     * Each constant carries a fixed int code set by the constructor. getValue returns that code,
     * and getValueString maps it to a Chinese label.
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

        public String getValueString() {
            // Starting value, returned unchanged if the switch finds no matching case.
            String loginTypeString = "";
            // Switches on the stored code. NO_LOGIN holds -2 and yields an empty string, and each
            // other constant has its own case. For example, WEIXIN_lOGIN holds 6, matches case 6
            // and returns that case's label.
            switch (mLoginType) {
                case -2:
                    loginTypeString = "";
                    break;
                case -1:
                    loginTypeString = "易车";
                    break;
                case 1:
                    loginTypeString = "微博";
                    break;
                case 2:
                    loginTypeString = "QQ";
                    break;
                case 6:
                    loginTypeString = "微信";
                    break;
                case 100:
                    loginTypeString = "手机动态登陆";
                    break;
            }
            return loginTypeString;
        }
    }

}
