/*
 * Declares the shared string keys under which values are stored and looked up by name. As
 * interface fields they are implicitly public static final compile-time constants, so the compiler
 * copies each value into the code that uses it, and changing a value means recompiling that code.
 * Several keys share one value, or differ only in case or separators. A lookup matches only the
 * exact string, so writer and reader must use the same constant.
 */
package presenter;

public interface ParamKeys5 {
    /**
     * idKey and idParamKey both hold "id". A value put under one is read back under the other, so
     * they cannot name two separate entries in one map.
     */
    String idKey = "id";
    String childIdKey = "childId";
    String urlKey = "url";
    String typeKey = "type";
    String downUrlKey = "downurl";
    String needLoginKey = "isneedlogin";
    String imageUrlKey = "imageurl";
    String contentKey = "content";
    String summaryKey = "summary";
    String titleKey = "title";
    String searchAdKey = "searchad";
    String activityIdKey = "activityid";
    String moduleKey = "module";
    String isStatKey = "isstat";
    String sourceKey = "source";
    String isScreenKey = "isscreen";
    String tagKey = "tag";
    String userIdKey = "userid";
    String actionKey = "action";
    String fromWhereKey = "fromwhere";
    String isReviseKey = "isrevise";
    String nameKey = "name";
    String redirectUrlKey = "redirecturl";
    String platformKey = "platform";
    String tagIdKey = "tagid";
    /**
     * The stored value is "ainmaction", the same spelling as the constant's name; keep both the
     * writer and the reader on this constant.
     */
    String ainmActionKey = "ainmaction";
    /**
     * The stored string is "detialurl", spelled differently from the constant name. Writer and
     * reader must both use this constant, since a key typed from the name would not match.
     */
    String detailUrlKey = "detialurl";
    String keyName = "key";
    /**
     * serialIdKey, serialIdLowerKey, serialIdUpperKey and argSerialIdKey are four distinct keys:
     * "serialId", "serialid", "serialID" and "arg_serial_id". String keys compare
     * case-sensitively, so the reader must use the same constant the writer used.
     */
    String serialIdKey = "serialId";
    String serialIdLowerKey = "serialid";
    String serialNameKey = "serialName";
    String priceKey = "price";
    String replyIdKey = "replyid";
    String responseKey = "response";
    String trackerKey = "tracker";
    String dealerIdKey = "dealerid";
    /**
     * carIdKey is "carid", carIdUpperKey is "carID" and carIdLowerKey is "carId". Despite its
     * name, carIdLowerKey holds the camel-case form.
     */
    String carIdKey = "carid";
    String dealerNameKey = "dealername";
    /**
     * carNameKey and carNameParamKey both hold "carName", while carNameLowerKey is a separate
     * "carname" key.
     */
    String carNameKey = "carName";
    String carNameLowerKey = "carname";
    String totalAmountKey = "totalamount";
    String csIdKey = "csid";
    String currencyKey = "currency";
    String endTimeKey = "endtime";
    String storeCountKey = "store_count";
    String startTimeKey = "starttime";
    String idParamKey = "id";
    String targetIdKey = "targetId";
    String timestampKey = "ts";
    String targetNameKey = "targetName";
    String newsRecommendTagSchemeKey = "news_urlschem_tuijian_tag";
    String filterNewsTypeKey = "fuilter_news_newstype";
    String priceReducedAlertModelKey = "PriceReducedAlertModel";
    /**
     * forumNameKey "forumname" and forumNameSnakeKey "forum_name" are separate keys.
     */
    String forumNameKey = "forumname";

    String headNewsTypeKey = "headnewstype";
    String isFromCommentKey = "isfromcomment";
    String recommendDataKey = "recommenddata";
    String newsCommentCountKey = "news_commentCount";
    String messageStateKey = "messagestate";
    String actionIdKey = "actionid";
    String isLoginKey = "islogin";
    String fromRightKey = "from_right";
    String toCommentKey = "to_comment";
    String extraVideoNumKey = "extra_video_num";
    String positionKey = "position";
    String argSerialNameKey = "arg_serial_name";
    String utmSrcKey = "utm_src";
    String yearKey = "year";
    String utmCampaignKey = "utm_campaign";
    String argSerialIdKey = "arg_serial_id";
    String argSerialBeanKey = "arg_serial_bean";
    String argSerialIconKey = "arg_serial_icon";
    String extraFlagKey = "extra_flag";
    String extraIdKey = "extra_id";
    String ownerIdKey = "owner_id";
    String cheyouIdKey = "cheyou_id";
    String jumpFromKey = "jump_from";
    String lastModifyKey = "lastmodify";
    String cmKey = "cm";
    String newsUrlSchemeTagKey = "news_urlschem_tag";
    String videoIdKey = "videoid";
    /**
     * Holds the same "extra_id" as extraIdKey, so the two constants always address the same entry.
     */
    String extraIdAltKey = "extra_id";
    String userMsgKey = "usermsg";
    String tagTypeKey = "tagtype";
    String serialIndexKey = "serial_index";
    String intentActionKey = "intent_action";
    String argTopicIdKey = "arg_topic_id";
    String adUrlKey = "ad_url";
    String isReputationKey = "isReputation";
    String serialKey = "serial";
    String videoKey = "video";
    String paramImageListKey = "param_imageList";
    /**
     * newsIdKey "newsid" and newsIdCamelKey "newsId" are different keys. The same holds for
     * cityIdKey, cityIdCamelKey and cityIdUpperKey, and for dealerIdKey and dealerIdCamelKey.
     */
    String newsIdKey = "newsid";
    String paramSelectionKey = "param_selection";
    String fromKey = "from";
    /**
     * The value reads "param_commentcouont". Code that reads this key must use the constant so
     * that the exact characters match.
     */
    String paramCommentCountKey = "param_commentcouont";
    String paramLastModifyKey = "param_lastmodify";
    String paramNewsFromKey = "param_news_from";
    String paramDescriptionKey = "param_description";
    String usableCouponKey = "usable_coupon";
    String paramIsWeMediaKey = "param_iswemedia";
    /**
     * The stored value is "topicModle". It differs from topicModeKey's "topic_mode", so the two
     * never collide.
     */
    String topicModelKey = "topicModle";
    String sidKey = "sid";
    String whichTypeFragmentKey = "which_type_fragment";
    String pidKey = "pid";
    String tuijianKey = "tuijian";
    String rcPositionListKey = "rcpositionlist";
    String paramRecommendKey = "param_recommend";
    String argUserIdKey = "arg_user_id";
    String argUserNameKey = "arg_user_name";
    String argForumIdKey = "arg_forum_id";
    String argTopicNameKey = "arg_topic_name";
    String argForumNameKey = "arg_forum_name";
    String argDraftModelKey = "arg_draft_model";
    String argForumBeanKey = "arg_forum_bean";
    String needJumpKey = "need_jump";
    String argShareModelKey = "arg_share_model";
    String cityNameKey = "cityname";
    /**
     * topicTitleKey's value is "topicittle". Reuse the constant rather than retyping a key from
     * the name.
     */
    String topicTitleKey = "topicittle";
    String cityIdKey = "cityid";
    /**
     * topicIdKey "topicid", topicIdSnakeKey "topic_id" and argTopicIdKey "arg_topic_id" are three
     * separate keys. Likewise, replyIdKey and replyIdSnakeKey differ only by the underscore.
     */
    String topicIdKey = "topicid";
    String koubeiIdKey = "koubei_id";
    String extraCoinNumKey = "extra_coin_num";
    String topicIdSnakeKey = "topic_id";
    String koubeiTypeKey = "koubei_type";
    String forumNameSnakeKey = "forum_name";
    String topicModeKey = "topic_mode";
    String replyIdSnakeKey = "reply_id";
    String argFromWhereKey = "arg_from_where";
    /**
     * "TITLE" and titleKey's "title" differ only in case, so they name different entries.
     */
    String titleUpperKey = "TITLE";
    String extraPolicyKey = "extra_policy";
    String extraTaskIdKey = "extra_task_id";
    String extraMoreKey = "extra_more";
    String serialLevelKey = "serial_level";
    String extraLevelKey = "extra_level";
    String extraPriceTypeKey = "extra_price_type";
    String extraRewardKey = "extra_reward";
    String extraNoCarKey = "extra_no_car";
    String lotteryModelKey = "lottery_model";
    String extraSelectionsKey = "extra_selections";
    String groupNameKey = "groupname";
    String appVerKey = "appver";
    String extraEnergyKey = "extra_energy";
    String indexIdKey = "indexid";
    String originKey = "origin";
    String extraCarCollectCountsKey = "extra_car_collect_counts";
    String extraAddCarFlagKey = "extra_add_car_flag";
    String extraCarBrandListKey = "extra_car_brand_list";
    /**
     * Holds the same "extra_car_brand_list" as extraCarBrandListKey.
     */
    String extraCarBrandListAltKey = "extra_car_brand_list";
    String extraDataKey = "extra_data";
    String extraParamKeyName = "extra_param_key";
    String extraFromKey = "extra_from";
    String extraCityIdKey = "extra_city_id";
    String extraObjSourceDataKey = "extra_obj_source_data";
    String extraSourceDataKey = "extra_source_data";
    String groupIdKey = "groupId";
    String sourceRequestKey = "sourceRequest";
    /**
     * modelIdKey is "ModelId" with a capital M, which makes it distinct from modelIdCamelKey
     * "modelId".
     */
    String modelIdKey = "ModelId";
    String extraIsNeedEventbusKey = "extra_is_need_eventbus";
    String extraTypeKey = "extra_type";
    String extraIsIntentKey = "extra_is_intent";
    String indexKey = "index";
    /**
     * tabIndexSnakeKey "tab_index" and tabIndexCamelKey "tabIndex" are distinct keys. A value
     * written under one is not found under the other.
     */
    String tabIndexSnakeKey = "tab_index";
    /**
     * Holds the same "groupId" as groupIdKey, so both constants reach one entry.
     */
    String groupIdCamelKey = "groupId";
    String originIdKey = "originId";
    String photoIndexKey = "photo_index";
    String newsIdCamelKey = "newsId";
    String extraListDataKey = "extra_list_data";
    String scrollTypeKey = "scrollType";
    String sourceTypeKey = "sourceType";
    /**
     * The S_KEY_ constants carry an upper-case prefix, unlike most keys here. S_KEY_SerialParamKey
     * and S_KEY_BrandParamKey mix cases and must be matched exactly.
     */
    String sKeyFromKey = "S_KEY_FROM";
    String cityIdCamelKey = "cityId";
    String promotionIdKey = "promotionId";
    String dealerIdCamelKey = "dealerId";
    String vendorIdKey = "vendorId";
    String sKeyLevelKey = "S_KEY_LEVEL";
    String sKeyParamKeyKey = "S_KEY_PARAMKEY";
    String isGoCommentKey = "isGoComment";
    String sizeKey = "size";
    String headerTypeKey = "headerType";
    String uploadTimeKey = "uploadtime";
    String masterIdKey = "masterId";//品牌id
    String masterNameKey = "masterName";
    String whiteImageUrlKey = "whiteImageUrl";
    String ctitleKey = "ctitle";
    String saleStateKey = "saleState";
    String ptitleKey = "ptitle";
    String crgnKey = "crgn";
    String pageTagKey = "pageTag";
    String onSelectedTagKey = "onSelectedTag";
    String typeIdKey = "TypeId";
    String tabIndexCamelKey = "tabIndex";
    String enKey = "en";
    String tabTypeKey = "tabType";
    String saleStatusKey = "saleStatus";
    String selectDealerKey = "selectDealer";
    String configMiliKey = "config_mili";
    String sKeySerialParamKeyKey = "S_KEY_SerialParamKey";
    String styleIdKey = "styleId";
    String photoIdKey = "photoId";
    String colorIdKey = "colorId";
    String sKeyBrandParamKeyKey = "S_KEY_BrandParamKey";
    String tradeIdKey = "tradeId";
    String modelIdCamelKey = "modelId";
    String innerColorIdKey = "innerColorId";
    String brandIdKey = "brandid";
    String ageRangeKey = "ageRange";
    String priceRangeKey = "priceRange";
    String paramsKey = "params";
    String userTypeKey = "usertype";
    String sourceIdKey = "sourceId";
    String tabKey = "tab";
    String levelKey = "level";
    String carNameParamKey = "carName";
    String carLevelIdKey = "carlevelid";
    String exteriorColorKey = "exteriorColor";
    String carInfoKey = "carInfo";
    String modelNameKey = "modelName";
    String allCarItemKey = "allCarItem";
    /**
     * The value carries a "key_" prefix that the constant name does not show.
     */
    String pfromRgnKey = "key_pfrom_rgn";
    String chooseMasterIdKey = "chooseMasterId";
    String selectCarIdKey = "selectCarId";
    String serialMainKey = "serial_main";
    String initBeanKey = "initBean";
    String chooseTagKey = "chooseTag";
    String cityNameCamelKey = "cityName";
    String whiteImgKey = "whiteImg";
    String qaTypeKey = "qaType";
    String cacheControlKey = "cacheControl";
    String serialIdUpperKey = "serialID";
    String seriesNameKey = "seriesname";
    String cityIdUpperKey = "cityID";
    String carIdUpperKey = "carID";
    String tagNameKey = "tagname";
    String maxKey = "max";
    String subsidizedReferPriceKey = "subsidizedReferPrice";
    String localPriceRangeKey = "localPriceRange";
    String carIdLowerKey = "carId";
    String carOwnerPriceKey = "carOwnerPrice";
    String summaryModelTagsDynamicKey = "summaryModelTagsDynamic";
    String guidePriceKey = "guidePrice";
    String dealerCountKey = "dealerCount";
    String tableBeanKey = "tableBean";
    String mbidKey = "mbid";
    /**
     * serialNameSnakeKey "serial_name", serialNameKey "serialName" and argSerialNameKey
     * "arg_serial_name" are separate keys.
     */
    String serialNameSnakeKey = "serial_name";
}
