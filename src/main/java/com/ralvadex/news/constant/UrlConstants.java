/*
 * Collects the absolute HTTPS addresses the news code requests, as public string fields that
 * callers read directly. There are no methods and no state beyond these strings. Most top-level
 * fields are complete literals. A second set is built by joining one of the private base prefixes
 * with a relative path. The nested PacketListUrls, LiveShareUrls and SwitchUrls types group
 * further addresses. SwitchUrls is the only group whose fields are not final.
 */
package com.ralvadex.news.constant;

/**
 * A public static final String set from a literal, or from a concatenation of other such fields,
 * is a compile-time constant. The compiler copies its value into every class that reads it, so
 * after a value here is edited, those classes must be recompiled or they keep the old string.
 */
public class UrlConstants {

    /**
     * The literals from here down to the private bases spell out the scheme, host and path in full
     * and draw on none of the base prefixes declared below. Changing a host therefore means
     * editing every literal that contains it.
     */
    public static final String InformationFlowListUrl = "https://mapi.autonews.example/flow_api/api/v1/flow/getInformationFlowList";
    public static final String ExtInformationFlowUrl = "https://extapi.app.autonews.example/appnews/informationflow";
    public static final String UserCollectUrl = "https://mapi.autonews.example/app_news/api/v1/user/collect";
    public static final String ExtChezhanUrl = "https://extapi.app.autonews.example/appnews/chezhan";
    public static final String ExtRecommendListUrl = "https://extapi.app.autonews.example/appnews/recommendlist";
    /**
     * UseCarByTagsTypeUrl, UseCarByTagsTypeApiUrl and UseCarByTagsTypeAltUrl hold the same string
     * as three separate literals, so changing one leaves the others pointing at the old address.
     */
    public static final String UseCarByTagsTypeUrl = "https://api.app.autonews.example/usecar/GetUseCarByTagsType";
    public static final String RelateSerialUrl = "https://mapi.autonews.example/app_carmodel/api/v1/summary/get_relate_serial";
    /**
     * CommentDataUrl, CommentLikeUrl, CommentActivitiesUrl, CommentSyncSaveUrl and
     * CommentReportUrl all sit under comment/app/ on the host that NewsApiBaseUrl also holds, but
     * each is written out in full.
     */
    public static final String CommentDataUrl = "https://newsapi.autonews.example/comment/app/getdata";
    public static final String ShareModifyCoverUrl = "https://mapi.autonews.example/app_news/api/v1/share/modity_new_cover";
    public static final String ShareVideoImageUrl = "https://mapi.autonews.example/app_news/api/v1/share/get_video_share_Image";
    public static final String ShareNewsGraphUrl = "https://mapi.autonews.example/app_news/api/v1/share/get_news_graph";
    public static final String RelateNewsUrl = "https://mapi.autonews.example/app_news/api/v1/news/get_relate_news";
    public static final String FocusListUrl = "https://mapi.autonews.example/app_channel/api/v1/focus/get_focus_list";
    public static final String CommentLikeUrl = "https://newsapi.autonews.example/comment/app/like";
    public static final String ArticleDetailsRelatedUrl = "https://mapi.autonews.example/app_news/api/v1/news/article_details_related";
    public static final String CancelProgramUrl = "https://mapi.autonews.example/app_news/api/v1/channel/cancel_program";
    public static final String AddProgramSubscribeUrl = "https://mapi.autonews.example/app_news/api/v1/channel/add_program_subscribe";
    public static final String SearchShowWordUrl = "https://mapi.autonews.example/flow_api/api/v1/flow/getSearchShowWord";
    public static final String InquiryAddUrl = "https://mapi.autonews.example/appcar/app_clue/api/v1/inquiry/add";
    public static final String UserCenterFollowUrl = "https://mapi.autonews.example/app_user/api/v1/app/usercenter/follow";
    public static final String VideoUserCenterFollowUrl = "https://mapi.autonews.example/app-video/api/v1/video/usercenter/follow";
    public static final String VideoInfosUrl = "https://mapi.autonews.example/app-video/api/v1/video/video_infos";
    /**
     * Differs from RelateNewsUrl only by the _v2 suffix on its last path segment, so both
     * endpoints stay separately addressable.
     */
    public static final String RelateNewsV2Url = "https://mapi.autonews.example/app_news/api/v1/news/get_relate_news_v2";
    public static final String VideoTabShowUrl = "https://mapi.autonews.example/app-video/api/v1/video/tab_show";
    public static final String RelationVideosUrl = "https://mapi.autonews.example/app-video/api/v1/video/relation_videos";
    public static final String FocusRedDotUrl = "https://mapi.autonews.example/app_channel/api/v1/focus/get_focus_reddot";
    /**
     * The plain show, dynamic and list fields from here on use the NewsApiBaseUrl host. Their
     * Switch-prefixed counterparts use app_news/api/v1/switch/ on the MapiBaseUrl host, so the two
     * members of a pair never share a host.
     */
    public static final String AlbumShowUrl = "https://newsapi.autonews.example/appnews/album/show";
    public static final String SwitchAlbumShowUrl = "https://mapi.autonews.example/app_news/api/v1/switch/album_show";
    public static final String NewsShowUrl = "https://newsapi.autonews.example/appnews/news/show";
    public static final String SwitchAlbumDynamicUrl = "https://mapi.autonews.example/app_news/api/v1/switch/album_dynamic";
    public static final String SwitchNewsShowUrl = "https://mapi.autonews.example/app_news/api/v1/switch/news_show";
    public static final String NewsDynamicUrl = "https://newsapi.autonews.example/appnews/news/dynamic";
    public static final String OriginalListUrl = "https://mapi.autonews.example/app_channel/api/v1/tab/get_original_list";
    public static final String SwitchNewsDynamicUrl = "https://mapi.autonews.example/app_news/api/v1/switch/news_dynamic";
    public static final String OriginalNewsListUrl = "https://newsapi.autonews.example/appnews/news/list/original";
    public static final String ChannelNewsListUrl = "https://newsapi.autonews.example/appnews/news/list/channel";
    public static final String RecommendUserListUrl = "https://appapi-gw.autonews.example/app-biz-svc/hao/getrecommenduserlist";
    public static final String SwitchListChannelUrl = "https://mapi.autonews.example/app_news/api/v1/switch/list_channel";
    public static final String SwitchRecommendUserListUrl = "https://mapi.autonews.example/app_news/api/v1/switch/recommend_user_list";
    public static final String RelateImagesUrl = "https://mapi.autonews.example/app_news/api/v1/news/get_relate_images";
    public static final String VideoByIdUrl = "https://mapi.autonews.example/app-video/api/v1/video/get_video_by_id";
    public static final String RecommendAdListUrl = "https://mapi.autonews.example/app-video/api/v1/video/get_recommend_adlist";
    public static final String PositionVideoByIdUrl = "https://mapi.autonews.example/app-video/api/v1/video/get_position_video_by_id";
    public static final String InstructionAllVideoUrl = "https://mapi.autonews.example/app-video/api/v1/instruction/all_video";
    public static final String MemberListUrl = "https://appapi-gw.autonews.example/app-biz-svc/hao/getMemberList";
    public static final String InstructionSerialAllVideoUrl = "https://mapi.autonews.example/app-video/api/v1/instruction/serial_all_video";
    /**
     * Begins with the same text as GatewayBaseUrl but is a full literal, so editing that base has
     * no effect on it.
     */
    public static final String SignUpAddUrl = "https://gw.app.autonews.example/provider-activity-cloud/sign/up/add";
    public static final String UseCarByTagsTypeApiUrl = "https://api.app.autonews.example/usecar/GetUseCarByTagsType";
    public static final String MaterialsV2Url = "https://mapi.autonews.example/app_news/api/v1/sell/get_materialsV2";
    public static final String HomeMaterialCommonShowUrl = "https://mapi.autonews.example/app_config/api/v1/home/material/common_show";
    public static final String ExecuteTaskUrl = "https://appapi-gw.autonews.example/task-svc/task/executeTask";
    public static final String SpecialInfoUrl = "https://mapi.autonews.example/flow_api/api/v1/special/special_info";
    public static final String NewCarListUrl = "https://mapi.autonews.example/app_channel/api/v1/tab/get_newcar_list";
    public static final String MediaInformationFlowUrl = "https://api.app.autonews.example/media/informationflow";
    public static final String RedPacketRainTimeUrl = "https://gw.app.autonews.example/provider-red-packets/red-packet-rain/get-time";
    public static final String RongCloudJoinedGroupsUrl = "https://gw.app.autonews.example/provider-rong-cloud/group/queryjoinedgroups";
    public static final String VideoInformationFlowUrl = "https://mapi.autonews.example/app-video/api/v1/video/informationflow";
    public static final String FocusLivesUrl = "https://newsapi.autonews.example/liveapp/live/foucslives";
    public static final String UseCarByTagsTypeAltUrl = "https://api.app.autonews.example/usecar/GetUseCarByTagsType";
    public static final String MediaInformationListUrl = "https://mapi.autonews.example/app-video/api/v1/media/informationList";
    public static final String PassiveTaskAddForViewUrl = "https://appapi-gw.autonews.example/trigged-svc/passiveTask/addForView";
    /**
     * CarDetailV2Url and CarDetailV3Url share host and path and differ only in the version
     * segment, v2 against v3.
     */
    public static final String CarDetailV2Url = "https://mapi.autonews.example/app_news/api/v2/car/detail";
    public static final String NewsTabOptionUrl = "https://mapi.autonews.example/app_carmodel/api/v1/car/get_news_tab_option";
    public static final String CarDetailV3Url = "https://mapi.autonews.example/app_news/api/v3/car/detail";
    public static final String AreaBannerUrl = "https://mapi.autonews.example/app_channel/api/v2/area/get_area_banner";
    public static final String ChannelProgramsUrl = "https://mapi.autonews.example/app_news/api/v1/channel/get_programs";
    public static final String ProgramGuessLikeUrl = "https://mapi.autonews.example/app_channel/api/v1/channel/program_guesslike";
    public static final String ProgramDetailUrl = "https://mapi.autonews.example/app_news/api/v1/channel/program_detail";
    public static final String MySubscribeUrl = "https://mapi.autonews.example/app_channel/api/v1/channel/mysubscribe";
    public static final String ProgramInfosUrl = "https://mapi.autonews.example/app_news/api/v1/channel/program_infos";
    public static final String ChannelProgramsByChannelUrl = "https://mapi.autonews.example/app_news/api/v1/channel/get_chanelprograms";
    public static final String MediaInfoUrl = "https://mapi.autonews.example/app_news/api/v1/channel/media_info";
    public static final String ProgramUserListUrl = "https://mapi.autonews.example/app_news/api/v1/channel/program_user_list";
    public static final String LocalAreaUrl = "https://mapi.autonews.example/app_channel/api/v2/area/get_local_area";
    public static final String SellChannelUrl = "https://mapi.autonews.example/app_news/api/v1/sell/get_sell_channel";
    public static final String AreaTabShowUrl = "https://mapi.autonews.example/app_news/api/v1/news/home/area_tab_show";
    public static final String FocusUserUrl = "https://mapi.autonews.example/app_news/api/v1/focus/get_focus_user";
    public static final String ResourceByGroupsUrl = "https://api.app.autonews.example/mainapp/getresourcebygroups";
    public static final String RelateVideosUrl = "https://mapi.autonews.example/app_news/api/v1/news/get_relate_videos";
    public static final String FootprintNewsListUrl = "https://mapi.autonews.example/app_news/api/v1/user/footprint/get_news_list";
    public static final String FootprintVideoListV2Url = "https://mapi.autonews.example/app_news/api/v1/footprint/video_list_v2";
    public static final String FootprintLiveListV2Url = "https://mapi.autonews.example/app_news/api/v1/footprint/live_list_v2";
    public static final String VendorPhoneUrl = "https://mapi.autonews.example/app_news/api/v1/news/get_vendor_phone";
    /**
     * Holds the same string as ResourceByGroupsUrl as an independent literal, so the two must be
     * edited together to stay equal.
     */
    public static final String ResourceByGroupsAltUrl = "https://api.app.autonews.example/mainapp/getresourcebygroups";
    public static final String RelateSerialV2Url = "https://mapi.autonews.example/app_carmodel/api/v1/summary/get_relate_serial_v2";
    public static final String IndexFirstUrl = "https://mapi.autonews.example/web_exhibition/api/v1/index/getFirst";
    public static final String IndexThirdUrl = "https://mapi.autonews.example/web_exhibition/api/v1/index/getThird";
    public static final String IndexSecondUrl = "https://mapi.autonews.example/web_exhibition/api/v1/index/getSecond";
    public static final String CommonHomeFirstUrl = "https://mapi.autonews.example/web_exhibition/api/v1/commonhome/getFirst";
    public static final String CommonHomeSecondUrl = "https://mapi.autonews.example/web_exhibition/api/v1/commonhome/getSecond";
    public static final String MemberStatusInfoUrl = "https://mapi.autonews.example/app_third/api/v1/mocard/get_member_status_info";
    public static final String TopicBaseInfoUrl = "https://mapi.autonews.example/app_news/api/v1/activity/topic_baseinfo";
    public static final String TopicListUrl = "https://mapi.autonews.example/app_channel/api/v1/topic/topic_list";
    public static final String ActivityTopicListUrl = "https://mapi.autonews.example/app_news/api/v1/activity/topic_list";
    public static final String ProgramAuthorsUrl = "https://mapi.autonews.example/app_news/api/v1/channel/program_authors";
    public static final String LivesUrl = "https://mapi.autonews.example/app-video/api/v1/live/get_lives";
    public static final String LiveListNewUrl = "https://mapi.autonews.example/app-video/api/v1/live/get_liveList_new";
    public static final String IsLiveUrl = "https://mapi.autonews.example/app-video/api/v1/live/get_islive";
    public static final String HomepageBlockContentUrl = "https://mapi.autonews.example/web_exhibition/api/v1/app/homepage/block_content";
    public static final String PartnerArticleDetailUrl = "https://mapi.autonews.example/app_news/api/v1/area/get_partner_article_detail";
    public static final String VideoPlayInfoNewUrl = "https://mapi.autonews.example/app-video/api/v1/video/video_play_info_new";
    public static final String SendBarrageUrl = "https://mapi.autonews.example/app-video/api/v1/video/send_video_barrage";
    public static final String VideoBarragesUrl = "https://mapi.autonews.example/app-video/api/v1/video/get_video_barrages";
    public static final String SubscribeLiveUrl = "https://mapi.autonews.example/app-video/api/v1/live/subscribe_live";
    public static final String CommentActivitiesUrl = "https://newsapi.autonews.example/comment/app/getActivities";
    public static final String CommonMaterialUrl = "https://mapi.autonews.example/app_config/api/v1/material/common_material";
    public static final String TopicDetailUrl = "https://mapi.autonews.example/app_channel/api/v1/topic/topic_detail";
    public static final String SubscribeStatusUrl = "https://mapi.autonews.example/app-video/api/v1/live/get_subscribe_status";
    public static final String RollEnterLiveUrl = "https://mapi.autonews.example/app-video/api/v1/live/roll_enter_live";
    public static final String ColumnConfigUrl = "https://mapi.autonews.example/app_third/api/v1/column/get_config";
    public static final String TrendEnableSendUrl = "https://mapi.autonews.example/app_trend/api/v1/trend/query_is_enble_send";
    public static final String CommentSyncSaveUrl = "https://newsapi.autonews.example/comment/app/syncsava";
    public static final String CommentReportUrl = "https://newsapi.autonews.example/comment/app/report";
    public static final String ClassicalUrl = "https://mapi.autonews.example/app_channel/api/v1/channel/classical";
    public static final String CarOwnerFlowUrl = "https://mapi.autonews.example/flow_api/api/v1/car_owner_say/car_owner_flow";
    public static final String CarTabMenusUrl = "https://mapi.autonews.example/app_news/api/v3/car/tab_menus";
    public static final String TopicShowUrl = "https://mapi.autonews.example/app_channel/api/v1/topic/topic_show";
    /**
     * The private prefixes from here on can be read only inside UrlConstants and its nested types.
     * Each one except FlowV1BaseUrlNoSlash ends with a slash, so a suffix joined to it must not
     * start with one, or the result gets a double slash.
     */
    private static final String ApiBaseUrl = "https://api.app.autonews.example/";
    private static final String ExtApiBaseUrl = "https://extapi.app.autonews.example/";
    private static final String MapiBaseUrl = "https://mapi.autonews.example/";
    private static final String GatewayBaseUrl = "https://gw.app.autonews.example/";
    private static final String AppApiGwBaseUrl = "https://appapi-gw.autonews.example/";
    private static final String ChannelV2BaseUrl = "https://mapi.autonews.example/app_channel/api/v2/";
    private static final String NewsV2BaseUrl = "https://mapi.autonews.example/app_news/api/v2/";
    private static final String NewsApiBaseUrl = "https://newsapi.autonews.example/";
    private static final String NewsV1BaseUrl = "https://mapi.autonews.example/app_news/api/v1/";
    private static final String CarModelV1BaseUrl = "https://mapi.autonews.example/app_carmodel/api/v1/";
    private static final String WebExhibitionBaseUrl = "https://mapi.autonews.example/web_exhibition/api/v1/";
    private static final String VideoV1BaseUrl = "https://mapi.autonews.example/app-video/api/v1/";
    private static final String ThirdV1BaseUrl = "https://mapi.autonews.example/app_third/api/v1/";
    private static final String FlowV1BaseUrl = "https://mapi.autonews.example/app_info/app_flow/api/v1/";
    private static final String ChannelV1BaseUrl = "https://mapi.autonews.example/app_channel/api/v1/";
    /**
     * Same text as FlowV1BaseUrl minus the trailing slash, so any path appended to it must bring
     * its own leading slash.
     */
    private static final String FlowV1BaseUrlNoSlash = "https://mapi.autonews.example/app_info/app_flow/api/v1";
    private static final String TrendV1BaseUrl = "https://mapi.autonews.example/app_trend/api/v1/";
    private static final String ConfigV1BaseUrl = "https://mapi.autonews.example/app_config/api/v1/";
    /**
     * MapiBaseUrl ends in a slash and the suffix starts without one. The result is therefore that
     * host followed by app_news/api/v1/star/rate with a single slash between. Both operands are
     * constants, so the whole expression is still a compile-time constant.
     */
    public static final String StarRateUrl = MapiBaseUrl + "app_news/api/v1/star/rate";
    /**
     * Built on NewsApiBaseUrl rather than MapiBaseUrl. It ends in appnews/album/dynamic, the same
     * path shape as the appnews/album/show literal in AlbumShowUrl.
     */
    public static final String AlbumDynamicUrl = NewsApiBaseUrl + "appnews/album/dynamic";
    public static final String VideoStatsInfoUrl = MapiBaseUrl + "app-video/api/v1/video/get_video_stats_info";
    public static final String CommendSerialUrl = MapiBaseUrl + "app_carmodel/api/v1/carmodel/get_commend_serial";
    public static final String StarListUrl = MapiBaseUrl + "app_news/api/v1/star/star_list";

    /**
     * As members of a nested interface, these fields are implicitly public, static and final.
     * Their host is covered by none of the private bases, so both are full literals. Their paths
     * end in index.html and rule.html.
     */
    public interface PacketListUrls {
        String PacketListPageUrl = "https://h5.app.autonews.example/static/packetList/html/index.html";
        String PacketRuleUrl = "https://h5.app.autonews.example/static/packetList/html/rule.html";
    }

    /**
     * A nested interface is a member of UrlConstants, so its initializers may read that class's
     * private bases. The two fields draw on different ones: VideoV1BaseUrl and ThirdV1BaseUrl.
     */
    public interface LiveShareUrls {
        /**
         * VideoV1BaseUrl plus live_share/live_video_share gives the mapi host followed by
         * app-video/api/v1/live_share/live_video_share.
         */
        String LiveShareVideoUrl = UrlConstants.VideoV1BaseUrl + "live_share/live_video_share";
        String PackageActiveUrl = UrlConstants.ThirdV1BaseUrl + "package/get_active";
    }

    /**
     * Unlike every other field in this file, these are public static but not final, so any code
     * can assign new values at runtime and later readers see the change. They are not constant
     * variables, so callers read them from this class on each access instead of copying them. They
     * are computed when SwitchUrls is first initialized.
     */
    public static class SwitchUrls {
        /**
         * NewsV1BaseUrl plus switch/add_attention yields the mapi host followed by
         * app_news/api/v1/switch/add_attention. Ten of the thirteen fields in this group share
         * that switch/ prefix.
         */
        public static String AddAttentionUrl = UrlConstants.NewsV1BaseUrl + "switch/add_attention";
        public static String CancelAttentionUrl = UrlConstants.NewsV1BaseUrl + "switch/cancel_attention";
        public static String EstimateAddUrl = UrlConstants.NewsV1BaseUrl + "switch/estimate_add";
        public static String AddFavouriteSerialsUrl = UrlConstants.NewsV1BaseUrl + "switch/add_favourite_serials";
        /**
         * Joins MapiBaseUrl with an app_review path instead of using NewsV1BaseUrl, so it does not
         * fall under app_news like its neighbours.
         */
        public static String UpdatePraiseStatusUrl = UrlConstants.MapiBaseUrl + "app_review/api/v1/review/update_praise_status";
        public static String FavoriteSetUrl = UrlConstants.NewsV1BaseUrl + "switch/favorite_set";
        public static String FavoriteCancelUrl = UrlConstants.NewsV1BaseUrl + "switch/favorite_cancel";
        public static String ReportSetUrl = UrlConstants.NewsV1BaseUrl + "switch/report_set";
        public static String AppnewsAggrGetUrl = UrlConstants.NewsV1BaseUrl + "switch/appnews_aggr_get";
        public static String InterestHateAddUrl = UrlConstants.NewsV1BaseUrl + "switch/interest_hate_add";
        /**
         * Built on MapiBaseUrl with a flow_api/api/v1/flow/ path, the prefix
         * InformationFlowListUrl and SearchShowWordUrl also use as literals.
         */
        public static String UserHomePageUrl = UrlConstants.MapiBaseUrl + "flow_api/api/v1/flow/user_home_page";
        public static String CarModelNewsUrl = UrlConstants.NewsV1BaseUrl + "switch/appnews_car_model_news";
        /**
         * The third field in this group not built on NewsV1BaseUrl. It takes VideoV1BaseUrl,
         * giving app-video/api/v1/video/get_video_dynamic after the mapi host.
         */
        public static String VideoDynamicUrl = UrlConstants.VideoV1BaseUrl + "video/get_video_dynamic";
    }

}
