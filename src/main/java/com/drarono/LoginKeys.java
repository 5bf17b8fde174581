/*
 * Holds the string names the route layer uses to reach the login service. MethodKeys values appear
 * in @ServiceMethod annotations and ParamKeys values in @Parameter annotations on LoginService. A
 * caller and the service meet only when both use exactly the same string.
 */
package com.drarono;

/**
 * <p>
 *  Method and parameter names under which the login module's service calls are routed.
 */
public interface LoginKeys {

    /**
     * Method route names. Changing a value here changes the name the annotated service method
     * answers to, so any caller routing by the old string no longer reaches it.
     */
    interface MethodKeys {
        String CHECK_LOGIN                      = "checkLogin";
        String GO_LOGIN_GUIDE                   = "goLoginGuide";
        String GO_LOGIN_GUIDE_RESULT_FRAGMENT   = "goLoginGuideResultFragment";
        /**
         * The Result variants are bound to methods that return an Observable of the result Intent.
         * The plain names GO_LOGIN_GUIDE, SHOW_GO_LOGIN_DIALOG and GO_BIND_PHONE are bound to
         * launchers that return nothing.
         */
        String GO_LOGIN_GUIDE_RESULT            = "goLoginGuideResult";
        String SHOW_GO_LOGIN_DIALOG             = "showGoLoginDialog";
        String SHOW_GO_LOGIN_DIALOG_RESULT      = "showGoLoginDialogResult";
        /**
         * Bound to the launcher that starts the dialog with startActivityForResult and a
         * caller-given request code, instead of returning an Observable.
         */
        String SHOW_GO_LOGIN_DIALOG_WITH_INTENT = "showGoLoginDialogWithIntent";
        String GO_BIND_PHONE                    = "goBindPhone";
        String GO_RESET_PWD                     = "goResetPwd";
        String GO_BIND_PHONE_RESULT             = "goBindPhoneResult";
        String GO_LOGOUT                        = "goLogout";
        String GET_USER_ID                      = "getUserId";
        String GET_TOKEN                        = "getToken";
        String GET_USER_NICKNAME                = "getUserNickname";
        String GET_USER_NAME                    = "getUserName";
        String GET_USER_AVATAR                  = "getUserAvatar";
        String GET_USER_COOKIES                 = "getUserCookies";
        String PUT_NICK_NAME                    = "putNickName";
        String PUT_USER_AVATAR                  = "putUserAvatar";
        String GET_MOBILE_NUM                   = "getMobileNum";
        String GET_BIG_V                        = "getBigV";
        String SET_GOLD_VIP                     = "setGoldVip";
        String UPDATE_USER_MSG                  = "updateUserMsg";
        String IS_GOLD_VIP                      = "isGoldVip";
        String SET_USER_SURNAME                 = "setUserSurname";
        String GET_USER_GENDER                  = "getUserGender";
        String IS_IDENTIFICATION                = "isIdentification";
        String GET_IDENTIFICATION_MASTER_ID     = "getIdentificationMasterId";
        String GET_INDENTIFICATION_SERIAL_NAME  = "getIndentificationSerialName";
        String WEI_CHAT_LOGIN                   = "weiChatLogin";
        String OTHER_LOGIN                      = "otherLogin";
        String INIT_ELOGIN_CONFIG               = "initEloginConfig";
        String GET_CITY_NAME                    = "getCityName";
        String SHOW_PROTOCOL_DIALOG             = "showProtocolDialog";
        String GET_CITY_ID                      = "getCityId";
        String PUT_CITY_ID                      = "putCityId";
        /**
         * Bound to a method that takes an activity under PARAM_ACTIVITY and a listener under
         * PARAM_SERVICE_OP_LISTENER.
         */
        String GET_ELOGIN_STATUS                = "getEloginStatus";
        String PUT_CITY_NAME                    = "putCityName";
        String START_LOGIN_ACTIVITY             = "startLoginActivity";
        String GET_USER_SURNAME                 = "getUserSurname";
        String SET_USER_GENDER                  = "setUserGender";
    }


    interface ParamKeys {
        String PARAM_CONTEXT                = "context";
        String PARAM_ACTIVITY               = "activity";
        String PARAM_FRAGMENT               = "fragment";
        /**
         * Read as an int and handed unchanged to startActivityForResult by the dialog launcher.
         */
        String PARAM_REQUEST_CODE           = "requestCode";
        String PARAM_IS_UGC                 = "isUgc";
        /**
         * Carries a ServiceOpListener. Logout reports start, success and failure through it, and
         * the e-login status method reports failure through it.
         */
        String PARAM_SERVICE_OP_LISTENER    = "serviceOpListener";
        String PARAM_AVATAR                 = "avatar";
        String PARAM_NICKNAME               = "nickname";
        String PARAM_GOLD_VIP               = "goldVip";
        String PARAM_USER_MSG               = "userMsg";
        String PARAM_SURNAME                = "surname";
        String PARAM_GENDER                 = "gender";
        String PARAM_DISMISS_OBSERVER       = "dismissObserver";
        String PARAM_FROM                   = "from";
        String PARAM_CITY_ID                = "cityId";
        String PARAM_CITY_NAME              = "cityName";
    }

}
