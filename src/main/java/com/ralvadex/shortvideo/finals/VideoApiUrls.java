/*
 * Holds the service addresses the short-video module calls, each built by joining a host base
 * string with an endpoint path. The base hosts and most endpoints are final constants. A subset of
 * endpoint fields is mutable, so updateUrlsForEnv can switch each of them between a legacy gateway
 * or news address and an app-video or app_news path on mapiBase, depending on the static useNewApi
 * flag. Callers read the fields directly, so a switch affects only reads made after
 * updateUrlsForEnv returns.
 */
package com.ralvadex.shortvideo.finals;

/**
 * Video 模块 API 地址配置
 */
public class VideoApiUrls {

    /**
     * Selects which branch updateUrlsForEnv assigns and defaults to false; changing it alone
     * rewrites no address until updateUrlsForEnv is called.
     */
    public static boolean useNewApi;

    /**
     * Every base host ends in a slash, so each endpoint path below is appended without a leading
     * one; being literal constants, these and the final concatenations built from them are
     * compile-time constants.
     */
    public static final String ycappApiBase        = "https://api.carapp.example/";
    public static final String newsApiBase         = "https://newsapi.autoportal.example/";
    public static final String ycappGatewayBase    = "https://gw.carapp.example/";
    public static final String appApiGatewayBase   = "https://appapi-gw.autoportal.example/";
    public static final String cmsApiBase          = "https://cmsapi.autonews.example/";
    public static final String ralvadexNewsApiBase  = "https://newsapi.autonews.example/";
    public static final String appVideoBase        = "https://mapi.autoportal.example/app-video/";

    /**
     * Equals appVideoBase followed by api/v1/video/small/, and the small-video get_* endpoints are
     * appended to it.
     */
    public static final String smallVideoBase = "https://mapi.autoportal.example/app-video/api/v1/video/small/";

    public static final String mapiBase = "https://mapi.autoportal.example/";

    /**
     * Non-final, yet updateUrlsForEnv never reassigns it, so it keeps this initial value; the same
     * holds for smallVideoDetailUrl, videoStatsUrl, the praise URLs and the other mutable fields
     * the method does not touch.
     */
    public static String recommendAppListUrl = smallVideoBase + "get_recomment_applist";
    /**
     * Starts at topicListExt, which neither branch of updateUrlsForEnv assigns, so after any call
     * it becomes either topiclist on the gateway or get_recomment_topiclist on mapiBase.
     */
    public static String recommendTopicListExtUrl = ycappGatewayBase + "provider-video-cloud/video/recomment/topicListExt";
    /**
     * Initialized to the address of the useNewApi branch; calling updateUrlsForEnv with the flag
     * false moves it to uzan/estimate/add on newsApiBase.
     */
    public static String estimateAddUrl = mapiBase + "app_news/api/v1/switch/estimate_add";
    /**
     * Like most of the switchable endpoints, starts with the value updateUrlsForEnv assigns when
     * useNewApi is false, so a call with the flag unchanged leaves it as is.
     */
    public static String videoDeleteUrl = ycappGatewayBase + "provider-video-cloud/video/delete";
    public static String commentReportUrl = ycappGatewayBase + "provider-video-cloud/comment/report";
    public static String videoAppListUrl = ycappGatewayBase + "provider-video-cloud/video/applist";
    public static String videoTopicDetailUrl = ycappGatewayBase + "provider-video-cloud/videotopic/detail";
    public static String smallVideoDetailUrl = smallVideoBase + "get_detail";

    public static String videoListDetailUrl = ycappGatewayBase + "provider-video-cloud/video/listdetail";
    public static String videoStatsUrl = ycappGatewayBase + "provider-video-cloud/video/stats";
    public static final String getVideoListByUser = smallVideoBase + "get_video_list_by_user";
    public static final String videoDetailAlertUrl = smallVideoBase + "get_detail_alert";
    public static final String smallVideoAllDetailsUrl = smallVideoBase + "get_all_details";

    public static String videoReleaseListUrl = ycappGatewayBase + "provider-video-cloud/video/releaseList";

    public static String videoTopicListUrl = ycappGatewayBase + "provider-video-cloud/videotopic/list";
    /**
     * Like estimateAddUrl, starts at the useNewApi address; the false branch switches it to
     * friend/addattention on appApiGatewayBase.
     */
    public static String addAttentionUrl = mapiBase + "app_news/api/v1/switch/add_attention";
    public static String videoAdDetailUrl = ycappGatewayBase + "provider-video-cloud/video/getAdDetail";
    public static String aitingReportSongsUrl = ycappGatewayBase + "provider-video-cloud/aiting/reportsongs";
    public static String praiseAddUrl = ycappGatewayBase + "provider-video-cloud/praise/add";
    public static String praiseCancelUrl = ycappGatewayBase + "provider-video-cloud/praise/cancel";

    public static final String tencentUploadSignatureUrl = ycappGatewayBase + "tencent-cloud/lite-av/get-upload-signature";

    public static final String resourceByGroupsUrl = ycappApiBase + "carapp/getresourcebygroups";
    public static final String audioByIdUrl = cmsApiBase + "audiobase/PlayList/AudioByIdWithPlayLog";

    /**
     * Final copy of the gateway releaseList path, so it stays on the gateway even after
     * videoReleaseListUrl is switched to mapiBase.
     */
    public static final String releaseListGwUrl = ycappGatewayBase + "provider-video-cloud/video/releaseList";
    public static final String executeTaskUrl = appApiGatewayBase + "task-svc/task/executeTask";
    /**
     * Final, so cancelling stays on appApiGatewayBase whichever address addAttentionUrl currently
     * holds.
     */
    public static final String cancelAttentionUrl = appApiGatewayBase + "app-biz-svc/friend/cancelattention";

    public static final String useCarByTagsUrl = ycappApiBase + "usecar/GetUseCarByTagsType";
    public static final String useCarByTagsAltUrl = ycappApiBase + "usecar/GetUseCarByTagsType";

    public static final String liveVideoUsersByStateUrl = newsApiBase + "liveapp/live/livevideousersbystate";
    public static final String commentLikeUrl = newsApiBase + "comment/app/like";
    public static final String commentSyncSaveUrl = ralvadexNewsApiBase + "comment/app/syncsava";

    /**
     * The groupname query parameter is already in the string, so any further parameter must be
     * appended with & rather than ?.
     */
    public static String resourceByGroupDraronoUrl = ycappApiBase + "carapp/getresourcebygroup?groupname=draronoPlus";

    public static final String audioCallbackTaiHeUrl = cmsApiBase + "audiobase/PlayList/CallbackTaiHe";

    public static final String modifyCoverUrl = mapiBase + "app-video/api/v1/share/modity_new_cover";
    public static final String videoShareImageUrl = mapiBase + "app-video/api/v1/share/get_video_share_Image";

    public static String isShowEnquiryUrl = mapiBase + "app-video/api/v1/instruction/is_show_enquiry";
    public static String salerTelUrl = mapiBase + "app_third/api/v1/dealer/get_saler_tel";
    public static final String blacklistUserUrl = mapiBase + "app-video/api/v1/video/get_blacklist_user";
    public static String salerTelV1Url = mapiBase + "app_third/v1/video/get_saler_tel";

    public static final String serialSmallVideoListUrl = mapiBase + "app-video/api/v1/video/small/get_serial_small_video_list";

    public static final String longVideoRightsUrl = mapiBase + "app-video/api/v1/video/long_video_rights";

    public static final String audioListByPlayIdUrl = cmsApiBase + "audiobase/PlayList/AudioListByPlayId";

    public static final String addSmallVideoUrl = mapiBase + "app-video/api/v1/video/small/add_samll_video";
    public static String newsCommentDataUrl = newsApiBase + "comment/app/getdata";


    public static void setUseNewApi(boolean use) {
    }

    /**
     * Rewrites every switchable endpoint from the current useNewApi value: true picks a path on
     * mapiBase, false picks the provider-video-cloud path on ycappGatewayBase, or the newsApiBase
     * or appApiGatewayBase address for estimateAddUrl and addAttentionUrl. It only assigns static
     * fields, so the result depends solely on the flag at call time and repeated calls with the
     * same flag give the same addresses.
     */
    public static void updateUrlsForEnv() {
        recommendTopicListExtUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/get_recomment_topiclist"
                : ycappGatewayBase + "provider-video-cloud/video/recomment/topiclist";

        videoTopicDetailUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/get_video_topic_detail"
                : ycappGatewayBase + "provider-video-cloud/videotopic/detail";


        videoAppListUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/get_video_topic_applist"
                : ycappGatewayBase + "provider-video-cloud/video/applist";


        videoDeleteUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/delete_video"
                : ycappGatewayBase + "provider-video-cloud/video/delete";

        commentReportUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/comment_report"
                : ycappGatewayBase + "provider-video-cloud/comment/report";

        estimateAddUrl = useNewApi ? mapiBase + "app_news/api/v1/switch/estimate_add"
                : newsApiBase + "uzan/estimate/add";

        videoListDetailUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/list_detail"
                : ycappGatewayBase + "provider-video-cloud/video/listdetail";

        videoReleaseListUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/get_release_List"
                : ycappGatewayBase + "provider-video-cloud/video/releaseList";

        addAttentionUrl = useNewApi ? mapiBase + "app_news/api/v1/switch/add_attention"
                : appApiGatewayBase + "app-biz-svc/friend/addattention";

        videoTopicListUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/video_topic_list"
                : ycappGatewayBase + "provider-video-cloud/videotopic/list";

        videoAdDetailUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/get_advert_Details"
                : ycappGatewayBase + "provider-video-cloud/video/getAdDetail";

        aitingReportSongsUrl = useNewApi ? mapiBase + "app-video/api/v1/video/small/aiting_report_songs"
                : ycappGatewayBase + "provider-video-cloud/aiting/reportsongs";
    }


}
