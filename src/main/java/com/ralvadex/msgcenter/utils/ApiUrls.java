/*
 * Endpoint address constants for the message center and the services it calls. Each public URL is
 * one of four private base hosts plus a fixed path. Nothing here builds query strings or
 * parameters.
 */
package com.ralvadex.msgcenter.utils;

public class ApiUrls {
    // 消息中心相关接口
    private static final String MSG_SVC_BASE_URL = "https://appapi-gw.msgcenter.example/msg-svc/";
    /**
     * Message-service endpoints share MSG_SVC_BASE_URL, and UNREAD_MSG_COUNT_URL takes the v3 path
     * segment. Changing the base constant moves all three at once.
     */
    public static final String CLEAR_UNREAD_MSG_URL = MSG_SVC_BASE_URL + "userMessage/clearUnreadMsg";
    public static final String SEND_APP_UPDATE_MSG_URL = MSG_SVC_BASE_URL + "userMessage/sendAppUpdateMsg";
    public static final String UNREAD_MSG_COUNT_URL =  MSG_SVC_BASE_URL + "userMessage/v3/getUserUnreadMsgCount";

    // 其它服务
    private static final String API_BASE_URL = "https://api.msgcenter.example/";
    public static final String UPLOAD_IMAGE_URL = API_BASE_URL + "Upload/UploadImage";

    /**
     * Forum endpoints (the reply list, adding a reply and the user message list) are served from
     * MAPI_BASE_URL, not from the message-service gateway.
     */
    private static final String MAPI_BASE_URL = "https://mapi.msgcenter.example/";
    public static final String FORUM_NO_REPLY_MESSAGE_LIST_URL = MAPI_BASE_URL + "app_forum/api/userMessage/getForumNoReplieMessageList";
    public static final String ADD_REPLY_URL = MAPI_BASE_URL +"app_forum/api/reply/add";
    public static final String USER_MESSAGE_LIST_URL = MAPI_BASE_URL + "app_forum/api/userMessage/getUserMessageList";

    /**
     * Group-related endpoints share GW_BASE_URL with the provider-rong-cloud prefix, so each path
     * below is relative to that prefix.
     */
    private static final String GW_BASE_URL = "https://gw.msgcenter.example/";
    public static final String XIAO_AI_STATUS_URL = GW_BASE_URL + "provider-rong-cloud/Group/QueryXiaoAiStatus";
    public static final String MODEL_GROUPS_URL = GW_BASE_URL + "provider-rong-cloud/group/getModelGroups";
    public static final String CREATE_GROUP_URL = GW_BASE_URL + "provider-rong-cloud/group/create";
}
