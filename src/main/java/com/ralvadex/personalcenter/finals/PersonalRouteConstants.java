/*
 * Gathers the string names used for personal-center routing into three nested interfaces: action
 * names that select an operation, activity route names that select a screen, and parameter keys
 * for the values passed along with a route. Nested interfaces and their fields are implicitly
 * public and static, so callers reach them as PersonalRouteConstants.RouteActions and so on, and
 * every value is a compile-time constant inlined where it is used. In the first two groups, each
 * value is exactly its field name; several parameter keys differ from their field names.
 */
package com.ralvadex.personalcenter.finals;

/**
 *
 * 个人中心Route常量类
 */
public interface PersonalRouteConstants {

    /**
     * 个人中心的Action路由
     */
    interface RouteActions {
        /**
         * 个人中心路由路径
         */
        String startFeedBackSubmitActivity = "startFeedBackSubmitActivity";
        /**
         * Each action's text repeats its field name letter for letter, so renaming a field while
         * keeping its value leaves the route name unchanged, whereas editing the value changes the
         * name the route is known by.
         */
        String startMyFollowActivityForResult = "startMyFollowActivityForResult";
        String getRobCoinFragment = "getRobCoinFragment";
        String openMyRelationActivity = "openMyRelationActivity";
        String checkImproveOwnerInfo = "checkImproveOwnerInfo";
        String insertDataToDraftBox = "insertDataToDraftBox";
        String insertTypeIdDataToDraftBox = "insertTypeIdDataToDraftBox";
        String deleteDataFromDraftBox = "deleteDataFromDraftBox";
        String updateTypeIdDataInDraftBox = "updateTypeIdDataInDraftBox";
        String updateDataInDraftBox = "updateDataInDraftBox";
        String queryRecentFromDraftBox = "queryRecentFromDraftBox";
        String queryTypeIdRecentFromDraftBox = "queryTypeIdRecentFromDraftBox";
        String checkForUpgradePop = "checkForUpgradePop";
        String openOrderListActivity = "openOrderListActivity";
        String openReceiveAddressActivity = "openReceiveAddressActivity";
        String getDefaultAddress = "getDefaultAddress";
        String startLiveBroadcastList = "startLiveBroadcastList";
        String jumpToCollectActivity = "jumpToCollectActivity";
        String showForUpgradePop = "showForUpgradePop";
        String startPushSettingForResult = "startPushSettingForResult";
        String openAppPush = "openAppPush";
        String isSystemPushEnable = "isSystemPushEnable";
        String isPushEnable = "isPushEnable";
        String openPersonalHomepageActivity = "openPersonalHomepageActivity";
        String refreshComplete = "refreshComplete";
        String setVersions = "setVersions";
        String getVoiceSetting = "getVoiceSetting";
        String isMoCardVip = "isMoCardVip";
        String showShareRedPacket = "showShareRedPacket";
        String needShowShareRedPacket = "needShowShareRedPacket";
        String openPushAll = "openPushAll";

        String showOnGoingCarNotification = "showOnGoingCarNotification";
        String updateOnGoingNotify = "updateOnGoingNotify";
        String userCloseNotification = "userCloseNotification";
        String showHistoryOnGoingNotification = "showHistoryOnGoingNotification";
        String openDraroNoHaoSearchDetailActivity = "openDraroNoHaoSearchDetailActivity";
        String canShowOnGoingNotification = "canShowOnGoingNotification";
        String showServiceOnGoingNotification = "showServiceOnGoingNotification";

        String startDraftActivity = "startDraftActivity";

        /**
         * The numbered variants are separate actions with their own names, not aliases of
         * openPersonalHomepageActivity, because their texts differ.
         */
        String openPersonalHomepageActivity2 = "openPersonalHomepageActivity2";
        String openPersonalHomepageActivity3 = "openPersonalHomepageActivity3";
        String openWelfareOrderListActivity = "openWelfareOrderListActivity";
        String isOpenPersonlize = "isOpenPersonlize";
        String getPersonalHomepageFragment = "getPersonalHomepageFragment";
        String setPersonalFragment = "setPersonalFragment";

    }

    /**
     * Screen routes are kept apart from RouteActions; because they sit in a different nested
     * interface, a name here could repeat one in RouteActions without a Java conflict, though none
     * currently does.
     */
    interface ActivityRoutes {
        /**
         * 车信息违章查询 并回调
         */
        String carInfoViolationForResult = "carInfoViolationForResult";
        String openRecommendUserActivity = "openRecommendUserActivity";
        String openTopicDetailActivity = "openTopicDetailActivity";
        String openQuestionDetailPage = "openQuestionDetailPage";
    }

    /**
     * 个人中心路由参数Key
     */
    interface RouteParamKeys {
        String context = "context";
        /**
         * The text "key_activity" differs from the field name and is the same text as
         * PreferenceKeys.activity; the two are still separate constants, so editing one leaves the
         * other unchanged.
         */
        String activityKey = "key_activity";
        String paths = "paths";
        String activity = "activity";
        String defaultImgPaths = "defaultImgPaths";
        String ownerId = "ownerId";
        String entrance = "entrance";
        String id = "id";
        String draftBoxType = "draftBoxType";
        String tabName = "tabName";
        String title = "title";
        String imageUrl = "imageUrl";
        String paramKey = "paramKey";
        String date = "date";
        String content = "content";
        String imageNum = "imageNum";
        String jsonString = "jsonString";
        String observerString = "observerString";
        String type = "type";
        String observerInteger = "observerInteger";
        String observerBoolean = "observerBoolean";
        /**
         * Prefixed with "key_", like activityKey and fromKey; the receiving side looks up the
         * stored text, not the field name.
         */
        String questionIdKey = "key_questionId";
        String application = "application";
        /**
         * 入口
         */
        String fromKey = "key_from";
        String topicId = "topicId";
        String newsId = "newsId";
        String clickType = "clickType";
        String albumId = "albumId";
        String videoType = "videoType";
        String videoId = "videoId";
        /**
         * The lower-case values from here through beginTime differ in case from their camel-case
         * field names; keys compare case-sensitively, so "pushurl" and "pushUrl" would be
         * different keys.
         */
        String pushUrl = "pushurl";
        String totalVisit = "totalvisit";
        String relativeTime = "relativetime";
        String beginTime = "begintime";
        String likes = "likes";
        String status = "status";
        String fragment = "fragment";
        String liveOverBgUrl = "liveOverBgUrl";
        String versions = "versions";
        String defaultValue = "defaultValue";
        String reduceText = "reduceText";
        String name = "name";
        String hasRedPacket = "hasRedPacket";
        String carOwnerPrice = "carOwnerPrice";
        String showNotify = "showNotify";
        String referPrice = "referPrice";
        String service = "service";
        String isNews = "isNews";
        /**
         * avatar and userName hold the same text as the like-named constants in IntentExtraKeys,
         * which makes them interchangeable as strings even though they belong to different
         * interfaces.
         */
        String avatar = "avatar";
        String userName = "userName";
        String tab = "tab";
        String typeId = "typeId";
        String liveId = "liveId";
        String from = "from";
        /**
         * This holds camel-case "userId", unlike IntentExtraKeys.userId, which holds "userid", so
         * the two do not match as keys.
         */
        String userId = "userId";
    }
}
