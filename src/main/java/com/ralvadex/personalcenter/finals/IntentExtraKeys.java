/*
 * Holds the string keys under which values are put into and read back from Intent extras, plus a
 * handful of int constants. Fields of an interface are implicitly public, static and final, and
 * each one here is a compile-time constant, so Java copies its value into every class that refers
 * to it; a changed value only reaches callers once they are recompiled. A sender and a receiver
 * agree on an extra only when both use keys with identical text, and some constants here share
 * text, so they name the same extra.
 */
package com.ralvadex.personalcenter.finals;

/**
 * <p/>
 * intent参数key
 */
public interface IntentExtraKeys {
    /**
     * Same text as recordId, so both constants address one and the same extra; writing through one
     * and reading through the other returns the same value.
     */
    String itemId = "id";
    String type = "type";
    String downloadUrl = "downurl";
    String url = "url";
    String needLogin = "isneedlogin";
    String imageUrl = "imageurl";
    String content = "content";
    String title = "title";
    String searchAd = "searchad";
    String summary = "summary";
    String activityId = "activityid";
    String source = "source";
    String action = "action";
    String isScreen = "isscreen";
    String isStat = "isstat";
    String tag = "tag";
    String module = "module";
    String fromWhere = "fromwhere";
    String userId = "userid";
    String isRevise = "isrevise";
    String redirectUrl = "redirecturl";
    String platform = "platform";
    String name = "name";
    String tagId = "tagid";
    String tagName = "tagname";
    String detailUrl = "detialurl";
    String key = "key";
    String seriesName = "seriesname";
    String response = "response";
    String price = "price";
    String tracker = "tracker";
    String replyId = "replyid";
    String carId = "carid";
    String dealerId = "dealerid";
    String dealerName = "dealername";
    String totalAmount = "totalamount";
    String endTime = "endtime";
    String currency = "currency";
    String startTime = "starttime";
    String usableCoupon = "usable_coupon";
    /**
     * Because this equals itemId, an Intent cannot carry a separate record id and item id at once:
     * the later put replaces the earlier one.
     */
    String recordId = "id";
    String storeCount = "store_count";
    /**
     * Keys are matched by exact, case-sensitive text, so this mixed-case value must be spelled the
     * same way on both sides.
     */
    String targetId = "targetId";
    String targetName = "targetName";
    String filterNewsType = "fuilter_news_newstype";
    /**
     * Extras are stored under the short text "ts", which is what a receiver has to look up; the
     * field name itself never appears in the Intent.
     */
    String timestamp = "ts";
    String isFromComment = "isfromcomment";
    String headNewsType = "headnewstype";
    String newsCommentCount = "news_commentCount";
    String recommendData = "recommenddata";
    String forumName = "forumname";
    String actionId = "actionid";
    String extraFlag = "extra_flag";
    String toComment = "to_comment";
    String isLogin = "islogin";
    String messageState = "messagestate";
    String fromRight = "from_right";
    String extraVideoNum = "extra_video_num";
    String model = "model";
    String position = "position";
    String year = "year";
    String utmSource = "utm_src";
    String serialId = "arg_serial_id";
    String utmCampaign = "utm_campaign";
    String serialName = "arg_serial_name";
    String lastModify = "lastmodify";
    String cheyouId = "cheyou_id";
    String extraId = "extra_id";
    String ownerId = "owner_id";
    String jumpFrom = "jump_from";
    String videoId = "videoid";
    String newsUrlSchemeTag = "news_urlschem_tag";
    /**
     * Shares "extra_id" with extraId, so the two are interchangeable and cannot hold two different
     * values in one Intent.
     */
    String extraId2 = "extra_id";
    String commentMode = "cm";
    String userMsg = "usermsg";
    String tagType = "tagtype";
    String serialIndex = "serial_index";
    String intentAction = "intent_action";
    String serial = "serial";
    String adUrl = "ad_url";
    String topicId = "arg_topic_id";
    String isReputation = "isReputation";
    String serialMain = "serial_main";
    String serialName2 = "serial_name";
    String video = "video";
    String imageList = "param_imageList";
    String newsId = "newsid";
    String selection = "param_selection";
    String from = "from";
    String commentCount = "param_commentcouont";
    String description = "param_description";
    String isWeMedia = "param_iswemedia";
    String sid = "sid";
    String topicModel = "topicModle";
    String recommend = "tuijian";
    String pid = "pid";
    String recommendPositionList = "rcpositionlist";
    String paramRecommend = "param_recommend";
    String whichTypeFragment = "which_type_fragment";
    String newsUrlSchemeRecommendTag = "news_urlschem_tuijian_tag";
    String argUserId = "arg_user_id";
    String argUserName = "arg_user_name";
    String forumId = "arg_forum_id";
    String needJump = "need_jump";
    String topicName = "arg_topic_name";
    String forumNameArg = "arg_forum_name";
    String draftModel = "arg_draft_model";
    String forumBean = "arg_forum_bean";
    String shareModel = "arg_share_model";
    String cityName = "cityname";
    String cityId = "cityid";
    String topicIdLower = "topicid";
    String topicTitle = "topicittle";
    String koubeiId = "koubei_id";
    String koubeiType = "koubei_type";
    String forumNameRaw = "forum_name";
    String topicIdRaw = "topic_id";
    String topicMode = "topic_mode";
    /**
     * Upper-case text makes this a different key from title, because lookups are case-sensitive; a
     * value put under one is not found under the other.
     */
    String titleUpper = "TITLE";
    String replyIdRaw = "reply_id";
    String argFromWhere = "arg_from_where";
    String extraPolicy = "extra_policy";
    String extraSelections = "extra_selections";
    String extraCoinNum = "extra_coin_num";
    String extraData = "extra_data";
    String extraTaskId = "extra_task_id";
    String serialLevel = "serial_level";
    String extraPriceType = "extra_price_type";
    String extraEnergy = "extra_energy";
    String extraLevel = "extra_level";
    String extraMore = "extra_more";
    String extraReward = "extra_reward";
    String indexId = "indexid";
    String lotteryModel = "lottery_model";
    String appVersion = "appver";
    String groupName = "groupname";
    String portrait = "protrait";
    String saveNewAddress = "save_new_address";
    String getAddressList = "get_address_list";
    String bigV = "bigv";
    /**
     * Same text as getAddressList, so either constant reads and writes the same entry.
     */
    String getAddressList2 = "get_address_list";
    String taskId = "taskId";
    String origin = "origin";
    String isReal = "isReal";
    String actionType = "actionType";
    String apkPath = "apk_path";
    String tab = "tab";
    String collectionAdd = "collection_add";
    String collectionReduce = "collection_reduce";
    String extraNoCar = "extra_no_car";
    String tabIndex = "tabIndex";
    String extraCarCollectCounts = "extra_car_collect_counts";
    String couponType = "coupon_type";
    /**
     * The int constants that start here are not extra keys, since extras are keyed by strings;
     * their meaning comes only from the code that reads them. Like the strings, they are inlined
     * into callers at compile time.
     */
    int intTwo = 2;
    int intFour = 4;
    String avatarOriginPath = "avatarOriginPath";
    int intThirtyThree = 33;
    int intTwenty = 20;
    int intNine = 9;
    int intTwentyOne = 21;
    int intTwentyThree = 23;
    String flag = "flag";
    int intThirtyFour = 34;
    String followType = "followtype";
    String modelInfo = "modelinfo";
    String msgUnReadNumChange = "msgUnReadNumChange";
    String isSigned = "isSigned";
    String fromAppSetting = "from_app_setting";
    //意见反馈
    String feedbackId = "feedbackid";
    String avatar = "avatar";

    String userName = "userName";
    String paramNewsFrom = "param_news_from";
    /**
     * Lower-case "serialid" differs from serialId's "arg_serial_id", so the two select different
     * extras despite their similar names.
     */
    String serialIdLower = "serialid";
    String max = "max";

    String ainmAction = "ainmaction";
    String toWelfareOrder = "toWelfareOrder";
    /**
     * Before appending a new key, check its text against every value above, because a repeated
     * string silently aliases an existing extra, as recordId and extraId2 do.
     */
    String paramLastModify = "param_lastmodify";

    // TODO: 新增key时，在下面新增，并增加注释
}
