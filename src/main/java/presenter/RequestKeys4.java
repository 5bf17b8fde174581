package presenter;

/**
 * Shared string keys for request parameters and passed-along extras. Interface fields are
 * implicitly public static final, so each value is a compile-time constant copied into the code
 * that uses it; a changed value reaches callers only after they are recompiled. Keys match by
 * exact text, so several names here share one value and address the same entry. Values differing
 * only in case or underscores, such as "serialid", "serialId" and "serialID", are separate keys.
 */
public interface RequestKeys4 {
    /**
     * idKey and recordId are both "id", so writing through either one overwrites the other.
     */
    String idKey = "id";
    String childId = "childId";
    String url = "url";
    String type = "type";
    String downUrl = "downurl";
    /**
     * The lower-case value, not the camel-case name, is what gets matched.
     */
    String isNeedLogin = "isneedlogin";

    String imageUrl = "imageurl";
    String content = "content";
    String summary = "summary";
    String title = "title";
    String searchAd = "searchad";
    String activityId = "activityid";
    String module = "module";
    String isStat = "isstat";
    String source = "source";
    String isScreen = "isscreen";
    String tag = "tag";

    String userId = "userid";
    String action = "action";
    String fromWhere = "fromwhere";

    String isRevise = "isrevise";
    String name = "name";
    String redirectUrl = "redirecturl";
    String platform = "platform";
    String tagId = "tagid";

    String ainmAction = "ainmaction";
    /**
     * detailUrl's value is spelled differently from its name; only the exact literal "detialurl"
     * matches whatever reads it.
     */
    String detailUrl = "detialurl";
    String key = "key";
    /**
     * serialIdParam ("serialId") and serialIdLower ("serialid") differ only in case and name
     * distinct keys; serialIdAlt repeats the first, and serialIdUpper adds a third spelling.
     */
    String serialIdParam = "serialId";

    String serialIdLower = "serialid";
    /**
     * serialNameParam has the same value as serialNameAlt, while serialNameSnake ("serial_name")
     * is a different key.
     */
    String serialNameParam = "serialName";

    String price = "price";
    String replyId = "replyid";
    String response = "response";
    String tracker = "tracker";
    String dealerId = "dealerid";
    String carId = "carid";
    String dealerName = "dealername";
    /**
     * carNameParam and carNameField share "carName", while carNameLower is a separate lower-case
     * key.
     */
    String carNameParam = "carName";
    String carNameLower = "carname";
    String totalAmount = "totalamount";
    String csid = "csid";
    String currency = "currency";
    String endTime = "endtime";
    String storeCount = "store_count";
    String startTime = "starttime";
    String recordId = "id";
    String targetId = "targetId";
    String ts = "ts";
    String targetName = "targetName";

    String newsUrlSchemTuijianTag = "news_urlschem_tuijian_tag";
    /**
     * filterNewsNewsType maps to "fuilter_news_newstype", whose spelling differs from the name;
     * refer to the constant rather than retyping the literal.
     */
    String filterNewsNewsType = "fuilter_news_newstype";
    String priceReducedAlertModel = "PriceReducedAlertModel";
    String forumName = "forumname";
    String headNewsType = "headnewstype";
    String isFromComment = "isfromcomment";
    String recommendData = "recommenddata";
    String newsCommentCount = "news_commentCount";
    String messageState = "messagestate";
    String actionId = "actionid";
    String isLogin = "islogin";

    String fromRight = "from_right";
    String toComment = "to_comment";
    String extraVideoNum = "extra_video_num";

    /**
     * serialNameAlt and serialIdAlt in this group repeat values defined above, so they are
     * interchangeable with serialNameParam and serialIdParam.
     */
    String position = "position";
    String serialNameAlt = "serialName";
    String utmSrc = "utm_src";
    String year = "year";
    String utmCampaign = "utm_campaign";
    String serialIdAlt = "serialId";
    String argSerialBean = "arg_serial_bean";
    String serialIcon = "serialIcon";

    String extraFlag = "extra_flag";
    String extraId = "extra_id";
    String ownerId = "owner_id";
    String cheyouId = "cheyou_id";
    String jumpFrom = "jump_from";
    String lastModify = "lastmodify";
    String cm = "cm";
    String newsUrlSchemTag = "news_urlschem_tag";

    String videoId = "videoid";

    /**
     * extraIdAlt equals extraId; both read and write the same "extra_id" entry.
     */
    String extraIdAlt = "extra_id";
    String userMsg = "usermsg";

    String tagType = "tagtype";
    String serialIndex = "serial_index";

    String intentAction = "intent_action";
    String argTopicId = "arg_topic_id";

    String adUrl = "ad_url";

    String isReputation = "isReputation";
    String serial = "serial";
    String video = "video";

    String paramImageList = "param_imageList";
    String newsId = "newsid";
    String paramSelection = "param_selection";
    String from = "from";
    /**
     * paramCommentCount's value is spelled "param_commentcouont", which differs from its name; the
     * literal is what must match.
     */
    String paramCommentCount = "param_commentcouont";
    String paramLastModify = "param_lastmodify";
    String paramNewsFrom = "param_news_from";
    String paramDescription = "param_description";
    String usableCoupon = "usable_coupon";
    String paramIsWeMedia = "param_iswemedia";
    /**
     * topicModle keeps its name's spelling in the value as well; topicMode further down is a
     * separate "topic_mode" key.
     */
    String topicModle = "topicModle";
    String sid = "sid";
    String whichTypeFragment = "which_type_fragment";
    String pid = "pid";
    String tuijian = "tuijian";
    String rcPositionList = "rcpositionlist";
    String paramRecommend = "param_recommend";

    String argUserId = "arg_user_id";
    String argUserName = "arg_user_name";
    String argForumId = "arg_forum_id";
    String argTopicName = "arg_topic_name";
    String argForumName = "arg_forum_name";
    String argDraftModel = "arg_draft_model";
    String argForumBean = "arg_forum_bean";
    String needJump = "need_jump";
    String argShareModel = "arg_share_model";
    String cityName = "cityname";
    /**
     * topicTittle's value "topicittle" matches neither the name nor topicId ("topicid"); only the
     * exact literal matches.
     */
    String topicTittle = "topicittle";
    String cityId = "cityid";
    String topicId = "topicid";
    String koubeiId = "koubei_id";
    String extraCoinNum = "extra_coin_num";
    /**
     * topicIdSnake ("topic_id") and replyIdSnake ("reply_id") are distinct from topicId and
     * replyId, which have no underscore.
     */
    String topicIdSnake = "topic_id";
    String koubeiType = "koubei_type";
    String forumNameSnake = "forum_name";
    String topicMode = "topic_mode";
    String replyIdSnake = "reply_id";
    String argFromWhere = "arg_from_where";
    /**
     * titleConst is upper-case "TITLE", so it does not match title ("title").
     */
    String titleConst = "TITLE";

    String extraPolicy = "extra_policy";
    String extraTaskId = "extra_task_id";
    String extraMore = "extra_more";
    String serialLevel = "serial_level";
    String extraLevel = "extra_level";
    String extraPriceType = "extra_price_type";
    String extraReward = "extra_reward";
    String extraNoCar = "extra_no_car";
    String lotteryModel = "lottery_model";
    String extraSelections = "extra_selections";
    String groupName = "groupname";
    String appVer = "appver";
    String extraEnergy = "extra_energy";
    String indexId = "indexid";
    String origin = "origin";
    String extraCarCollectCounts = "extra_car_collect_counts";
    String extraAddCarFlag = "extra_add_car_flag";
    String extraCarBrandList = "extra_car_brand_list";
    /**
     * extraCarBrandListAlt duplicates extraCarBrandList's value.
     */
    String extraCarBrandListAlt = "extra_car_brand_list";
    String extraData = "extra_data";
    String extraParamKey = "extra_param_key";
    String extraFrom = "extra_from";
    String extraCityId = "extra_city_id";
    String extraObjSourceData = "extra_obj_source_data";
    String extraSourceData = "extra_source_data";
    String groupId = "groupId";
    String sourceRequest = "sourceRequest";
    /**
     * modelIdCap ("ModelId") and modelId ("modelId") differ in their first letter and are separate
     * keys.
     */
    String modelIdCap = "ModelId";
    String extraIsNeedEventbus = "extra_is_need_eventbus";
    String extraType = "extra_type";
    String extraIsIntent = "extra_is_intent";
    String index = "index";
    String tabIndexSnake = "tab_index";
    /**
     * groupIdAlt repeats groupId's "groupId".
     */
    String groupIdAlt = "groupId";
    String originId = "originId";
    String photoIndex = "photo_index";
    String newsIdCap = "newsId";
    String extraListData = "extra_list_data";
    String scrollType = "scrollType";
    String sourceType = "sourceType";
    /**
     * keyFrom, keyLevel, keyParamKey, keySerialParamKey and keyBrandParamKey all use the S_KEY_
     * prefix with mixed-case suffixes, each matched exactly as written.
     */
    String keyFrom = "S_KEY_FROM";
    String cityIdParam = "cityId";
    String promotionId = "promotionId";
    String dealerIdParam = "dealerId";
    String vendorId = "vendorId";
    String keyLevel = "S_KEY_LEVEL";
    String keyParamKey = "S_KEY_PARAMKEY";
    String isGoComment = "isGoComment";
    String size = "size";
    String headerType = "headerType";
    String uploadTime = "uploadtime";
    String masterId = "masterId";
    String masterName = "masterName";
    String whiteImageUrl = "whiteImageUrl";
    String ctitle = "ctitle";
    String saleState = "saleState";
    String ptitle = "ptitle";
    String crgn = "crgn";
    String pageTag = "pageTag";
    String onSelectedTag = "onSelectedTag";
    /**
     * typeId's value starts with a capital T, "TypeId", unlike most camel-case values here.
     */
    String typeId = "TypeId";
    String tabIndex = "tabIndex";
    String en = "en";
    String tabType = "tabType";
    String saleStatus = "saleStatus";
    String selectDealer = "selectDealer";
    String ageRange = "ageRange";
    String keySerialParamKey = "S_KEY_SerialParamKey";
    String styleId = "styleId";
    String photoId = "photoId";
    String colorId = "colorId";
    String keyBrandParamKey = "S_KEY_BrandParamKey";
    String tradeId = "tradeId";
    String modelId = "modelId";
    String innerColorId = "innerColorId";
    String pageIndex = "pageIndex";
    /**
     * brandIdLower ("brandid") and brandId ("brandId") are two keys, and mbid is another distinct
     * value.
     */
    String brandIdLower = "brandid";
    String mbid = "mbid";
    String brandId = "brandId";
    String priceRange = "priceRange";
    String tab = "tab";
    String configMili = "config_mili";
    String userType = "usertype";
    String carLevelId = "carlevelid";
    String params = "params";
    String initBean = "initBean";
    /**
     * carNameField repeats carNameParam's "carName".
     */
    String carNameField = "carName";
    String sourceId = "sourceId";
    String carInfo = "carInfo";
    String modelName = "modelName";
    String exteriorColor = "exteriorColor";
    String allCarItem = "allCarItem";
    String serialMain = "serial_main";
    String level = "level";
    String keyPfromRgn = "key_pfrom_rgn";
    String chooseMasterId = "chooseMasterId";
    String selectCarId = "selectCarId";
    String cityNameParam = "cityName";
    String chooseTag = "chooseTag";
    String whiteImg = "whiteImg";
    String seriesName = "seriesname";
    String cacheControl = "cacheControl";
    String qaType = "qaType";
    String tagName = "tagname";
    String max = "max";
    String attentionStatus = "attentionStatus";
    String localPriceRange = "localPriceRange";
    /**
     * serialIdUpper, carIdUpper and cityIdUpper end in upper-case ID, a third case variant next to
     * serialid/serialId, carid/carId and cityid/cityId.
     */
    String serialIdUpper = "serialID";
    String carIdField = "carId";
    String carIdUpper = "carID";
    String cityIdUpper = "cityID";
    String summaryModelTagsDynamic = "summaryModelTagsDynamic";
    String carOwnerPrice = "carOwnerPrice";
    String subsidizedReferPrice = "subsidizedReferPrice";
    String dealerCount = "dealerCount";
    String tableBean = "tableBean";
    String guidePrice = "guidePrice";
    String isMore = "isMore";
    String voteUp = "voteUp";
    String commentNum = "commentNum";
    String tabTag = "tabTag";
    String praiseNum = "praiseNum";
    String uid = "uid";
    String isNotFirstIn = "isNotFirstIn";
    String where = "where";
    String referPrice = "referPrice";
    String businfo = "businfo";
    /**
     * invoiceId's value ends in upper-case ID as well.
     */
    String invoiceId = "invoiceID";
    String isForResult = "isForResult";
    String isOpenClue = "isOpenClue";
    String capitalId = "capitalId";
    String externalName = "external_name";
    String downPrice = "downPrice";
    String capitalName = "capitalName";
    String externalFrom = "external_from";
    String topping = "topping";
    String isCompare = "isCompare";
    /**
     * buttomType ("buttomType") and bottomType ("bottomType") are separate keys that differ by one
     * letter.
     */
    String buttomType = "buttomType";
    String bizType = "bizType";
    String carIds = "carIds";
    String searchTime = "searchTime";
    String oldCarId = "oldCarId";
    String configId = "configId";
    String selectCarIds = "selectCarIds";
    String paramsKey = "paramsKey";
    String crId = "crId";
    String configType = "configType";
    String bottomType = "bottomType";
    String clueType = "clueType";
    String platFormId = "platFormId";
    String externalBackScheme = "external_back_scheme";
    String otherParam = "otherParam";
    String serialNameSnake = "serial_name";
    /**
     * newCarId and oldCarId are separate camel-case keys, distinct from carid, carId and carID.
     */
    String newCarId = "newCarId";
}
