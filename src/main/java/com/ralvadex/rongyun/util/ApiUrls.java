/*
 * Holds endpoint strings for the chat, group, user, search, upload and dealer services as public
 * static fields, each made by appending a path to one of five host constants. A static initializer
 * calls initUrls the first time the class is used, so every field that initUrls sets is ready
 * before any caller reads it. The fields are not final, so a caller can overwrite one, and a later
 * initUrls call rebuilds all of them from the constants.
 */
package com.ralvadex.rongyun.util;

public class ApiUrls {
    /**
     * Each host ends in a slash, so the paths joined to it in initUrls start without one.
     */
    public static final String GATEWAY_URL = "https://gw.app.example/";
    public static final String EXTAPI_URL = "https://extapi.app.example/";
    public static final String SEARCH_URL = "https://searchapi.app.example/";
    public static final String API_URL = "https://api.app.example/";
    public static final String MAPI_URL = "https://mapi.app.example/";

    public static String apiUrl;
    public static String gatewayBaseUrl;
    public static String queryJoinedGroupsUrl;
    public static String joinGroupUrl;
    public static String updateNoticeUrl;
    public static String createGroupUrl;
    public static String getGroupUrl;
    public static String queryUserUrl;
    public static String removeUserUrl;
    public static String removeAdminUrl;
    public static String dismissGroupUrl;
    public static String quitGroupUrl;
    public static String canCreateGroupUrl;
    public static String joinUserUrl;
    public static String setAdminUrl;
    public static String getUserIdByRongIdUrl;
    public static String queryUserPagedUrl;
    /**
     * Set here by its field initializer, which runs before the static block below, and then set
     * again to the same value by initUrls.
     */
    public static String loginImUrl = EXTAPI_URL + "vendor/LoginIM";
    public static String saleInfoUrl;
    public static String userSearchUrl;
    public static String uploadImageUrl;
    public static String userDataUrl;
    public static String dealerSerialCarsUrl;

    public static String whetherEvaluateUrl;
    public static String releaseEvaluateUrl;

    public static String dealerInfoUrl;

    static {
        // Nothing else in the app sets them up, so they are built when the class is first used.
        initUrls();
    }

    public static void initUrls() {
        // The group and user endpoints below are joined onto gatewayBaseUrl, so it must be
        // assigned first; a path such as provider-rong-cloud/group/join becomes the gateway host
        // followed by that path.
        gatewayBaseUrl = ApiUrls.GATEWAY_URL;
        joinGroupUrl = gatewayBaseUrl + "provider-rong-cloud/group/join";
        queryJoinedGroupsUrl = gatewayBaseUrl + "provider-rong-cloud/group/queryjoinedgroups";
        updateNoticeUrl = gatewayBaseUrl + "provider-rong-cloud/group/updatenotice";
        createGroupUrl = gatewayBaseUrl + "provider-rong-cloud/group/create";
        getGroupUrl = gatewayBaseUrl + "provider-rong-cloud/group/getgroup";
        queryUserUrl = gatewayBaseUrl + "provider-rong-cloud/group/queryUser";
        removeUserUrl = gatewayBaseUrl + "provider-rong-cloud/group/removeuser";
        removeAdminUrl = gatewayBaseUrl + "provider-rong-cloud/group/removeadmin";
        dismissGroupUrl = gatewayBaseUrl + "provider-rong-cloud/group/dismiss";
        quitGroupUrl = gatewayBaseUrl + "provider-rong-cloud/group/quit";
        canCreateGroupUrl = gatewayBaseUrl + "provider-rong-cloud/group/cancreate";
        joinUserUrl = gatewayBaseUrl + "provider-rong-cloud/group/joinuser";
        setAdminUrl = gatewayBaseUrl + "provider-rong-cloud/group/setadmin";
        getUserIdByRongIdUrl = gatewayBaseUrl + "provider-rong-cloud/user/getuseridbyrongid";
        queryUserPagedUrl = gatewayBaseUrl + "provider-rong-cloud/group/queryUserpaged";
        loginImUrl = ApiUrls.EXTAPI_URL + "vendor/LoginIM";
        // Unlike the other paths this one ends with a slash, so text appended to it forms a new
        // path segment.
        saleInfoUrl = ApiUrls.EXTAPI_URL + "vendor/GetSaleInfoByIMUserID/";
        userSearchUrl = ApiUrls.SEARCH_URL + "search/usersearch";
        uploadImageUrl = ApiUrls.API_URL + "Upload/UploadImage";
        userDataUrl = ApiUrls.GATEWAY_URL + "provider-user-center/usercenter/getuserdata";

        dealerSerialCarsUrl = ApiUrls.MAPI_URL + "appucar/app_dealer/api/v1/car/get_dealer_serial_cars";

        whetherEvaluateUrl = ApiUrls.EXTAPI_URL + "Vendor/WhetherEvaluate";
        releaseEvaluateUrl = ApiUrls.EXTAPI_URL + "Vendor/ReleaseEvaluate";
        dealerInfoUrl = ApiUrls.MAPI_URL + "appucar/app_dealer/api/v1/dealer/get_dealer_info";
    }



}
