package com.drarono.autoeasy.config;

/**
 * Server addresses of the account, favourites, car-wash and user-content requests.
 */
public class ApiUrls {

    public static final String USER_HOST = "http://api.carapp.example/user/";

    public static final String MOBILE_LOGIN = USER_HOST + "mobilelogin";
    public static final String SEND_SMS_AUTH_CODE = USER_HOST + "sendsmsauthcode";
    public static final String BIND_SEND_SMS_VALCODE = USER_HOST + "bindsendsmsvalcode";
    public static final String BIND_PHONE = USER_HOST + "bindphone";
    public static final String LOGOUT = USER_HOST + "logout";
    public static final String UPLOAD_HEAD_IMG = USER_HOST + "uploadheadimg";
    public static final String SET_CONTACT = USER_HOST + "setcontact";
    public static final String INVITE_CODE = USER_HOST + "getinvitecode";

    public static final String FAV_HOST = "http://api.carapp.example/fav/";

    public static final String SERIES_FAV_ADD = FAV_HOST + "addserialfav";
    public static final String SERIES_FAV_REMOVE = FAV_HOST + "removeserialfav";
    public static final String SERIES_FAV_LIST = FAV_HOST + "getserialfavlist";
    public static final String ALL_SERIES_FAV_IDS = FAV_HOST + "getallserialfavids";

    private ApiUrls() {
    }

    /** Addresses of the user centre. */
    public static class UserUrls {
        public static final String COUPON_STATE = USER_HOST + "getcouponstate";
        public static final String LITTLE_VIDEO_LIST = USER_HOST + "getlittlevideolist";
    }

    /** Addresses of the car-wash service. */
    public static class CarWashUrls {
        public static final String supportCarWashCityUrl = "https://api.carservice.example/carwash/getsupportcitylist";
    }

    /** The gold-member page link. */
    public static class GoldMemberLinks {
        public String url = "https://gw.example/web-app/app/member.html?level=1";
    }
}
